/*
 * Sets up a WebView. A chrome client forwards load progress to an optional Callback, and a view
 * client copies page titles into a BaseActivity, cancels loads with SSL errors and steers every
 * navigation. Navigations first go to UrlRouter.handleUrl; pay-prefix and tel: urls then leave as
 * intents, and all others are loaded again in the view with a Referer header. The settings enable
 * JavaScript, storage and caching, and tag the user agent.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garravio.base.api.Callback;
import com.garravio.base.api.IJSMethod;
import com.garravio.base.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public final class WebViewConfigurator {

    private static String userH5Url;
    private static String weixinPayPrefix;

    public static WebViewConfigurator INSTANCE;

    // Applies the default arguments selected by mask
    public static void configure$default(WebViewConfigurator configurator, Activity activity, WebView webView, Callback callback, IJSMethod jsMethod, int mask, Object unused) {
        // Bit 4 stands for the callback and bit 8 for the bridge. A set bit discards the passed
        // value, so mask 12 configures with neither.
        if ((mask & 4) != 0) {
            callback = (Callback) null;
        }

        if ((mask & 8) != 0) {
            jsMethod = (IJSMethod) null;
        }

        configurator.configure(activity, webView, callback, jsMethod);
    }

    public final void configure(final Activity activity, WebView webView, final Callback callback, IJSMethod jsMethod) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        webView.setWebChromeClient((WebChromeClient) (new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the callback gets onDone in place of onProgress(100); other values go to
                // onProgress as they are.
                if (newProgress == 100) {
                    if (callback != null) {
                        callback.onDone();
                    }
                } else {
                    if (callback != null) {
                        callback.onProgress(newProgress);
                    }
                }

                super.onProgressChanged(view, newProgress);
            }
        }));
        webView.setWebViewClient((WebViewClient) (new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");

                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty((CharSequence) title)) {
                    // Only BaseActivity hosts take the page title; other activities and blank
                    // titles leave the title as it was.
                    BaseActivity realActivity = !(activity instanceof BaseActivity) ? null : (BaseActivity) activity;
                    if (realActivity != null) {
                        realActivity.setTitle((CharSequence) title);
                    }
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // Cancelling stops the load of any page whose certificate fails, instead of
                    // going on.
                    handler.cancel();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");

                // Runs on every navigation before the checks below, so a login redirect opens its
                // page and the url is still handled afterwards.
                UrlRouter.INSTANCE.handleUrl(activity, url);
                LogUtil.info("base===url" + url);
                if (StringsKt.startsWith(url, WebViewConfigurator.getWeixinPayPrefix(WebViewConfigurator.INSTANCE), false)) {
                    // As with dial below, a device without the pay app stays on the page.
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        LogUtil.error((Throwable) e, "");
                    }
                    // Returning true keeps the WebView from loading the pay url itself.
                    return true;
                }

                if (StringsKt.startsWith(url, "tel:", false)) {
                    try {
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.error((Throwable) e, "");
                    }

                    // The page reloads after the dial attempt, even if no dialer was found.
                    view.reload();
                    return true;
                }

                // Every other url is loaded again by hand with a Referer of userH5Url; returning
                // true stops the WebView's own load of it.
                Map header = (Map) (new HashMap());
                header.put("Referer", WebViewConfigurator.getUserH5Url(WebViewConfigurator.INSTANCE));
                view.loadUrl(url, header);
                return true;
            }
        }));
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE. The setter exists only from API 21,
            // hence the version check.
            settings.setMixedContentMode(2);
        }

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // A fixed 100 keeps page text from scaling with the system font size.
        settings.setTextZoom(100);
        // The app tag goes before the stock user agent, so pages can tell the app apart while
        // still seeing the browser string.
        settings.setUserAgentString("acme" + "_app_user_android" + " " + settings.getUserAgentString());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (jsMethod != null) {
            String address = "Android";
            // Page scripts reach jsMethod as window.Android; with no jsMethod, no bridge is added.
            webView.addJavascriptInterface(jsMethod, address);
        }

    }

    public static final String getWeixinPayPrefix(WebViewConfigurator configurator) {
        return weixinPayPrefix;
    }

    public static final String getUserH5Url(WebViewConfigurator configurator) {
        return userH5Url;
    }

    private WebViewConfigurator() {
        INSTANCE = (WebViewConfigurator) this;
        // Read once at class load with /%s removed, so a stored x/%s gives a Referer of x. Later
        // changes to the stored value are not picked up.
        userH5Url = StringsKt.replace(CommonUtilsKt.getUserH5Url(), "/%s", "", false);
        weixinPayPrefix = "weixin://wap/pay?";
    }

    static {
        new WebViewConfigurator();
    }
}
