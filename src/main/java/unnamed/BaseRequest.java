/*
 * Base for request objects. The constructor stamps version, platform, shop id, a token and an
 * endpoint name taken from the ApiEndpoint annotation. refreshVersion, refreshToken and
 * clearShopId later swap in the latest version, the user token or a null shop id, and
 * LocatedRequest calls all three.
 */
package unnamed;

@ApiEndpoint(value = "")
public class BaseRequest {
    private String version;
    private final String platform;
    private Integer shop_id;
    private final String methodName;
    private String token;

    public BaseRequest() {
        String shopToken;
        ApiEndpoint apiEndpoint;
        this.version = AppGlobals.INSTANCE.getVersion();
        this.platform = AppGlobals.INSTANCE.getPlatform();
        this.shop_id = AppGlobals.INSTANCE.getShopId();
        // getClass() is the runtime subclass, so an AddressDeleteRequest, for example, gets
        // methodName AddressDelete rather than BaseRequest's own empty value.
        apiEndpoint = (ApiEndpoint) getClass().getAnnotation(ApiEndpoint.class);
        this.methodName = apiEndpoint.value();
        String str = "";
        try {
            // Any exception from the lookup is logged and the token falls back to the empty
            // string, so a failed lookup does not stop construction.
            shopToken = AccountManager.INSTANCE.getShopToken();
        } catch (Exception e) {
            LogUtil.error((Throwable) e, "");
            shopToken = str;
        }
        this.token = shopToken;

    }

    public final void refreshVersion() {
        version = AppGlobals.INSTANCE.getLatestVersion();
    }

    /**
     * This overwrites the shop token with the account's user token, and falls back to empty on any
     * exception.
     */
    public final void refreshToken() {
        String userToken;
        String str = "";
        try {
            userToken = AccountManager.INSTANCE.getToken();
        } catch (Exception e) {
            LogUtil.error((Throwable) e, "");
            userToken = str;
        }
        token = userToken;
    }

    public final void clearShopId() {
        shop_id = (Integer) null;
    }
}
