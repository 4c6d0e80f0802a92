/*
 * Checks where the launcher goes after start-up, depending on the config reply from the local API
 * server. Each test first calls TestSupport.servers, which sets status "1", makes the config
 * endpoint answer normally and logs out. launchWithAds waits for AppConfig.reviewMode to turn
 * false. untilMain advances the looper clock until an activity is started, then checks that it is
 * MainActivity and the only one. The review-mode and failure tests count config requests before
 * and after the launch to prove one call or three tries.
 */
package com.ning.meng.shipin.activity;

import static com.ning.meng.shipin.TestSupport.api;
import static com.ning.meng.shipin.TestSupport.idleFor;
import static com.ning.meng.shipin.TestSupport.started;
import static com.ning.meng.shipin.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.TestSupport;
import com.ning.meng.shipin.ad.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Path counted by api.requestCount. Tests compare a count taken before the launch with one
     * taken after, so requests from earlier tests do not matter.
     */
    private static final String CONFIG = "api/queryConfigByKey";

    @Before
    public void setUp() throws Exception {
        TestSupport.servers();
    }

    /** Launches and waits for the config reply, which turns review mode off. */
    private static LauncherActivity launchWithAds() {
        LauncherActivity launcher = TestSupport.open(LauncherActivity.class);
        until(() -> !AppConfig.reviewMode);
        // An extra second of looper time lets the splash ad be added to splash_container before
        // the tests look at it.
        idleFor(1000);
        return launcher;
    }

    /** Lets the clock run until the launcher starts a screen; the config reply may come at any time. */
    private static void untilMain(LauncherActivity launcher) {
        until(() -> {
            // Each poll moves the clock 100 ms so delayed launcher steps, such as retries, can
            // fire. until also sleeps 10 ms of real time between polls so background replies can
            // arrive.
            idleFor(100);
            return shadowOf(launcher).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(), started(launcher));
        // Only one start is allowed: a second one, for example from a late config reply, would
        // leave another intent queued here.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void splashAdEndsInMainScreen() {
        LauncherActivity launcher = launchWithAds();
        assertEquals("887100201", AppConfig.getAdCodeId()); // the code id of this build's channel, huawei
        assertEquals(1, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // Nothing is started before this point, as checked just above. Three more seconds of
        // looper time let the splash ad run to its end.
        idleFor(3000);
        assertEquals(MainActivity.class.getName(), started(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void skippedSplashAdOpensMainScreen() {
        LauncherActivity launcher = launchWithAds();
        TestSupport.clickText(launcher.findViewById(R.id.splash_container), "跳过");
        assertEquals(MainActivity.class.getName(), started(launcher));
    }

    @Test
    public void reviewModeGoesStraightToMainScreen() {
        // Status "0" makes the config reply keep review mode on, so the splash container stays
        // empty.
        api.setStatus("0");
        int before = api.requestCount(CONFIG);
        LauncherActivity launcher = TestSupport.open(LauncherActivity.class);
        untilMain(launcher);
        assertEquals(before + 1, api.requestCount(CONFIG));
        assertTrue(AppConfig.reviewMode);
        assertEquals(0, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void threeFailedTriesGoToMainScreenInReviewMode() {
        api.setConfigFailing(true);
        int before = api.requestCount(CONFIG);
        LauncherActivity launcher = TestSupport.open(LauncherActivity.class);
        untilMain(launcher);
        // With the config endpoint failing, the launcher tries three times in all before falling
        // back to review mode.
        assertEquals(before + 3, api.requestCount(CONFIG));
        assertTrue(AppConfig.reviewMode);
    }
}
