/*
 * Paged GoodCartList request for one user; its reply type is GoodCartListResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "GoodCartList")
public final class GoodCartListRequest extends PagedRequest {
    private final long user_id;

    public GoodCartListRequest(PageParams page, long user_id) {
        super(page);
        // Runs only after super(page).
        Intrinsics.checkParameterIsNotNull(page, "page");
        this.user_id = user_id;
    }
}
