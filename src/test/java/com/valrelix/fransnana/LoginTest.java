package com.valrelix.fransnana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.valrelix.fransnana.ui.WelcomeActivity;
import com.valrelix.fransnana.ui.index.IndexActivity;
import com.valrelix.fransnana.ui.owner.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;
import unnamed.PrefsStore;

/** Job: login by SMS code against the backend stand-in, then home with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final BackendServer server = new BackendServer();

    @Before
    public void pointAppAtStandIn() throws Exception {
        server.start(0);
        PrefsStore.INSTANCE.putString("BaseUrlKey", server.shopBaseUrl());
        PrefsStore.INSTANCE.putString("BaseUserUrlKey", server.userBaseUrl());
        PrefsStore.INSTANCE.putBoolean("isGuideKey", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Activity openLogin() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    private void typeCode(Activity login, String phone, boolean right) throws Exception {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.btnAction).performClick();
        waitFor(() -> server.sentCode(phone) != null);
        String code = server.sentCode(phone);
        ((EditText) login.findViewById(R.id.etCode)).setText(right ? code : (code.equals("000000") ? "111111" : "000000"));
        login.findViewById(R.id.btnSub).performClick();
    }

    @Test
    public void memberLogsInByCodeAndReachesHomeWithFourTabs() throws Exception {
        Activity login = openLogin();
        typeCode(login, "13800000001", true);
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = nextStarted()) != null);
        assertEquals(IndexActivity.class.getName(), home[0].getComponent().getClassName());
        assertTrue(AccountManager.INSTANCE.isLoggedIn());

        Activity index = Robolectric.buildActivity(IndexActivity.class, home[0]).setup().get();
        List<String> texts = new ArrayList<>();
        collect(index.getWindow().getDecorView(), texts);
        assertTrue(texts.containsAll(Arrays.asList(index.getResources().getStringArray(R.array.main_tab_title))));
    }

    @Test
    public void wrongCodeStaysOnLoginLoggedOut() throws Exception {
        Activity login = openLogin();
        typeCode(login, "13800000001", false);
        waitFor(() -> false);
        assertNull(nextStarted());
        assertEquals(false, AccountManager.INSTANCE.isLoggedIn());
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
