/*
 * Builds OkHttpClients with timeouts and a retry flag read from AppGlobals when the factory is
 * created, plus an in-memory cookie jar. Interceptors must be set through setInterceptors before
 * createClient to be included.
 */
package unnamed;

import okhttp3.OkHttpClient;

import okhttp3.Interceptor;

import okhttp3.CookieJar;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.TimeUnit;

/**
 * Provides OkHttpClient.
 */
public final class OkHttpClientFactory implements HttpClientProvider {
    /**
     * All three timeouts take the same value, read as seconds in createClient.
     */
    private long connectTimeout = AppGlobals.INSTANCE.getTimeout();
    private long readTimeout = AppGlobals.INSTANCE.getTimeout();
    private long writeTimeout = AppGlobals.INSTANCE.getTimeout();
    private boolean retryOnFailure = AppGlobals.INSTANCE.getRetryOnFailure();
    private CookieJar cookieJar = createCookieJar();
    /**
     * Empty by default, so a client built without setInterceptors has no application interceptors.
     */
    private Interceptor[] interceptors = new Interceptor[0];

    /**
     * Adds each interceptor in array order, and OkHttp runs them in that order.
     */
    public final OkHttpClient.Builder addInterceptors(OkHttpClient.Builder $receiver, Interceptor[] mInterceptors) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(mInterceptors, "mInterceptors");
        if ((!(mInterceptors.length == 0))) {
            for (Interceptor interceptor : mInterceptors) {
                $receiver.addInterceptor(interceptor);
            }
        }
        return $receiver;
    }

    @Override
    public OkHttpClient createClient() {
        return addInterceptors(new OkHttpClient().newBuilder().connectTimeout(connectTimeout, TimeUnit.SECONDS).readTimeout(readTimeout, TimeUnit.SECONDS).writeTimeout(writeTimeout, TimeUnit.SECONDS).retryOnConnectionFailure(retryOnFailure).cookieJar(cookieJar), interceptors).build();
    }

    /**
     * Keeps the array itself, so changes made to it before createClient show up in the client.
     */
    public final OkHttpClientFactory setInterceptors(Interceptor[] interceptors) {
        Intrinsics.checkParameterIsNotNull(interceptors, "interceptors");
        this.interceptors = interceptors;
        return this;
    }

    public final CookieJar createCookieJar() {
        return new MemoryCookieJar();
    }
}
