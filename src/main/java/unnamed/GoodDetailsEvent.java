/*
 * Event carrying one goods detail response, which the constructor requires to be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GoodDetailsEvent extends BaseEvent {
  private final GoodDetailResponse goodDetails;

  public final GoodDetailResponse getGoodDetails() {
    return this.goodDetails;
  }

  public GoodDetailsEvent(GoodDetailResponse goodDetails) {
    super();
    Intrinsics.checkParameterIsNotNull(goodDetails, "goodDetails");
    this.goodDetails = goodDetails;
  }

}
