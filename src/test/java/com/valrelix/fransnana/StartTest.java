/*
 * Checks the splash screen's routing under Robolectric. Each launch builds a fresh
 * WelcomeActivity, advances the main looper by a chosen time and reads which activity it started,
 * if any. PrefsStore and AccountManager are Kotlin objects shared across launches, so the guide
 * flag and the stored login written in one launch are seen by later launches in the same test.
 */
package com.valrelix.fransnana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valrelix.fransnana.ui.WelcomeActivity;
import com.valrelix.fransnana.ui.guide.GuideActivity;
import com.valrelix.fransnana.ui.index.IndexActivity;
import com.valrelix.fransnana.ui.owner.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.StandInTest;
import unnamed.AccountManager;
import unnamed.PrefsStore;

/** Job: the start. App, then the splash screen, which opens the guide once, then home or login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StandInTest {

    /**
     * The looper runs only tasks due within ms, so a start scheduled later stays pending and the
     * method returns null.
     */
    private Intent launch(long ms) {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // getNextStartedActivity returns null when nothing was started, and removes the intent it
        // returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideThenLoggedOutLaunchReachesLogin() {
        // With no guide flag stored, the guide starts at once, with no wait.
        assertEquals(GuideActivity.class.getName(), launch(0).getComponent().getClassName());
        // The guide is shown once; the next launch waits 2 s and, logged out, opens the login screen.
        assertEquals(null, launch(1000));
        // Logged out and past the guide, this launch ends on the login screen once the wait is
        // covered.
        assertEquals(LoginActivity.class.getName(), launch(2000).getComponent().getClassName());
        // The flag was written during the first launch and stays set.
        assertEquals(true, PrefsStore.INSTANCE.getBoolean("isGuideKey"));
    }

    /** A user who logged in before: the stored account is read again at the start and the splash opens home. */
    @Test
    public void loggedInLaunchOpensHomeWithoutLogin() throws Exception {
        assertEquals(GuideActivity.class.getName(), launch(0).getComponent().getClassName());
        login("13800000001");
        // Reloads the stored account into AccountManager so the splash sees the user as logged in.
        AccountManager.INSTANCE.refreshAccount(); // as App.onCreate does at the next start
        Intent next = launch(2000);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        Activity index = start(next);
        tap(index, "我的");
        // The tab fills in its account texts after loading, so the test waits for the logged-in
        // label.
        waitFor(() -> texts(index).contains("企业主"));
        assertFalse(texts(index).contains("点击登录"));
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
    }
}
