/*
 * Drives the SMS-code login screen against the test server. A right code must open IndexActivity,
 * logged in, with every title of R.array.main_tab_title on screen. A wrong code must leave the
 * user logged out on the login screen with no further activity started.
 */
package com.valrelix.fransnana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrelix.fransnana.ui.index.IndexActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.StandInTest;
import unnamed.AccountManager;

/** Job: login by SMS code against the backend stand-in, then home with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {

    @Test
    public void memberLogsInByCodeAndReachesHomeWithFourTabs() throws Exception {
        Activity login = openLogin();
        typeCode(login, "13800000001", true);
        Activity index = followNext();
        assertEquals(IndexActivity.class, index.getClass());
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        // The titles come from the resource, so the check follows any change to the tab names
        // there.
        assertTrue(texts(index).containsAll(Arrays.asList(index.getResources().getStringArray(R.array.main_tab_title))));
    }

    @Test
    public void wrongCodeStaysOnLoginLoggedOut() throws Exception {
        Activity login = openLogin();
        typeCode(login, "13800000001", false);
        // The stand-in's refusal has come back and been shown: nothing else follows it.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Checked only after the toast has appeared, so a start queued in reply to the refused
        // code would already be visible.
        assertNull(nextStarted());
        assertEquals(false, AccountManager.INSTANCE.isLoggedIn());
    }
}
