/*
 * Every method checks DebugConfig first and logs under one shared tag, so all output filters by
 * LogUtil.
 */
package unnamed;

import android.util.Log;

/**
 * The app's logging facade over android.util.Log, switched by DebugConfig.
 */
public final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void error(Throwable t, String message) {
        if (DebugConfig.isEnabled()) {
            Log.e(TAG, message, t);
        }
    }

    public static void logWarning(Throwable t, String message) {
        if (DebugConfig.isEnabled()) {
            Log.w(TAG, message, t);
        }
    }

    public static void info(String message) {
        if (DebugConfig.isEnabled()) {
            Log.i(TAG, message);
        }
    }

    /** Debug line; with args, message is a String.format pattern. */
    public static void debug(String message, Object... args) {
        if (DebugConfig.isEnabled()) {
            // Formatting happens only with args: debug("id=%d", 5) logs "id=5", while a message
            // with a literal % and no args is logged as it is.
            Log.d(TAG, args.length > 0 ? String.format(message, args) : message);
        }
    }

    public static void debug(Throwable t, String message) {
        if (DebugConfig.isEnabled()) {
            Log.d(TAG, message, t);
        }
    }

    public static void verbose(String message) {
        // Verbose output needs both switches on.
        if (DebugConfig.isEnabled() && DebugConfig.isVerbose()) {
            Log.v(TAG, message);
        }
    }
}
