/*
 * Forwards page-open requests to one listener kept in a static field, so every caller shares
 * whatever setJumpListener last registered. Until a listener is set, openPage and
 * openPageWithExtra do nothing. The static openPage overload fills in a default page type before
 * delegating.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class JumpManager {

    private static JumpListener jumpListener;
    private static String baseH5Url = "";

    //单例对象
    public static JumpManager INSTANCE = new JumpManager();

    private JumpManager() {
    }

    /**
     * Default-argument form: when bit 4 of the mask is set, type falls back to "".
     */
    public static void openPage(JumpManager jumpManager, Context ctx, String title, String type, int i, Object obj) {
        // A mask of 4 replaces type with ""; a mask of 0 passes the given type through. The
        // trailing Object argument is not read.
        if ((i & 4) != 0) {
            type = "";
        }
        jumpManager.openPage(ctx, title, type);
    }

    public final void openPage(Context ctx, String title, String type) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // Copied to a local before the null check, so the call uses the same listener that was
        // checked.
        JumpListener jumpListener = JumpManager.jumpListener;
        if (jumpListener != null) {
            jumpListener.openPage(ctx, title, type);
        }
    }

    public final void openPageWithExtra(Context ctx, String title, String url, Long l) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(url, "url");
        JumpListener jumpListener = JumpManager.jumpListener;
        if (jumpListener != null) {
            jumpListener.openPageWithExtra(ctx, title, url, l);
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public final void setJumpListener(JumpListener jumpListener) {
        Intrinsics.checkParameterIsNotNull(jumpListener, "jumpListener");
        JumpManager.jumpListener = jumpListener;
    }

    public final void setBaseH5Url(String baseH5Url) {
        Intrinsics.checkParameterIsNotNull(baseH5Url, "baseH5Url");
        JumpManager.baseH5Url = baseH5Url;
    }

    public interface JumpListener {
        void openPage(Context context, String title, String type);

        void openPageWithExtra(Context context, String title, String url, Long extra);
    }
}
