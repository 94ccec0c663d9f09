/*
 * A single factory method, so both network users share one client setup.
 */
package unnamed;

import okhttp3.OkHttpClient;

/**
 * Makes the OkHttpClient that RetrofitFactory and FileUploader use.
 */
public interface HttpClientProvider {
    OkHttpClient createClient();
}
