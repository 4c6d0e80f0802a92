package com.ning.meng.shipin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ning.meng.shipin.circle.model.ApiModel;
import com.ning.meng.shipin.circle.model.User;
import com.ning.meng.shipin.common.Md5Util;
import com.ning.meng.shipin.common.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.ApiServer;
import standin.OssServer;
import standin.StartApp;

/** Starts the stand-in servers once, and drives the app's screens the way a user does. */
public final class TestSupport {
    public static ApiServer api;
    public static OssServer oss;
    /** The password that login()'s users type. */
    public static final String PASSWORD = "secret1";
    private static int users;

    /** Starts the servers, with the config in normal mode, and logs out. */
    public static void servers() throws Exception {
        StartApp.servers();
        api = StartApp.api;
        oss = StartApp.oss;
        api.setStatus("1");
        api.setConfigFailing(false);
        UserManager.getInstance().logout();
    }

    /** Registers a new user (password PASSWORD, sent as MD5) at the API server and logs it in as the app does. */
    public static User login() throws Exception {
        String name = "tester" + (++users) + System.nanoTime() % 100000;
        FormBody form = new FormBody.Builder().add("appid", "YOUR_APP_ID").add("username", name)
                .add("pwd", Md5Util.md5(PASSWORD)).add("loginType", "1").build();
        Request request = new Request.Builder().url("http://localhost:" + api.getPort() + "/api/doRegister").post(form).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        User user = new Gson().fromJson(body, ApiModel.class).getObj();
        UserManager.getInstance().saveUser(user);
        return user;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper until the condition holds, waiting for background work meanwhile. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Asserts that the loaded banner lies below the content, and that the content keeps its height. */
    public static void assertBannerBelow(View content) {
        View banner = content.getRootView().findViewById(ViewIds.bannerContainer);
        idleFor(100);
        int[] top = new int[2], bannerTop = new int[2];
        content.getLocationInWindow(top);
        banner.getLocationInWindow(bannerTop);
        assertTrue(content.getHeight() > 0 && banner.getHeight() > 0 && top[1] + content.getHeight() <= bannerTop[1]);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The activity that the screen started last. */
    public static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    public static String started(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /** Opens the picker with the click and hands back the files as the picker's own finish does. */
    public static void pick(Activity activity, View button, String... paths) throws Exception {
        Thread.sleep(850); // the picker ignores a second open within 800 ms
        click(button);
        if (!started(activity).endsWith("PictureSelectorActivity")) {
            fail("picker not opened");
        }
        List<LocalMedia> medias = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            medias.add(media);
        }
        PictureSelectionConfig.listener.onResult(medias);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String texts(View view) {
        return StartApp.texts(view);
    }

    /** The texts of the dialog or tip shown last. */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** The texts of the dialogs and tips still showing, one after the other. */
    public static String showing() {
        StringBuilder texts = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            texts.append(dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "");
        }
        return texts.toString();
    }

    public static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            click(root);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
