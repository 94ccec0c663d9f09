/*
 * AddressListCity request carrying one province id, matching ShopApi.addressListCity, which
 * returns AreaListResponse.
 */
package unnamed;

@ApiEndpoint(value = "AddressListCity")
public final class AddressListCityRequest extends BaseRequest {
    private final long province_id;

    public AddressListCityRequest(long province_id) {
        this.province_id = province_id;
    }
}
