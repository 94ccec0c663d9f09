/*
 * GoodCartEdit request setting the quantity num of one cart entry for a user; num is stored
 * unchecked.
 */
package unnamed;

@ApiEndpoint(value = "GoodCartEdit")
public final class GoodCartEditRequest extends BaseRequest {
    private final long user_id;
    private final long cart_id;
    private final int num;

    public GoodCartEditRequest(long user_id, long cart_id, int num) {
        this.user_id = user_id;
        this.cart_id = cart_id;
        this.num = num;
    }
}
