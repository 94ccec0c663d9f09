/*
 * Response holding only an order id, read through getOrderId.
 */
package unnamed;

public final class OrderIdResponse extends BaseResponse {
    private long order_id;

    public final long getOrderId() {
        return this.order_id;
    }
}
