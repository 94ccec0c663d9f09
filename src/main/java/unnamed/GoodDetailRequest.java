/*
 * Request for one good's details, carrying a user id and a good id under the GoodDetail endpoint
 * name.
 */
package unnamed;

@ApiEndpoint(value = "GoodDetail")
public final class GoodDetailRequest extends BaseRequest {
    private final long user_id;
    private final long good_id;

    public GoodDetailRequest(long user_id, long good_id) {
        this.user_id = user_id;
        this.good_id = good_id;
    }
}
