/*
 * Checks the account screens against the local API server: registering, logging in, changing the
 * password, logging out, deleting the account, and keeping the session across restarts. tip()
 * fills a form's fields in order, clicks the id that follows the last text and reads the latest
 * dialog. Checks that need a server reply wait with until. storedPassword reads the password the
 * server keeps for a name, to show what a screen sent. Each test begins with servers(), which logs
 * out.
 */
package com.ning.meng.shipin.circle.ui;

import static com.ning.meng.shipin.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.activity.PrivacyActivity;
import com.ning.meng.shipin.circle.model.User;
import com.ning.meng.shipin.common.Md5Util;
import com.ning.meng.shipin.common.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The UserManager instance that the screens use too, so its logged-in state reflects what the
     * screens did.
     */
    private static final UserManager USERS = UserManager.getInstance();

    @Before
    public void setUp() throws Exception {
        servers();
    }

    /** Types the texts into the fields, clicks the last id and returns the tip shown. */
    private static String tip(Activity screen, int[] ids, String... texts) {
        // There may be fewer texts than ids: ids[texts.length] is the button. For example, three
        // texts in the register form end with a click on R.id.register.
        for (int i = 0; i < texts.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(texts[i]);
        }
        click(screen.findViewById(ids[texts.length]));
        // Returns the latest dialog's texts, each followed by '|', or an empty string if no dialog
        // was shown.
        return dialog();
    }

    private static Object storedPassword(String name) {
        // Returns null when no stored user has the name, which the delete test relies on to show
        // the account is gone.
        return api.users().stream().filter(u -> name.equals(u.get("username"))).map(u -> u.get("password")).findFirst().orElse(null);
    }

    @Test
    public void registerFromLoginChecksFieldsAndTakenName() throws Exception {
        // Registers a name to collide with, then logs out so the login screen starts logged out.
        String taken = login().getUsername();
        USERS.logout();
        int[] form = {R.id.et_account, R.id.et_pass, R.id.et_pass1, R.id.register};
        // A time-based suffix keeps the new name apart from names registered earlier on the same
        // server.
        String name = "newuser" + System.nanoTime() % 100000;
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.register));
        Intent intent = next(login);
        RegisterActivity screen = open(RegisterActivity.class, intent);
        // The cases follow the order in which the screen checks its rules. Each later case fills
        // every earlier field with valid text, so only the next rule fails.
        assertEquals("请输入账号|", tip(screen, form, "", "", ""));
        assertEquals("账号的长度不能少于6个字符|", tip(screen, form, "abcde", "", ""));
        assertEquals("请输入密码|", tip(screen, form, name, "", ""));
        assertEquals("密码的长度不能少于6个字符|", tip(screen, form, name, "12345", ""));
        assertEquals("密码不一致|", tip(screen, form, name, PASSWORD, "secret2"));
        assertEquals("请阅读并勾选用户协议|", tip(screen, form, name, PASSWORD, PASSWORD));
        // The agreement must be ticked before a request is sent. The taken name then gets the
        // server's refusal.
        click(screen.findViewById(R.id.agreeLayout));
        tip(screen, form, taken, PASSWORD, PASSWORD);
        // The reply comes from a network call, so the test polls for the dialog instead of reading
        // it at once.
        until(() -> dialog().equals("账号已存在|"));
        tip(screen, form, name, PASSWORD, PASSWORD);
        until(USERS::isLoggedIn);
        assertEquals("注册成功", getTextOfLatestToast());
        assertEquals(name, USERS.getUser().getUsername());
        assertEquals(Md5Util.md5(PASSWORD), storedPassword(name));
        assertTrue(screen.isFinishing());
        // Hands the register screen's result code back to the login screen, which then finishes as
        // well.
        shadowOf(login).receiveResult(intent, shadowOf(screen).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    /**
     * Opening a privacy link also ticks the agreement, which the last assertion checks.
     */
    private static void assertOpensPrivacy(Activity screen, int link, int type) {
        click(screen.findViewById(link));
        Intent intent = next(screen);
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
        assertTrue(screen.findViewById(R.id.agree).isSelected());
    }

    @Test
    public void loginChecksFieldsAgreementAndPassword() throws Exception {
        String name = login().getUsername();
        USERS.logout();
        int[] form = {R.id.et_account, R.id.et_pass, R.id.login};
        LoginActivity screen = open(LoginActivity.class);
        assertEquals("请输入账号|", tip(screen, form, "", PASSWORD));
        assertEquals("请输入密码|", tip(screen, form, name, ""));
        assertEquals("请阅读并勾选用户协议|", tip(screen, form, name, PASSWORD));
        assertOpensPrivacy(screen, R.id.userRule, 1);
        // Clicking the agreement row toggles it, so the tick set by the first link is removed
        // here.
        click(screen.findViewById(R.id.agreeLayout));
        assertFalse(screen.findViewById(R.id.agree).isSelected());
        assertOpensPrivacy(screen, R.id.privateRule, 0);
        tip(screen, form, name, "wrong12");
        until(() -> dialog().equals("账号或密码错误|"));
        assertFalse(USERS.isLoggedIn());
        // Two loading dialogs and one dismiss. The check below still needs nothing left showing,
        // which covers a second show before the first is dismissed.
        screen.showLoading("1");
        screen.showLoading("2"); // a second one before the first is dismissed
        screen.dismissLoading();
        // A second of looper time lets timed tips close before showing() collects whatever is
        // still up.
        idleFor(1000);
        assertEquals("", showing()); // every tip and loading dialog closed
        tip(screen, form, name, PASSWORD);
        until(USERS::isLoggedIn);
        assertEquals("登录成功", getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePasswordChecksFieldsAndOldPassword() throws Exception {
        User user = login();
        int[] form = {R.id.et_pass, R.id.et_pass1, R.id.et_pass2, R.id.edit};
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        // The fields are old password, new password and its repeat. As in registration, each case
        // fills earlier fields with valid text.
        assertEquals("请输入旧密码|", tip(screen, form, "", "newpass1", "newpass1"));
        assertEquals("请输入新密码|", tip(screen, form, PASSWORD, "", ""));
        assertEquals("新密码的长度不能少于6个字符|", tip(screen, form, PASSWORD, "new12", "new12"));
        assertEquals("密码不一致|", tip(screen, form, PASSWORD, "newpass1", "newpass2"));
        // The wrong old password is refused by the server's reply, so the test waits for the
        // dialog with until.
        tip(screen, form, "wrong12", "newpass1", "newpass1");
        until(() -> dialog().equals("旧密码错误|"));
        tip(screen, form, PASSWORD, "newpass1", "newpass1");
        until(screen::isFinishing);
        assertEquals("密码修改成功", getTextOfLatestToast());
        String md5 = Md5Util.md5("newpass1");
        // The server's record and the locally saved user must both hold the MD5 of the new
        // password.
        assertEquals(md5, storedPassword(user.getUsername()));
        assertEquals(md5, USERS.getUser().getPassword());
    }

    @Test
    public void userCentreLogsOutAndDeletesAccount() throws Exception {
        User user = login();
        UserActivity screen = open(UserActivity.class);
        assertEquals(user.getUsername() + "|", texts(screen.findViewById(R.id.username)));
        click(screen.findViewById(R.id.changePassword));
        assertEquals(ChangePasswordActivity.class.getName(), started(screen));
        // Logout is checked right after the click without waiting: the state, the toast and the
        // screen closing.
        click(screen.findViewById(R.id.loginOut));
        assertFalse(USERS.isLoggedIn());
        assertEquals("退出登录成功", getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        String name = login().getUsername();
        // Delete requests are counted so the test can show that cancelling sends none.
        int before = api.requestCount("api/delAccount");
        screen = open(UserActivity.class);
        click(screen.findViewById(R.id.delAccount));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog ends with its cancel and confirm buttons, which clickText finds by
        // their text.
        assertTrue(dialog().endsWith("|取消|注销|"));
        clickText(confirm.getWindow().getDecorView(), "取消");
        assertFalse(confirm.isShowing());
        assertEquals(before, api.requestCount("api/delAccount"));
        click(screen.findViewById(R.id.delAccount));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销");
        until(() -> !USERS.isLoggedIn());
        assertEquals("注销成功", getTextOfLatestToast());
        // The server no longer holds the name once the delete has gone through.
        assertNull(storedPassword(name));
        assertTrue(screen.isFinishing());
    }

    /** Forgets the in-memory user and starts the app again. */
    private static void restart() throws Exception {
        // Reflection clears the user held in memory, so after onCreate the user can only come from
        // what was stored.
        Field field = UserManager.class.getDeclaredField("user");
        field.setAccessible(true);
        field.set(USERS, null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void sessionLastsAcrossRestartsUntilLogout() throws Exception {
        User user = login();
        restart();
        assertEquals(user.getUsername(), USERS.getUser().getUsername());
        USERS.logout();
        // Logout stores an empty string under "user" in "userShared" rather than removing the key,
        // which would read as the null default.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("userShared", 0).getString("user", null));
        restart();
        // After a logout, a restart brings no user back.
        assertFalse(USERS.isLoggedIn());
    }
}
