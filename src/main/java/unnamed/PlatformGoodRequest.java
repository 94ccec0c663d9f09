/*
 * Paged request for goods filtered by an int class id; the page fields come through PagedRequest.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "PlatformGood")
public final class PlatformGoodRequest extends PagedRequest {
    private final int class_id;

    public PlatformGoodRequest(PageParams page, int class_id) {
        super(page);
        Intrinsics.checkNotNullParameter(page, "page");
        this.class_id = class_id;
    }
}
