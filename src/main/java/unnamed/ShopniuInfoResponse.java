/*
 * Response wrapping one ShopniuUser. Reading it before it is assigned fails at once instead of
 * returning null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class ShopniuInfoResponse extends BaseResponse {

    /**
     * Public and uninitialised, so it must be assigned before getShopniu is called.
     */
    public ShopniuUser shopniu;

    public final ShopniuUser getShopniu() {
        ShopniuUser shopniu = this.shopniu;
        // A null field throws UninitializedPropertyAccessException naming shopniu, which stops a
        // missing user from spreading as null.
        if (shopniu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shopniu");
        }

        return shopniu;
    }
    /**
     * Read-only holder of a user id and token. Both default to 0 and null until filled.
     */
    public static final class ShopniuUser implements Serializable {
        private long user_id;
        private String token;

        public final long getUserId() {
            return this.user_id;
        }

        public final String getToken() {
            return this.token;
        }
    }
}
