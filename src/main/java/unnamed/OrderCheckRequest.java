/*
 * Request sending a user id with a non-null list of OrderSku entries under the OrderCheck endpoint
 * name; a null list is rejected at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

@ApiEndpoint(value = "OrderCheck")
public final class OrderCheckRequest extends BaseRequest {
    private final long user_id;
    private final List<OrderSku> data;

    public OrderCheckRequest(long user_id, List<OrderSku> data) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        this.user_id = user_id;
        this.data = data;
    }
}
