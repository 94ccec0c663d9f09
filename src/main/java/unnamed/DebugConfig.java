/*
 * Both switches start false, so logging stays off until setEnabled(true), and verbose alone logs
 * nothing.
 */
package unnamed;

/**
 * Switches for LogUtil: enabled turns logging on, verbose also lets the verbose lines through.
 */
public final class DebugConfig {
    private static boolean enabled;
    private static boolean verbose;

    private DebugConfig() {
    }

    public static void setEnabled(boolean enabled) {
        DebugConfig.enabled = enabled;
    }

    public static void setVerbose(boolean verbose) {
        DebugConfig.verbose = verbose;
    }

    /**
     * These reads are package-private, so only code in this package, such as LogUtil, can check
     * the switches.
     */
    static boolean isEnabled() {
        return enabled;
    }

    static boolean isVerbose() {
        return verbose;
    }
}
