/*
 * GoodCartAdd request naming the user, goods id, sku id and quantity num; the values are stored
 * without any range check.
 */
package unnamed;

@ApiEndpoint(value = "GoodCartAdd")
public final class GoodCartAddRequest extends BaseRequest {
    private final long user_id;
    private final long good_id;
    private final long sku_id;
    private final int num;

    public GoodCartAddRequest(long user_id, long good_id, long sku_id, int num) {
        this.user_id = user_id;
        this.good_id = good_id;
        this.sku_id = sku_id;
        this.num = num;
    }
}
