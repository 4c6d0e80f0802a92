/*
 * Robolectric tests of MyPublishActivity, which lists the logged-in user's own posts against the
 * local API server from TestSupport. Tests seed posts with CircleTest.post and set their review
 * state with api.review. They then check state icons, likes, deletion through a confirmation
 * dialog or a long press, the empty-list row, and recovery of a failed load-more.
 */
package com.ning.meng.shipin.circle.ui;

import static com.ning.meng.shipin.TestSupport.api;
import static com.ning.meng.shipin.TestSupport.click;
import static com.ning.meng.shipin.TestSupport.clickText;
import static com.ning.meng.shipin.TestSupport.login;
import static com.ning.meng.shipin.TestSupport.row;
import static com.ning.meng.shipin.TestSupport.texts;
import static com.ning.meng.shipin.TestSupport.until;
import static com.ning.meng.shipin.circle.ui.CircleTest.adapter;
import static com.ning.meng.shipin.circle.ui.CircleTest.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.TestSupport;
import com.ning.meng.shipin.circle.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPublishTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.servers();
    }

    private static RecyclerView open(int count) {
        RecyclerView list = TestSupport.open(MyPublishActivity.class).findViewById(R.id.list);
        // The screen shows a loading dialog while fetching. Once it closes, the adapter holds the
        // full result, so the count can be checked at once.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(count, adapter(list).getData().size());
        return list;
    }

    private static int state(RecyclerView list, int position) {
        ImageView state = row(list, position).findViewById(R.id.state);
        // Gives the resource id the state icon was created from, so it can be compared with
        // R.mipmap ids.
        return shadowOf(state.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ownPostsWithStatesLikeAndDelete() throws Exception {
        User user = login();
        post(user, "pass");
        post(user, "fail", "k1", "k2");
        post(user, "new");
        // api.posts() lists newest first: index 2 is "pass" and index 1 is "fail". Review values 1
        // and 2 give the pass and fail icons; "new" stays unreviewed and shows the verifying icon.
        api.review((String) api.posts().get(2).get("id"), 1);
        api.review((String) api.posts().get(1).get("id"), 2);
        RecyclerView list = open(3);
        assertEquals(R.mipmap.circle_state_verifing, state(list, 0));
        assertEquals(R.mipmap.circle_state_fail, state(list, 1));
        assertEquals(R.mipmap.circle_state_pass, state(list, 2));
        // Row 1 is the post saved with images "k1,k2", so it has a photo list to rebind.
        assertEquals(1, CircleTest.rebound(list, 1).getItemDecorationCount());

        click(row(list, 1).findViewById(R.id.zan));
        // The counter changes in the UI at once, without waiting; the server's zanCount is polled
        // afterwards.
        assertEquals("1|", texts(row(list, 1).findViewById(R.id.zan)));
        until(() -> api.posts().get(1).get("zanCount").equals(1));

        click(row(list, 1).findViewById(R.id.del));
        // Deleting asks for confirmation; "确定" is clicked in the latest dialog.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> adapter(list).getData().size() == 2);
        // After "fail" is removed, "pass" moves up to index 1 on the server.
        assertEquals("pass", api.posts().get(1).get("content"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new|", texts(row(list, 0).findViewById(R.id.content)));
    }

    @Test
    public void failedLoadMoreComesAgain() throws Exception {
        User user = login();
        for (int i = 1; i <= 25; i++) {
            post(user, "post " + i);
        }
        MyPublishActivity screen = TestSupport.open(MyPublishActivity.class);
        RecyclerView list = screen.findViewById(R.id.list);
        until(() -> adapter(list).getData().size() == 20);
        // 25 posts give a first page of 20, then all 25 after the retried load-more.
        CircleTest.failedLoadMoreComesAgain(screen, list, 25);
    }

    @Test
    public void longPressDeletesAndEmptyListSaysNoData() throws Exception {
        User user = login();
        RecyclerView list = open(0);
        // With no posts, the list shows one "暂无数据" row.
        assertEquals("暂无数据|", texts(row(list, 0)));
        post(user, "old");
        post(user, "gone");
        RecyclerView mine = open(2);
        // The long press on the newest post deletes it with no dialog click in between, leaving
        // only "old".
        row(mine, 0).performLongClick();
        until(() -> adapter(mine).getData().size() == 1);
        assertEquals("old", api.posts().get(0).get("content"));
    }
}
