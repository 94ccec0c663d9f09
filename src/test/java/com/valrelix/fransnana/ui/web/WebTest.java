/*
 * Robolectric tests of WebActivity check the URL it loads with the account parameters added, the
 * JavaScript bridge, the release of the WebView, and how its WebViewClient routes URLs. The tests
 * call shouldOverrideUrlLoading directly on the shadow's client and read what it started through
 * nextStarted. Login requests go to LoginActivity when logged out, or straight to the named page
 * when logged in; tel links go to the dialler, plain http links load in place, and a pay link
 * without its app leaves the page open.
 */
package com.valrelix.fransnana.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garravio.base.api.IJSMethod;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.owner.LoginActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.StandInTest;
import unnamed.AccountManager;
import unnamed.CityConfigManager;

/** Job (issue 14): a web page opens with its URL, and a page's request for a native screen reaches it. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends StandInTest {

    /** The address a page goes to when it asks the app for the login page, naming the page to open after it. */
    private static String loginRequest(String page) {
        // Builds a JSON object with func login and topage set to the page, then puts its Base64
        // form after the # of the page address.
        String json = "{\"func\":\"login\",\"topage\":\"" + page + "\"}";
        return "http://m.acme.example/acme/#" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private static WebView webOf(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void userPageOpensWithTheUsersParametersAndItsLoginRequestOpensThePageItNames() throws Exception {
        login("13800000001");
        Activity web = start(WebActivity.Companion.createUserIntent(RuntimeEnvironment.getApplication(), "月嫂订单",
                new Pair<>("url", "http://m.acme.example/html/myorderlist.html")));
        String url = shadowOf(webOf(web)).getLastLoadedUrl();
        // The user intent adds platform=1 plus the current user_id, token and citycode to the
        // query.
        assertTrue(url, url.startsWith("http://m.acme.example/html/myorderlist.html?")
                && url.contains("platform=1") && url.contains("user_id=" + AccountManager.INSTANCE.getUserId())
                && url.contains("token=" + AccountManager.INSTANCE.getToken())
                && url.contains("citycode=" + CityConfigManager.INSTANCE.getCityCode()));

        // The requested page carries a stale user_id=0 and token=old. When logged in, the page
        // opens directly with its type=1 kept first and the stale values replaced.
        shadowOf(webOf(web)).getWebViewClient().shouldOverrideUrlLoading(webOf(web),
                loginRequest("http://m.acme.example/html/orders.html?user_id=0&token=old&type=1"));
        Activity page = start(nextStarted());
        String pageUrl = shadowOf(webOf(page)).getLastLoadedUrl();
        assertTrue(pageUrl, pageUrl.startsWith("http://m.acme.example/html/orders.html?type=1&")
                && pageUrl.contains("user_id=" + AccountManager.INSTANCE.getUserId()) && !pageUrl.contains("token=old"));
    }

    /** Leaving a web page releases its WebView. */
    @Test
    public void closingAPageDestroysItsWebView() throws Exception {
        login("13800000001");
        // Built through a controller so the lifecycle can be driven down to destroy.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, WebActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), "新人专享", new Pair<>("url", "http://m.acme.example/h5/new_user.html")))
                .setup();
        WebView view = webOf(web.get());
        web.pause().stop().destroy();
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void bridgeAndRoutingRules() throws Exception {
        AccountManager.INSTANCE.logout();
        Activity web = start(WebActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "新人专享",
                new Pair<>("url", "http://m.acme.example/h5/new_user.html?from=ad")));
        WebView view = webOf(web);
        // When logged out, user_id=0 and an empty token are appended after the existing from=ad.
        assertEquals("http://m.acme.example/h5/new_user.html?from=ad&platform=1&user_id=0&token=",
                shadowOf(view).getLastLoadedUrl());

        // The page's bridge is registered under the name Android.
        assertTrue(shadowOf(view).getJavascriptInterface("Android") instanceof IJSMethod);

        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                loginRequest("http://m.acme.example/html/orders.html?user_id=0&token=old&type=1"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // When logged out, the login request opens LoginActivity, and the first option argument
        // carries the page with user_id and token stripped, leaving type=1.
        Pair<String, Object> pageKey = ((SingleFragmentActivity.Option) login.getSerializableExtra("extra")).getArgs()[0];
        assertEquals(new Pair<>("intent_to_page_key", "http://m.acme.example/html/orders.html?type=1"), pageKey);

        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://m.acme.example/h5/next.html");
        // A plain http link starts nothing and loads in the same WebView.
        assertNull(nextStarted());
        assertEquals("http://m.acme.example/h5/next.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000");
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
    }

    /** A pay link on a device without the pay app leaves the user on the page, as a dial link does. */
    @Test
    public void payLinkWithoutThePayAppStaysOnThePage() throws Exception {
        Activity web = start(WebActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "新人专享",
                new Pair<>("url", "http://m.acme.example/h5/new_user.html")));
        WebView view = webOf(web);
        // checkActivities(true) makes starting an unresolvable intent fail, as a pay scheme does
        // here. Returning true still keeps the WebView from loading the link, and the page stays
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=wx1"));
        assertFalse(web.isFinishing());
    }
}
