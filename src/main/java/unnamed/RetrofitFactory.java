/*
 * Creates and caches one Retrofit per base URL. Each one uses the Gson from GsonHolder's
 * createGson and an HTTP client from the current HttpClientProvider. getBaseApi and getUserApi
 * take their base URL from preferences, with a built-in fallback, and return a ShopApi from the
 * cached Retrofit. toObservable wraps a blocking call in CallSubscriber so callers get an
 * Observable. setClient affects only Retrofit instances built after it, since cached ones keep
 * their client.
 */
package unnamed;

import io.reactivex.Observable;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {
    /**
     * Keyed by the exact base URL string. Entries are never removed.
     */
    private static Map<String, Retrofit> retrofitCache;
    public static RetrofitFactory INSTANCE;

    private static HttpClientProvider httpClient;

    static {
        // The constructor stores itself in INSTANCE, so the result is not assigned here.
        new RetrofitFactory();
    }

    /**
     * Rejects a null or empty URL. On a miss the Retrofit is built, stored, then returned, and
     * each miss also calls createGson, which registers the response adapter on the shared builder
     * again.
     */
    private final  Retrofit getRetrofit(String baseUrl)  {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("baseUrl can not be empty");
        } else {
            if (retrofitCache.get(baseUrl) != null) {
                Object cached = retrofitCache.get(baseUrl);
                if (cached == null) {
                    Intrinsics.throwNpe();
                }

                return (Retrofit)cached;
            } else {
                Retrofit created = (new Retrofit.Builder())
                        .baseUrl(baseUrl)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(GsonHolder.Companion.createGson()))
                        .client(httpClient.createClient())
                        .build();
                retrofitCache.put(baseUrl, created);
                Retrofit retrofit = created;
                Intrinsics.checkExpressionValueIsNotNull(retrofit, "mRetrofit");
                return retrofit;
            }
        }
    }

    /**
     * Retrofit.create makes a new service proxy on every call; only the Retrofit is cached.
     */
    public final  <T> T create(String baseUrl, Class<T> service) {
        Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
        Intrinsics.checkParameterIsNotNull(service, "service");

        final Retrofit retrofit =
                        getRetrofit(baseUrl);
        final  T obj = retrofit.create(service);
        return obj;
    }

    public final ShopApi getBaseApi() {

        // A null or empty preference falls back to the built-in address. A changed BaseUrlKey
        // takes effect on the next call, through a new cache entry.
        final String preBaseUrl =  PrefsStore.INSTANCE.getString("BaseUrlKey");
        String baseUrl =  TextUtils.isEmpty(preBaseUrl) ? "http://service.example/io/"
                :preBaseUrl ;

        final RetrofitFactory retrofitFactory = RetrofitFactory.INSTANCE;
       final  Object service =  retrofitFactory.create(baseUrl, ShopApi.class);
       return (ShopApi)service;
    }
     /**
      * Works like getBaseApi with BaseUserUrlKey and its own fallback, and still returns ShopApi.
      */
     public final  ShopApi getUserApi() {

         final String pre = PrefsStore.INSTANCE.getString("BaseUserUrlKey");
         final String BaseUrl = TextUtils.isEmpty(pre)? "http://user.example/api/":pre;
               final RetrofitFactory retrofitFactory = RetrofitFactory.INSTANCE;
        final Object obj = retrofitFactory.create(BaseUrl, ShopApi.class);
        return (ShopApi)obj;
    }


    /**
     * Nothing runs until subscription, and every new subscriber runs the call again.
     */
    public final <R> Observable<R> toObservable (@NotNull final Function0<? extends R> call) {
        Intrinsics.checkParameterIsNotNull(call, "call");

        final Observable<R> apiCall = Observable.create(new CallSubscriber<R>(call));
        return apiCall;
    }

    /**
     * Retrofits already in the cache keep the client they were built with.
     */
    public final void setClient(@NotNull  HttpClientProvider client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        httpClient =  client;
    }

    /**
     * Sets the default client provider and the empty cache; it runs once, from the static
     * initializer.
     */
    private RetrofitFactory(){
        INSTANCE = this;
        httpClient = new OkHttpClientFactory();
        retrofitCache = new LinkedHashMap<>();
       }
}
