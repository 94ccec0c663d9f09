package com.valrelix.fransnana;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.valrelix.fransnana.ui.WelcomeActivity;
import com.valrelix.fransnana.ui.guide.GuideActivity;
import com.valrelix.fransnana.ui.owner.LoginActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsStore;

/** Job: the start. App, then the splash screen, which opens the guide once, then home or login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private Intent launch(long ms) {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideThenLoggedOutLaunchReachesLogin() {
        assertEquals(GuideActivity.class.getName(), launch(0).getComponent().getClassName());
        // The guide is shown once; the next launch waits 2 s and, logged out, opens the login screen.
        assertEquals(null, launch(1000));
        assertEquals(LoginActivity.class.getName(), launch(2000).getComponent().getClassName());
        assertEquals(true, PrefsStore.INSTANCE.getBoolean("isGuideKey"));
    }
}
