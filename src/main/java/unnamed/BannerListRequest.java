/*
 * Paged BannerList request taking a position and an is_going int alongside the PageParams.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "BannerList")
public final class BannerListRequest extends PagedLiteRequest {
    private final int position;
    private final int is_going;

    public BannerListRequest(PageParams pageInfo, int position, int is_going) {
        super(pageInfo);
        // Runs after super(pageInfo), so PagedLiteRequest sees a null pageInfo before this throws.
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        this.position = position;
        this.is_going = is_going;
    }
}
