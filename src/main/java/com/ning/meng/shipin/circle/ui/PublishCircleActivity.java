/*
 * Lets the user write a post, add up to nine images to a four-column grid, reorder them by
 * dragging, drop one on a delete bar to remove it, and then publish. imagePaths is the one list
 * behind the grid and holds local image paths plus an "item_add" marker. New picks go in front of
 * that marker. Drag callbacks set isDragging, raise the grid and show or hide the delete bar.
 * Publishing first uploads the real image paths through OssUploader, then sends the text and the
 * returned paths, joined with commas, to api/saveStreet.
 */
package com.ning.meng.shipin.circle.ui;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ning.meng.shipin.R;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.circle.model.ApiModel;
import com.ning.meng.shipin.circle.oss.OssUploader;
import com.ning.meng.shipin.circle.oss.UploadCallback;
import com.ning.meng.shipin.common.UserManager;
import com.ning.meng.shipin.utils.MediaPathUtils;
import com.ning.meng.shipin.utils.PictureStyles;
import com.ning.meng.shipin.view.GridSpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import g.c.a.d_2;
import g.c.a.k_2;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l.f.i.p;
import l.f.i.r;

public class PublishCircleActivity extends BaseActivity implements DragListener, com.ning.meng.shipin.circle.ui.ItemClickListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.rl_delete)
    View rlDelete;

    @BindView(R.id.content_edit_text)
    EditText content_edit_text;

    @BindView(R.id.tv_delete_tips)
    TextView tvDelete;

    /**
     * Its size includes the "item_add" marker, which the picker limit and submit both account for.
     */
    private List<String> imagePaths = new ArrayList<>();
    private FeedImageAdapter adapter;

    /**
     * Set when a drag starts and cleared in onDragReleased; the touch listener reads it so the
     * grid is not lowered mid-drag.
     */
    private boolean isDragging;

    @Override
    protected int getLayoutId() {
        return R.layout.publish_circle_ui;
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        topBar.u("发布动态");

 topBar.q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(view->goBack(view));
        topBar.t("发表", R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Four columns with 15 dp spacing both ways; the decoration is given the same span count.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        int padding = QMUIDisplayHelper.dp2px(this, 15);
        list.addItemDecoration(new GridSpaceItemDecoration(4, padding, padding));

        setupDragList();
        setupItemTouch();
    }

    private void submit()
    {
        final String content = content_edit_text.getText().toString();
        if(TextUtils.isEmpty(content))
        {
            showFailTip(topBar, "请输入内容！");
            return;
        }

        showLoading("正在发布");
        // A size above 1 means there is something besides the marker; only those entries are
        // uploaded.
        if(imagePaths.size() > 1)
        {
            ArrayList<String> array = new ArrayList<>();
            for(String path : imagePaths)
            {
                if(!path.equals("item_add"))
                {
                    array.add(path);
                }
            }

            OssUploader.getInstance().uploadFiles(array, new UploadCallback() {
                @Override
                public void onResult(Object result) {
                    // A null result means the upload failed; otherwise the result is treated as
                    // the list of uploaded paths for savePublish.
                    if(result != null)
                    {
                        savePublish(content, (List)result);
                    }
                    else
                    {
                        dismissLoading();
                        showFailTip(topBar, "图片上传失败！");
                    }
                }
            });
        }
        else
        {
            savePublish(content, null);
        }
    }

    private void savePublish(String content, List paths)
    {
        StringBuffer buffer = null;
        // Example: paths [a, b, c] become "a,b,c". With no paths the buffer stays null and imgs is
        // sent as an empty string.
        if(paths != null && paths.size() > 0)
        {
            buffer = new StringBuffer();

            for(int i = 0; i < paths.size(); i ++)
            {
                buffer.append(paths.get(i));
                if(i < (paths.size() - 1))
                {
                    buffer.append(",");
                }
            }
        }

        r request = p.n("api/saveStreet");
        request.q("appid", "YOUR_APP_ID");
        request.q("userId", UserManager.getInstance().getUser().getId());
        request.q("content", content);
        request.q("name", UserManager.getInstance().getDisplayName());
        request.q("imgs", buffer != null ? buffer.toString() : "");

        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<ApiModel>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showFailTip(topBar, "网络异常，请重试！");
            }

            @Override
            public void onNext(ApiModel model) {
                dismissLoading();

                // Success here is code 200, as for every action; only the list calls answer 0.
                if(model.getCode() == 200)
                {
                    // Closes the screen only after a successful save; on failure the text and
                    // images stay in place so the user can retry.
                    Toast.makeText(PublishCircleActivity.this, "发布成功，系统会在12个小时之内完成审核", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else
                {
                    if(TextUtils.isEmpty(model.getMsg()))
                    {
                        showFailTip(topBar, "网络异常，请重试！");
                    }
                    else
                    {
                        showFailTip(topBar, model.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onBottomStateChanged(boolean active) {
        // active means the dragged item is over the delete bar, which then turns a darker red and
        // changes its hint.
        String text = active ? "松手即可删除" : "拖动到此处删除";
        String coloString = active ? "#C4373A" : "#E75452";
        rlDelete.setBackgroundColor(Color.parseColor(coloString));
        tvDelete.setText(text);
    }

    @Override
    public void onDragReleased() {
        // Pairs with the touch listener, which skips lowering on ACTION_UP while isDragging is
        // true; the elevation is reset here instead.
        isDragging = false;
        ViewCompat.setElevation(list, 0);
    }

    private void setupDragList() {
        // placeholder entry shown as the add-image cell
        imagePaths.add("item_add");

        adapter = new FeedImageAdapter(this, imagePaths);
        adapter.setItemClickListener(this);
        list.setAdapter(adapter);

        // keeps the list raised while it is touched or an item is being dragged
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    ViewCompat.setElevation(list, 2);
                } else if (event.getAction() == MotionEvent.ACTION_UP && !isDragging) {
                    ViewCompat.setElevation(list, 0);
                }
                return false;
            }
        });
    }

    private void setupItemTouch() {
        ItemDragCallback callback = new ItemDragCallback();
        callback.setDragListener(this);

        (new ItemDragHelper(callback)).attachToRecyclerView(list);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int actionState) {
        // State 2 marks a drag start here, raising the drag flag and showing the bar; state 0
        // hides the bar.
        if (actionState == 2) {
            isDragging = true;
            animateDeleteBar(true);
        } else if (actionState == 0) {
            animateDeleteBar(false);
        }
    }

    @Override
    public void onLongPressDragStart(RecyclerView.ViewHolder viewHolder) {
        // Removes the held image from view and from imagePaths. Both position reads come before
        // the adapter is notified, so they give the same index.
        viewHolder.itemView.setVisibility(View.GONE);

        imagePaths.remove(viewHolder.getAdapterPosition());
        adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
    }

    private void animateDeleteBar(final boolean toShow) {
        // Showing sets the bar visible, slides it up 63 dp and fades it in over 3 ms. Hiding sets
        // it GONE at once and then resets its offset and alpha with the default duration.
        int bottomMargin = QMUIDisplayHelper.dp2px(this, 63);
        ViewPropertyAnimatorCompat animator;
        if (toShow) {
            rlDelete.setVisibility(View.VISIBLE);
            animator = ViewCompat.animate(rlDelete);
            animator.setDuration(3);
            animator.translationY(-bottomMargin);
            animator.alpha(1);
        } else {
            rlDelete.setVisibility(View.GONE);
            animator = ViewCompat.animate(rlDelete);
            animator.translationY(0);
            animator.alpha(0);
        }
        animator.start();
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // Returns true without moving when the two rows differ in view type or the source row is
        // of type 0.
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()
                || (srcHolder.getItemViewType() == 0)) {
            return true;
        }

        int srcPos = srcHolder.getAdapterPosition();
        int targetPos = targetHolder.getAdapterPosition();

        // Adjacent swaps shift each item in between by one place. Example: moving index 0 to 2 in
        // [A, B, C, item_add] gives [B, C, A, item_add].
        if (srcPos < targetPos) {
            for (int i = srcPos; i < targetPos; i++) {
                Collections.swap(imagePaths, i, i + 1);
            }
        } else {
            for (int i = srcPos; i > targetPos; i--) {
                Collections.swap(imagePaths, i, i - 1);
            }
        }

        adapter.notifyItemMoved(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
        return false;
    }

    @Override
    public void onItemClick(int pos) {
        String path = imagePaths.get(pos);
        // Only the marker cell reacts to a click; taps on images do nothing.
        if(path.equals("item_add"))
        {
            k_2 permissions = k_2.n(PublishCircleActivity.this);

            // Asks through k_2 for READ_EXTERNAL_STORAGE; callback a opens the gallery only when
            // all permissions are granted, and otherwise shows a toast.
            permissions.g(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.i(new g.c.a.e_2() {
                @Override
                public void a(List<String> permissions, boolean all) {
                    if(all)
                    {
                        PictureSelectionModel selector = PictureSelector.create(PublishCircleActivity.this).openGallery(PictureMimeType.ofImage());
                        // Subtracting the list size, marker included, caps the total at nine
                        // images. Example: three images plus the marker gives a size of 4, so 6
                        // more may be picked.
                        selector.maxSelectNum(10 - imagePaths.size());
                        selector.imageEngine(PictureStyles.create());
                        selector.forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> medias) {
                                if(medias != null)
                                {
                                    for(int i = 0; i < medias.size(); i ++)
                                    {
                                        LocalMedia media = medias.get(i);
                                        String path = MediaPathUtils.getPath(media);
                                        // Inserting each path at index 0 keeps the marker last but
                                        // reverses the picked order: picking A then B gives [B, A,
                                        // item_add].
                                        imagePaths.add(0, path);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    else
                    {
                        Toast.makeText(PublishCircleActivity.this, "无法访问本地相册！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void b(List permissions, boolean never) {
                    d_2.a(this, permissions, never);
                }
            });
        }
    }
}
