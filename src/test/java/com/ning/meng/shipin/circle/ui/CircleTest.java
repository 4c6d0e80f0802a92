/*
 * Robolectric UI tests for the circle feed (CircleActivity) and the publish screen
 * (PublishCircleActivity), run against the local API and object-storage servers in TestSupport.
 * Tests seed posts through the API's saveStreet endpoint, open an activity, and poll with until()
 * for results that arrive in the background. To force network failures, a test points p.setBaseUrl
 * at a dead port, then restores the api_base_url resource. MyPublishTest reuses the static helpers
 * post, adapter, rebound and failedLoadMoreComesAgain.
 */
package com.ning.meng.shipin.circle.ui;

import static com.ning.meng.shipin.TestSupport.api;
import static com.ning.meng.shipin.TestSupport.click;
import static com.ning.meng.shipin.TestSupport.clickText;
import static com.ning.meng.shipin.TestSupport.dialog;
import static com.ning.meng.shipin.TestSupport.idleFor;
import static com.ning.meng.shipin.TestSupport.login;
import static com.ning.meng.shipin.TestSupport.oss;
import static com.ning.meng.shipin.TestSupport.pick;
import static com.ning.meng.shipin.TestSupport.row;
import static com.ning.meng.shipin.TestSupport.showing;
import static com.ning.meng.shipin.TestSupport.started;
import static com.ning.meng.shipin.TestSupport.texts;
import static com.ning.meng.shipin.TestSupport.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ning.meng.shipin.R;
import com.ning.meng.shipin.TestSupport;
import com.ning.meng.shipin.circle.model.User;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

import l.f.i.p;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Calls TestSupport.servers() before every test method; every test below then uses api, oss or
     * the app's network code.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.servers();
    }

    /** A post saved at the API server. */
    public static void post(User user, String text, String... imgs) throws Exception {
        // The imgs are joined with commas, so "k1", "k2" is sent as "k1,k2";
        // publishUploadsPhotosAndSaves splits the saved value on commas again.
        FormBody form = new FormBody.Builder().add("appid", "YOUR_APP_ID").add("userId", user.getId())
                .add("content", text).add("name", user.getUsername()).add("imgs", String.join(",", imgs)).build();
        // execute() blocks until the server answers, so a loop of posts is saved in call order.
        // The newest-first checks (row 0 shows "post 25") rely on that order. close() releases the
        // response.
        new OkHttpClient().newCall(new Request.Builder().url("http://localhost:" + api.getPort() + "/api/saveStreet")
                .post(form).build()).execute().close();
    }

    /**
     * The lists on these screens hold a BaseQuickAdapter, and getData() gives the items loaded so
     * far. Any other adapter type fails this cast.
     */
    static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Points the app at a port that nothing listens on. */
    static void apiUnreachable() throws Exception {
        // Port 0 makes the OS pick a free port, and try-with-resources closes the socket right
        // after the URL is set. The app then targets a port with no listener, so its requests
        // fail.
        try (ServerSocket dead = new ServerSocket(0)) {
            p.setBaseUrl("http://localhost:" + dead.getLocalPort() + "/");
        }
    }

    /** A load-more fails while the API is unreachable; the next one, with the API back, brings the page it missed. */
    static void failedLoadMoreComesAgain(Activity screen, RecyclerView list, int expected) throws Exception {
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // Only the next load-more fails; the rows already loaded stay in the adapter.
        apiUnreachable();
        refresh.autoLoadMore();
        // Waits for the app's network-error dialog, which shows the load-more call actually
        // failed.
        until(() -> dialog().contains("网络异常，请重试！"));
        // Restores the real API address from the app's own resource before retrying.
        p.setBaseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        idleFor(1000);
        refresh.autoLoadMore();
        // More than 20 items means a second page arrived after the first page of 20. The exact
        // count is then checked: with 25 posts, the expected value is 25.
        until(() -> adapter(list).getData().size() > 20);
        assertEquals(expected, adapter(list).getData().size());
    }

    /** Binds the row with photos at position again, as scrolling back does, and gives its photo list. */
    static RecyclerView rebound(RecyclerView list, int position) {
        // Rebinding the same holder repeats what the adapter does on scroll-back. Callers check
        // that the nested photo list still has exactly one item decoration afterwards.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, position));
        list.getAdapter().bindViewHolder(holder, position);
        // The row's nested photo RecyclerView shares the id R.id.list with the outer feed, so the
        // lookup is scoped to the row view.
        return holder.itemView.findViewById(R.id.list);
    }

    @Test
    public void feedPagesAndLikes() throws Exception {
        User user = login();
        for (int i = 1; i <= 25; i++) {
            post(user, "post " + i);
        }
        // Counts every post the server holds, not only the 25 made here.
        int total = api.posts().size();
        CircleActivity activity = TestSupport.open(CircleActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        until(() -> adapter(list).getData().size() > 0);
        // The first page holds 20 posts even though 25 exist.
        assertEquals(20, adapter(list).getData().size());
        // texts() joins a row's texts with "|", and row 0 must be the newest post.
        assertTrue(texts(row(list, 0)).startsWith(user.getUsername() + "|post 25|"));
        // The second page brings up to 20 more: with 25 posts, 20 + 5 = 25; with 40 or more, 40.
        failedLoadMoreComesAgain(activity, list, Math.min(40, total));

        TextView zan = row(list, 0).findViewById(R.id.zan);
        click(zan);
        // The like counter updates in the UI first; the next line checks the server's zanCount for
        // the newest post.
        until(() -> "1".contentEquals(zan.getText()));
        assertEquals(1, api.posts().get(0).get("zanCount"));
    }

    @Test
    public void unreachableApiOffersRetry() throws Exception {
        post(login(), "retry");
        apiUnreachable();
        RecyclerView list = TestSupport.open(CircleActivity.class).findViewById(R.id.list);
        // With the API down and the list empty, the single row is a reload prompt instead of a
        // post.
        until(() -> texts(row(list, 0)).equals("点击重新加载数据|"));
        assertTrue(dialog().contains("网络异常，请重试！"));
        p.setBaseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        // Clicking the prompt reloads, now against the restored address, and row 0 shows the
        // "retry" post.
        clickText(row(list, 0), "点击重新加载数据");
        until(() -> texts(row(list, 0)).contains("|retry|"));
    }

    @Test
    public void postButtonNeedsLogin() throws Exception {
        CircleActivity activity = TestSupport.open(CircleActivity.class);
        click(activity.findViewById(R.id.top_bar_right_image1));
        // started() gives the class name of the activity the click launched: the login screen
        // while logged out.
        assertEquals(LoginActivity.class.getName(), started(activity));
        login();
        // After login, the same button on the same activity instance opens the publish screen.
        click(activity.findViewById(R.id.top_bar_right_image1));
        assertEquals(PublishCircleActivity.class.getName(), started(activity));
    }

    /**
     * Writes a 4×4 PNG of one ARGB colour, for example 0xffff0000 (opaque red), to a temp file so
     * its bytes can be compared with what storage receives.
     */
    private static File image(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private static List<String> paths(PublishCircleActivity activity) throws Exception {
        // Reads the private imagePaths field by reflection. field.get returns the activity's own
        // list, so later assertions see each reorder and delete.
        Field field = PublishCircleActivity.class.getDeclaredField("imagePaths");
        field.setAccessible(true);
        return (List<String>) field.get(activity);
    }

    private static PublishCircleActivity publish(String... paths) throws Exception {
        // Grants storage access before the screen opens, so picking images is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        login();
        PublishCircleActivity activity = TestSupport.open(PublishCircleActivity.class);
        // Row 0 is the add cell, the only cell before any pick.
        pick(activity, row(activity.findViewById(R.id.list), 0), paths);
        return activity;
    }

    @Test
    public void publishUploadsPhotosAndSaves() throws Exception {
        File red = image(0xffff0000), blue = image(0xff0000ff);
        PublishCircleActivity activity = publish(red.getPath(), blue.getPath());
        // Baselines taken before any click, so the deltas below count only this publish.
        int saves = api.requestCount("api/saveStreet"), objects = oss.objects().size();
        click(activity.findViewById(R.id.top_bar_right_image));
        // With empty content, publishing shows a prompt and saves nothing, so the save count below
        // rises by exactly one.
        assertTrue(dialog().contains("请输入内容！"));
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText("photos");
        click(activity.findViewById(R.id.top_bar_right_image));
        until(activity::isFinishing);
        assertEquals(saves + 1, api.requestCount("api/saveStreet"));
        // One stored object per picked photo: 2 photos give 2 objects.
        assertEquals(objects + 2, oss.objects().size());
        assertEquals("发布成功，系统会在12个小时之内完成审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = api.posts().get(0);
        // A new post is saved with state 0.
        assertEquals(Arrays.asList("photos", 0), Arrays.asList(post.get("content"), post.get("state")));
        String[] keys = ((String) post.get("imgs")).split(",");
        // keys[0] holds blue, not red, because the last pick comes first in the image list.
        assertArrayEquals(Files.readAllBytes(blue.toPath()), oss.get("circleimg", keys[0]));
        assertArrayEquals(Files.readAllBytes(red.toPath()), oss.get("circleimg", keys[1]));

        RecyclerView feed = TestSupport.open(CircleActivity.class).findViewById(R.id.list);
        until(() -> texts(row(feed, 0)).contains("|photos|"));
        RecyclerView photos = row(feed, 0).findViewById(R.id.list);
        assertEquals(2, photos.getAdapter().getItemCount());
        // The row has photos, so rebinding it must keep a single decoration on its photo list.
        assertEquals(1, rebound(feed, 0).getItemDecorationCount());
        ImageView img = row(photos, 0).findViewById(R.id.img);
        // Images load asynchronously; the poll waits until the first photo shows pixel 0xff0000ff,
        // the blue image.
        until(() -> img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0) == 0xff0000ff);
    }

    @Test
    public void dragReordersAndDeletes() throws Exception {
        PublishCircleActivity activity = publish("/a", "/b", "/c", "/d");
        RecyclerView list = activity.findViewById(R.id.list);
        IntFunction<RecyclerView.ViewHolder> at = i -> list.getChildViewHolder(row(list, i));
        List<String> paths = paths(activity);
        List<String> before = Arrays.asList("/d", "/c", "/b", "/a", "item_add"); // the last pick comes first
        assertEquals(before, paths);
        // Moves "/a" from position 3 to 1: [d,c,b,a,add] becomes [d,a,c,b,add].
        activity.onItemMove(at.apply(3), at.apply(1));
        assertEquals(Arrays.asList("/d", "/a", "/c", "/b", "item_add"), paths);
        activity.onItemMove(at.apply(1), at.apply(3));
        assertEquals(before, paths);
        // Moving onto position 4, the add cell, changes nothing, so "item_add" stays last.
        activity.onItemMove(at.apply(1), at.apply(4));
        assertEquals(before, paths);
        // Starting a long-press drag on position 1 removes "/c" from the list.
        activity.onLongPressDragStart(at.apply(1));
        assertEquals(Arrays.asList("/d", "/b", "/a", "item_add"), paths);
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText("gone");
        click(activity.findViewById(R.id.top_bar_right_image)); // the picked files no longer exist
        until(() -> dialog().equals("图片上传失败！|"));
        // The upload-failure message is in the dialog text and is also what showing() reports.
        assertEquals("图片上传失败！|", showing());
    }
}
