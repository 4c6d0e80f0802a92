package com.ning.meng.shipin.activity;

import static com.ning.meng.shipin.TestSupport.api;
import static com.ning.meng.shipin.TestSupport.idleFor;
import static com.ning.meng.shipin.TestSupport.started;
import static com.ning.meng.shipin.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    private static final String CONFIG = "api/queryConfigByKey";

    @Before
    public void setUp() throws Exception {
        TestSupport.servers();
    }

    private LauncherActivity launchUntilReply() {
        int before = api.requestCount(CONFIG);
        LauncherActivity launcher = TestSupport.open(LauncherActivity.class);
        until(() -> api.requestCount(CONFIG) > before);
        idleFor(300);
        return launcher;
    }

    @Test
    public void splashAdEndsInMainScreen() throws Exception {
        LauncherActivity launcher = launchUntilReply();
        until(() -> !AppConfig.reviewMode);
        assertEquals("887100201", AppConfig.getAdCodeId()); // the huawei channel's code id
        idleFor(1000);
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        assertEquals(1, splash.getChildCount());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        idleFor(3000);
        assertEquals(MainActivity.class.getName(), started(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void skippedSplashAdOpensMainScreen() {
        LauncherActivity launcher = launchUntilReply();
        until(() -> !AppConfig.reviewMode);
        idleFor(1000);
        TestSupport.clickText(launcher.findViewById(R.id.splash_container), "跳过");
        assertEquals(MainActivity.class.getName(), started(launcher));
    }

    @Test
    public void reviewModeGoesStraightToMainScreen() {
        api.setStatus("0");
        LauncherActivity launcher = launchUntilReply();
        idleFor(1000);
        assertTrue(AppConfig.reviewMode);
        assertEquals(0, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(MainActivity.class.getName(), started(launcher));
    }

    @Test
    public void threeFailedTriesGoToMainScreenInReviewMode() {
        api.setConfigFailing(true);
        int before = api.requestCount(CONFIG);
        LauncherActivity launcher = TestSupport.open(LauncherActivity.class);
        until(() -> api.requestCount(CONFIG) == before + 3);
        idleFor(300);
        idleFor(1000);
        assertEquals(before + 3, api.requestCount(CONFIG));
        assertTrue(AppConfig.reviewMode);
        assertEquals(MainActivity.class.getName(), started(launcher));
        assertFalse(shadowOf(launcher).getNextStartedActivity() != null);
    }
}
