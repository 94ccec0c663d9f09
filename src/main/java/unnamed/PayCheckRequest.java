/*
 * Request naming one order of one user under the PayCheck endpoint name.
 */
package unnamed;

@ApiEndpoint(value = "PayCheck")
public final class PayCheckRequest extends BaseRequest {
    private final long user_id;
    private final long order_id;

    public PayCheckRequest(long user_id, long order_id) {
        this.user_id = user_id;
        this.order_id = order_id;
    }
}
