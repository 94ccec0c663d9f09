/*
 * Paged request to the YuesaoCollectList endpoint, with a user id and role. Only pageInfo is
 * null-checked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "YuesaoCollectList")
public final class YuesaoCollectListRequest extends PagedLiteRequest {
    private final long user_id;
    private final int role;

    public YuesaoCollectListRequest(PageParams pageInfo, long user_id, int role) {
        super(pageInfo);
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        this.user_id = user_id;
        this.role = role;
    }

}
