/*
 * Checks the main screen in both modes. With review mode off and storage permissions granted, a
 * banner loads below the tabs. Three tabs open the file picker and forward the picked paths to
 * their tool screens, and the other entries start their screens directly. With review mode on,
 * there is no banner and no permission request. assertPicked reads the last started intent and
 * compares its class, its "title" extra and the extra that carries the pick.
 */
package com.ning.meng.shipin.activity;

import static com.ning.meng.shipin.TestSupport.click;
import static com.ning.meng.shipin.TestSupport.next;
import static com.ning.meng.shipin.TestSupport.pick;
import static com.ning.meng.shipin.TestSupport.started;
import static com.ning.meng.shipin.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.FrameLayout;

import com.ning.meng.shipin.TestSupport;
import com.ning.meng.shipin.ViewIds;
import com.ning.meng.shipin.activity.function.CutActivity;
import com.ning.meng.shipin.activity.function.MirrorActivity;
import com.ning.meng.shipin.activity.function.ToVideoActivity;
import com.ning.meng.shipin.ad.AppConfig;
import com.ning.meng.shipin.circle.ui.CircleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.servers();
    }

    /**
     * Compares picked with equals against the raw extra, so several paths must match as a List in
     * the same order, and a single path as a String.
     */
    private static void assertPicked(MainActivity main, Class<?> screen, String title, String extra, Object picked) {
        Intent intent = next(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(picked, intent.getExtras().get(extra));
    }

    @Test
    public void bannerShowsAndEachTabOpensItsScreen() throws Exception {
        // The flag is static and is read by the main screen, so each test sets it itself before
        // opening MainActivity.
        AppConfig.reviewMode = false;
        // Grants the storage permissions that the non-review start may request, so the test does
        // not depend on an answer to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestSupport.open(MainActivity.class);
        // Polls until the banner view has been added. assertBannerBelow then checks that it lies
        // under the circle tab and that both have a height.
        until(() -> ((FrameLayout) main.findViewById(ViewIds.bannerContainer)).getChildCount() == 1);
        TestSupport.assertBannerBelow(main.findViewById(ViewIds.tabCircle));

        // pick sleeps 850 ms before each click because the picker ignores a reopen within 800 ms.
        // The three picks therefore run one after another.
        pick(main, main.findViewById(ViewIds.tabHome), "/sdcard/a.png", "/sdcard/b.png");
        assertPicked(main, ToVideoActivity.class, "图片转视频", "images", Arrays.asList("/sdcard/a.png", "/sdcard/b.png"));
        pick(main, main.findViewById(ViewIds.tabCut), "/sdcard/v.mp4");
        assertPicked(main, CutActivity.class, "视频剪辑", "path", "/sdcard/v.mp4");
        pick(main, main.findViewById(ViewIds.tabToVideo), "/sdcard/v.mp4");
        assertPicked(main, MirrorActivity.class, "视频镜像", "path", "/sdcard/v.mp4");

        // These two tabs and the mine button start their screens without the picker, so started
        // can read the intent right after the click.
        click(main.findViewById(ViewIds.tabMirror));
        assertEquals(MineVideoActivity.class.getName(), started(main));
        click(main.findViewById(ViewIds.tabCircle));
        assertEquals(CircleActivity.class.getName(), started(main));
        click(main.findViewById(ViewIds.mineButton));
        assertEquals(MineActivity.class.getName(), started(main));
    }

    @Test
    public void reviewModeShowsNoBannerAndAsksNoPermission() {
        AppConfig.reviewMode = true;
        // Built through a controller rather than TestSupport.open, so the activity can be
        // destroyed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A second of looper time gives a delayed banner load or permission request the chance to
        // show up before the checks.
        TestSupport.idleFor(1000);
        MainActivity main = controller.get();
        assertEquals(0, ((FrameLayout) main.findViewById(ViewIds.bannerContainer)).getChildCount());
        assertNull(shadowOf(main).getLastRequestedPermission());
        controller.destroy();
    }
}
