/*
 * Event carrying a city name, which must be non-null, and a label that may be null; only the label
 * has a getter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CityChangedEvent extends BaseEvent {
  private final String label;
  private final String cityName;

  public final String getLabel() {
    return this.label;
  }

  public CityChangedEvent(String label, String cityName) {
    super();
    Intrinsics.checkParameterIsNotNull(cityName, "b_city_name");
    this.label = label;
    this.cityName = cityName;
  }

}
