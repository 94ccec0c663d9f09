/*
 * Intercepts every OkHttp response to log its headers and, when the body is readable, its text
 * through LogUtil. Any failure of the call itself is turned into a NetworkException. The body is
 * read from a clone of the source buffer, so the response passed on still has its full body. The
 * companion only exposes the shared UTF-8 charset.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs the headers and the normalized JSON body of HTTP responses.
 */
public final class LoggingInterceptor implements Interceptor {
    public static final LoggingInterceptorCompanion INSTANCE = new LoggingInterceptorCompanion(null);
    /**
     * Fallback used when the response has no content type or its type names no charset.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static final class LoggingInterceptorCompanion {

        private LoggingInterceptorCompanion() {
        }

        public LoggingInterceptorCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private final Charset getUtf8Charset() {
            return LoggingInterceptor.getUtf8Charset();
        }

        public static final Charset access$getUtf8Charset(LoggingInterceptorCompanion companion) {
            return companion.getUtf8Charset();
        }

    }

    public static final Charset getUtf8Charset() {
        return UTF8_CHARSET;
    }

    /**
     * True for any Content-Encoding other than identity, compared ignoring case; a missing header
     * counts as not encoded.
     */
    private final boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return (contentEncoding == null || StringsKt.equals(contentEncoding, "identity", true)) ? false : true;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Charset charset;
        String str;
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request request = chain.request();
        Response response;
        // Any exception from proceed, including IOException, is logged and replaced by
        // NetworkException, so callers never see the original exception type.
        try {
            response = chain.proceed(request);
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
        } catch (Exception e2) {
            LogUtil.debug("HTTP_RESPONSE->-- HTTP FAILED: " + e2, new Object[0]);
            throw LoggingInterceptor.<RuntimeException>sneakyThrow(new NetworkException(null, 1, null));
        }
        ResponseBody responseBody = response.body();
        // A null body gives 0, which later skips printing the body. An unknown length of -1 is not
        // 0, so such a body is still printed.
        long contentLength = responseBody != null ? responseBody.contentLength() : 0;
        Headers headers = response.headers();
        int i = 0;
        for (int count = headers.size(); i < count; count = count) {
            LogUtil.debug(headers.name(i) + ": " + headers.value(i), new Object[0]);
            i++;
        }
        str = "HTTP_RESPONSE->-- END HTTP";
        // Responses that OkHttp treats as bodiless, such as HEAD or 204, log only the end marker.
        if (!HttpHeaders.hasBody(response)) {
            LogUtil.debug(str, new Object[0]);
        } else {
            Headers headers2 = response.headers();
            Intrinsics.checkExpressionValueIsNotNull(headers2, "response.headers()");
            if (isEncoded(headers2)) {
                LogUtil.debug(str + " (encoded body omitted)", new Object[0]);
            } else if (responseBody != null) {
                BufferedSource source = responseBody.source();
                // Pulls the whole body into the source's buffer so it can be logged; the bytes
                // stay buffered, so downstream reads still see them.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                charset = LoggingInterceptorCompanion.access$getUtf8Charset(INSTANCE);
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // Uses the charset from the content type, or UTF-8 when it names none. An
                        // unknown charset name throws, in which case the body is not logged and
                        // the response is returned at once.
                        charset = contentType.charset(LoggingInterceptorCompanion.access$getUtf8Charset(INSTANCE));
                    } catch (UnsupportedCharsetException e) {
                        LogUtil.debug("", new Object[0]);
                        LogUtil.debug("HTTP_RESPONSE->Couldn't decode the response body; charset is likely malformed.", new Object[0]);
                        LogUtil.debug(str, new Object[0]);
                        return response;
                    }
                }
                if (contentLength != 0) {
                    String str2 = "HTTP_RESPONSE->%s";
                    // Reads from a clone so the original buffer is not consumed.
                    LogUtil.debug(str2, JsonPrettyPrinter.Companion.normalizeJson(buffer.clone().readString(charset)));
                }
                LogUtil.debug(str + " (" + buffer.size() + "-byte body)", new Object[0]);
            }
        }
        return response;
    }

    // rethrows the checked exception without declaring it, as intercept() declares only IOException
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
