/*
 * Checks the mine screen and the small screens it leads to. When logged out, the header shows the
 * login prompt and opens LoginActivity, and the six list rows open their screens in order; the
 * privacy rows are told apart by the "type" extra. After TestSupport.login, the header shows the
 * user's name, opens UserActivity, and row 1 opens MyPublishActivity instead. The last test opens
 * the feedback, about and privacy screens and checks their titles, toast and texts.
 */
package com.ning.meng.shipin.activity;

import static com.ning.meng.shipin.TestSupport.click;
import static com.ning.meng.shipin.TestSupport.next;
import static com.ning.meng.shipin.TestSupport.row;
import static com.ning.meng.shipin.TestSupport.started;
import static com.ning.meng.shipin.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.TestSupport;
import com.ning.meng.shipin.ViewIds;
import com.ning.meng.shipin.circle.model.User;
import com.ning.meng.shipin.circle.ui.LoginActivity;
import com.ning.meng.shipin.circle.ui.MyPublishActivity;
import com.ning.meng.shipin.circle.ui.UserActivity;
import com.ning.meng.shipin.common.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.servers();
    }

    /**
     * Reads the header name as the screen shows it; the value follows the user that was saved when
     * the screen was built.
     */
    private static String name(MineActivity mine) {
        return ((TextView) mine.findViewById(ViewIds.usernameText)).getText().toString();
    }

    @Test
    public void loggedOutHeaderAndEntriesOpenTheirScreens() {
        MineActivity mine = TestSupport.open(MineActivity.class);
        assertEquals("点击登录", name(mine));
        click(mine.findViewById(ViewIds.userInfoLayout));
        assertEquals(LoginActivity.class.getName(), started(mine));

        RecyclerView entries = mine.findViewById(ViewIds.mineRecycler);
        // Expected screen for each row, in adapter order. Row 1 goes to LoginActivity only while
        // no one is logged in.
        Class<?>[] screens = {MineVideoActivity.class, LoginActivity.class, FeedbackActivity.class,
                PrivacyActivity.class, AboutUsActivity.class, PrivacyActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(row(entries, i));
            Intent intent = next(mine);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Rows 3 and 5 both open PrivacyActivity: row 3 with type 0 and row 5 with type 1.
            // These are the same numbers that pick the title and text in the last test.
            if (i == 3 || i == 5) {
                assertEquals(i == 5 ? 1 : 0, intent.getIntExtra("type", -1));
            }
        }
    }

    @Test
    public void loggedInHeaderShowsTheNameOfItsLoginTypeAndOpensUserCentre() throws Exception {
        // Registers a fresh user at the API server and saves it, so the header reads that user's
        // name.
        User user = TestSupport.login();
        MineActivity mine = TestSupport.open(MineActivity.class);
        assertEquals(user.getUsername(), name(mine));
        click(mine.findViewById(ViewIds.userInfoLayout));
        assertEquals(UserActivity.class.getName(), started(mine));
        click(row(mine.findViewById(ViewIds.mineRecycler), 1));
        assertEquals(MyPublishActivity.class.getName(), started(mine));

        // With login type "2", the header shows the nickname instead of the username, as the new
        // screen built below proves.
        user.setLoginType("2");
        user.setNickName("小明");
        UserManager.getInstance().saveUser(user);
        // A new MineActivity is built so that the header is read from the user just saved.
        assertEquals("小明", name(Robolectric.buildActivity(MineActivity.class).setup().get()));
    }

    @Test
    public void feedbackAboutUsPrivacyPolicyAndUserAgreement() {
        FeedbackActivity feedback = TestSupport.open(FeedbackActivity.class);
        assertTrue(texts(feedback.findViewById(ViewIds.topBar)).contains("给点意见"));
        click(feedback.findViewById(ViewIds.submitButton));
        // Submitting with no text typed still shows the thank-you toast and closes the screen.
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        AboutUsActivity about = TestSupport.open(AboutUsActivity.class);
        assertTrue(texts(about.findViewById(ViewIds.topBar)).contains("关于我们"));
        // The version text is compared literally, so this check must change whenever the shown
        // version changes.
        assertEquals("V1.1", ((TextView) about.findViewById(ViewIds.appVersionText)).getText().toString());

        String[] titles = {"隐私政策", "用户协议"};
        int[] texts = {R.string.privacy_policy, R.string.user_agreement};
        // Types 0 and 1 index both the titles and the string resources, matching the extra that
        // the mine rows send.
        for (int type = 0; type < 2; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
            PrivacyActivity privacy = TestSupport.open(PrivacyActivity.class, intent);
            assertTrue(texts(privacy.findViewById(R.id.topbar)).contains(titles[type]));
            assertEquals(privacy.getString(texts[type]), ((TextView) privacy.findViewById(R.id.tv_privacy)).getText().toString());
        }
    }
}
