/*
 * Every getter returns a constant, so nothing here changes at run time.
 */
package unnamed;

/**
 * Build constants sent with every request (version, platform, shop id), the default city used
 * while none is selected, and the HTTP client settings.
 */
public final class AppGlobals {
    /**
     * Eager singleton, created when the class loads.
     */
    public static final AppGlobals INSTANCE = new AppGlobals();

    private AppGlobals() {
    }

    public final String getVersion() {
        return "1.0";
    }

    /**
     * Always equals getVersion, so the build reports itself as the latest.
     */
    public final String getLatestVersion() {
        return getVersion();
    }

    public final String getPlatform() {
        return "android";
    }

    /** No shop is fixed for this build, so shop_id is left out of requests. */
    public final Integer getShopId() {
        return null;
    }

    /** The upload action name sent with every file upload. */
    public final String getMethodName() {
        return "";
    }

    public final String getDefaultCityName() {
        return "";
    }

    public final long getDefaultCityCode() {
        return 0L;
    }

    /** Connect, read and write timeout, in seconds. */
    public final long getTimeout() {
        return 30L;
    }

    public final boolean getRetryOnFailure() {
        return true;
    }

    /** User API base of the test environment (the debug environment switch). */
    public static String testUserBaseUrl() {
        return "http://mobile.test.example/api/";
    }

    /** User API base of the dev environment (the debug environment switch). */
    public static String devUserBaseUrl() {
        return "http://mobile.dev.example/api/";
    }
}
