/*
 * OrderCommentAdd request for a user and an order, carrying a non-null list of OrderGoodsComment
 * entries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

@ApiEndpoint(value = "OrderCommentAdd")
public final class OrderCommentAddRequest extends BaseRequest {
    private final long user_id;
    private final long order_id;
    private final List<OrderGoodsComment> data;

    public OrderCommentAddRequest(long user_id, long order_id, List<OrderGoodsComment> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.user_id = user_id;
        this.order_id = order_id;
        // The list reference is kept as passed, so later changes to that list show through.
        this.data = data;
    }
}
