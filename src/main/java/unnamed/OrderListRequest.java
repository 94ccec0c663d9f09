/*
 * Paged request for a user's orders filtered by an int status; the ids and status are stored as
 * given, and the page fields come through PagedRequest.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "OrderList")
public final class OrderListRequest extends PagedRequest {
    private final long user_id;
    private final int status;

    public OrderListRequest(long user_id, int status, PageParams page) {
        super(page);
        Intrinsics.checkNotNullParameter(page, "page");
        this.user_id = user_id;
        this.status = status;
    }
}
