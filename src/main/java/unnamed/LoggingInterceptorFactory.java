package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.Interceptor;

/**
 * Creates Okhttp interceptor to log HTTP request and response.
 */
public final class LoggingInterceptorFactory {
    /**
     * BODY level sends headers and full bodies to the log.
     */
    public Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return (Interceptor) loggingInterceptor;
    }
}
