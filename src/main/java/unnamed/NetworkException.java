package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkException extends Exception {
    private final String mMessage;

    public NetworkException() {
        // mask 1 selects the default message.
        this(null, 1, null);
    }

    // Falls back to the default message when bit 1 of mask is set.
    public NetworkException(String msg, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "网络错误" : msg);
    }

    /**
     * msg must be non-null and becomes both the exception message and mMessage.
     */
    public NetworkException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.mMessage = msg;
    }

}
