/*
 * Request naming one order of one user under the OrderTake endpoint name; it holds only the two
 * ids.
 */
package unnamed;

@ApiEndpoint(value = "OrderTake")
public final class OrderTakeRequest extends BaseRequest {
    private final long user_id;
    private final long order_id;

    public OrderTakeRequest(long user_id, long order_id) {
        this.user_id = user_id;
        this.order_id = order_id;
    }
}
