/*
 * Base for requests that add the city code and use the latest version, the user token and no shop
 * id.
 */
package unnamed;

public class LocatedRequest extends BaseRequest {
    private final long citycode;

    public LocatedRequest() {
        this.citycode = CityConfigManager.INSTANCE.getCityCode();
        // BaseRequest's constructor has already run, so these three calls overwrite the version,
        // shop token and shop id it set. For example, a ConfigWebRequest ends with the latest
        // version, the user token and a null shop_id.
        refreshVersion();
        refreshToken();
        clearShopId();
    }
}
