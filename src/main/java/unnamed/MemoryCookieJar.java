/*
 * Stores cookies in memory, keyed by exact host name; nothing persists beyond this object's
 * lifetime. Each save for a host replaces that host's whole list.
 */
package unnamed;

import okhttp3.HttpUrl;

import okhttp3.CookieJar;

import okhttp3.Cookie;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MemoryCookieJar implements CookieJar {
    private Map<String, List<Cookie>> cookieStore = new LinkedHashMap<>();

    MemoryCookieJar() {
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // An unknown host gets a new empty list; hosts are matched exactly, so subdomains do not
        // share cookies.
        List<Cookie> list = this.cookieStore.get(url.host());
        if (list != null) {
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(cookies, "cookies");
        Map<String, List<Cookie>> map = this.cookieStore;
        String host = url.host();
        Intrinsics.checkExpressionValueIsNotNull(host, "url.host()");
        // Replaces rather than merges, so cookies from an earlier response to the same host are
        // dropped.
        map.put(host, cookies);
    }
}
