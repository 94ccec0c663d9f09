/*
 * Robolectric tests of how a session ends and where login leads, run against the test server
 * through the StandInTest helpers. Each test acts through the UI, then waits for the asynchronous
 * effect before checking AccountManager, the next started activity and the home screen's texts.
 * The post helper talks to the server directly, outside the app, so a second login for the same
 * phone can happen while the app still holds its old token.
 */
package com.valrelix.fransnana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.ui.owner.LoginActivity;
import com.valrelix.fransnana.ui.web.UserWebFragment;
import com.valrelix.fransnana.ui.web.WebActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.StandInTest;
import unnamed.AccountManager;
import unnamed.JumpManager;

/** Jobs of the account: token expiry, logout from the owner tab, and the page a login was asked for. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StandInTest {

    @Test
    public void expiredTokenLogsOutAndOpensLogin() throws Exception {
        Activity index = start(login("13800000001"));
        tap(index, "我的");
        // The app still holds its old token; the tap below makes it send a request with that
        // token.
        otherDeviceLogsIn("13800000001");
        tap(index, "我的收藏");
        followNext();
        // The logout follows the refused response asynchronously, so the test polls before
        // asserting.
        waitFor(() -> !AccountManager.INSTANCE.isLoggedIn());
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        // Other screens may have started first, such as the one the tapped entry opened; nextOf
        // skips them.
        assertEquals(LoginActivity.class.getName(), nextOf(LoginActivity.class));
        assertTrue(texts(index).contains("点击登录"));
    }

    @Test
    public void logoutFromMyInfoClearsAccountAndOpensLogin() throws Exception {
        Activity index = start(login("13800000001"));
        Activity mine = openFromOwnerTab(index, "企业主");
        tap(mine, "退出登录");
        ((AlertDialog) dialog("确定要退出登录吗？")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !AccountManager.INSTANCE.isLoggedIn());
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        assertEquals("", AccountManager.INSTANCE.getNickName());
        assertEquals(LoginActivity.class.getName(), nextOf(LoginActivity.class));
        assertTrue(texts(index).contains("点击登录"));
    }

    @Test
    public void loginOpensThePageItWasAskedFor() throws Exception {
        String url = server.userBaseUrl() + "h5/member.html";
        // Asked while logged out, openPage starts the login screen first, and the requested page
        // follows a successful login.
        JumpManager.INSTANCE.openPage(RuntimeEnvironment.getApplication(), "Acme企业会员", url);
        Activity login = followNext();
        assertEquals(LoginActivity.class, login.getClass());
        typeCode(login, "13800000001", true);
        // A one-element array lets the polled lambda hand back the intent it found, since lambdas
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(WebActivity.class.getName(), next[0].getComponent().getClassName());
        // The "extra" holds a SingleFragmentActivity.Option naming the fragment to host and its
        // argument pairs; the first pair's value must be the URL, unchanged.
        SingleFragmentActivity.Option page = (SingleFragmentActivity.Option) next[0].getSerializableExtra("extra");
        assertEquals(UserWebFragment.class, page.getFragmentClass());
        assertEquals(url, page.getArgs()[0].getSecond());
    }

    /** Only the TokenExpired action and a confirmed logout end the session. */
    @Test
    public void otherBroadcastsAndCancelledLogoutKeepTheAccount() throws Exception {
        Activity index = start(login("13800000001"));
        // One broadcast on the "All" action carries an action extra other than TokenExpired, and
        // one carries none; neither may end the session.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("All").putExtra("action", "Other"));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("All"));
        // LocalBroadcastManager delivers through the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        Activity mine = openFromOwnerTab(index, "企业主");
        tap(mine, "退出登录");
        ((AlertDialog) dialog("确定要退出登录吗？")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        assertTrue(texts(index).contains("企业主"));
    }

    /** The same phone logs in on another device: the stand-in forgets this device's tokens. */
    private void otherDeviceLogsIn(String phone) throws Exception {
        // The first request makes the server issue a code for the phone. The second submits the
        // code read back with sentCode, finishing a login made outside the app.
        post("SmsLoginUser", "{\"mobile\":\"" + phone + "\"}");
        post("SmsCheckUser", "{\"mobile\":\"" + phone + "\",\"code\":\"" + server.sentCode(phone) + "\"}");
    }

    private void post(String name, String json) throws Exception {
        // setDoOutput(true) turns the request into a POST; the body is the JSON, URL-encoded, in a
        // single param form field.
        HttpURLConnection c = (HttpURLConnection) new URL(server.userBaseUrl() + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("param=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; any status other than 200 fails the test
        // before the app is touched again.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** The class name of the first started activity of this type, draining the others. */
    private static String nextOf(Class<? extends Activity> type) throws Exception {
        String[] found = new String[1];
        waitFor(() -> {
            Intent next;
            // Each poll drains every queued start, so a match seen in one poll is kept even when a
            // later poll finds the queue empty.
            while ((next = nextStarted()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = type.getName();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

}
