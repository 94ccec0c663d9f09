/*
 * Request to pay an order through a named channel string, with static constants for channel values
 * and a companion object that returns them. The static block assigns the constants before it
 * creates Companion, so the companion's getters read values that are already set.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "PayOffline")
public final class PayOfflineRequest extends BaseRequest {
    private final long user_id;
    private final long order_id;
    private final String channel;
    private static final String CHANNEL_ALIPAY;
    private static final String CHANNEL_UPACP = "cmb_wallet";
    private static final String CHANNEL_WEIXIN;
    public static final PayOfflineCompanion Companion;

    public PayOfflineRequest(long user_id, long order_id, String channel) {
        super();
        // channel must be non-null, and any string is accepted, not just the constants below.
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.user_id = user_id;
        this.order_id = order_id;
        this.channel = channel;
    }

    public static final String getChannelAlipay() {
        return CHANNEL_ALIPAY;
    }

    public static final String getChannelWeixin() {
        return CHANNEL_WEIXIN;
    }

    static {
        CHANNEL_ALIPAY = "alipay";
        CHANNEL_WEIXIN = "wx";
        Companion = new PayOfflineCompanion((DefaultConstructorMarker) null);
    }

    /**
     * Each method forwards to the matching static getter of the outer class, so both routes return
     * the same string.
     */
    public static final class PayOfflineCompanion {


        public final String getAlipayChannel() {
            return PayOfflineRequest.getChannelAlipay();
        }

        public final String getWeixinChannel() {
            return PayOfflineRequest.getChannelWeixin();
        }

        private PayOfflineCompanion() {
        }

        /**
         * Only delegates to the private constructor; the static block creates Companion this way,
         * passing a null marker.
         */
        public PayOfflineCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
