/*
 * AddressListDistinct request carrying one city id, matching ShopApi.addressListDistinct and its
 * AreaListResponse.
 */
package unnamed;

@ApiEndpoint(value = "AddressListDistinct")
public final class AddressListDistinctRequest extends BaseRequest {
    private final long city_id;

    public AddressListDistinctRequest(long city_id) {
        this.city_id = city_id;
    }
}
