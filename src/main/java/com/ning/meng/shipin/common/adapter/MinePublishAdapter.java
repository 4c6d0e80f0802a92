/*
 * Lists the user's own posts, each with a review-state icon, a photo grid, a like button and a
 * delete button. A like raises the count and redraws the row at once, then sends "api/zanStreet"
 * with the post id. Delete asks for confirmation, shows the host activity's loading dialog and
 * sends "api/delStreet". On the UI thread it removes the item only when the reply code is 200. The
 * context must be a BaseActivity, because the delete flow casts it.
 */
package com.ning.meng.shipin.common.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ning.meng.shipin.R;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.circle.model.ApiModel;
import com.ning.meng.shipin.circle.model.CircleModel;
import com.ning.meng.shipin.view.GridSpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.List;

import l.f.i.p;
import l.f.i.r;

/**
 * 我发布的动态列表，可点赞和删除
 */
public class MinePublishAdapter extends BaseQuickAdapter<CircleModel, BaseViewHolder> {
    public MinePublishAdapter(List<CircleModel> data) {
        super(R.layout.circle_mine_publish_cell, data);
    }

    /**
     * The dialog has two actions: cancel only closes it, and confirm closes it and runs the delete
     * request.
     */
    private void showDeleteDialog(CircleModel item) {
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setTitle("提示");
        // The builder variable has the generic builder type, so it is cast back to reach
        // setMessage.
        QMUIDialog.MessageDialogBuilder builder1 = (QMUIDialog.MessageDialogBuilder) builder;
        builder1.setMessage("确定删除改条动态吗？");
        builder1.addAction("取消",  new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder1.addAction(0,  "确定", 0, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                // Throws ClassCastException if the adapter's context is not a BaseActivity.
                BaseActivity currentActivity = (BaseActivity) MinePublishAdapter.this.getContext();
                currentActivity.showLoading("正在删除...");
                // p.n is given the path "api/delStreet", and q is given the post id under the key
                // "id".
                r delStreet = p.n("api/delStreet");
                delStreet.q("id", item.getId());
                DefaultObserver<ApiModel> callback = new DefaultObserver<ApiModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Nothing here fixes the thread the callbacks run on, so dialog and toast
                        // work is posted with runOnUiThread.
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On error the loading dialog is closed and the item stays in the
                                // list.
                                currentActivity.dismissLoading();
                                Toast.makeText(MinePublishAdapter.this.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onNext(final ApiModel response) {
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentActivity.dismissLoading();
                                // Only code 200 counts as success. Any other code keeps the item
                                // and shows the failure toast.
                                if (response.getCode() == 200) {
                                    // The captured CircleModel is removed by object, not by
                                    // position. notifyDataSetChanged then redraws every row.
                                    MinePublishAdapter.this.getData().remove(item);
                                    MinePublishAdapter.this.notifyDataSetChanged();
                                    Toast.makeText(MinePublishAdapter.this.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(MinePublishAdapter.this.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                };
                // Subscribing sends the request; the observer above then drives the UI.
                delStreet.asClass(ApiModel.class)
                        .subscribe(callback);
            }
        });
        builder1.create(R.style.QMUI_Dialog).show();
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleModel item) {
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.date, item.getCreateDate());
        helper.setText(R.id.readCount, item.getShowCount() + "");
        helper.setText(R.id.zan, item.getZanCount() + "");
        // State 0 shows the verifying icon and 1 the pass icon. Any other value, for example 2,
        // shows the fail icon.
        helper.setImageResource(R.id.state, item.getState() == 0 ? R.mipmap.circle_state_verifing : (item.getState() == 1?R.mipmap.circle_state_pass:R.mipmap.circle_state_fail));
        RecyclerView list = helper.getView(R.id.list);
        List<String> photos = item.getPhotos();
        if (photos != null && photos.size() != 0) {
            list.setVisibility(View.VISIBLE);
            //多图
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            list.setLayoutManager(manager);
            int space = QMUIDisplayHelper.dp2px(getContext(), 11);
            // A reused row's list already has its spacing.
            if (list.getItemDecorationCount() == 0) {
                list.addItemDecoration(new GridSpaceItemDecoration(3, space, space));
            }
            list.setAdapter(new CirclePhotoAdapter(photos));
        } else {
            list.setVisibility(View.GONE);
        }
        helper.getView(R.id.zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is raised locally before any reply. The observer below leaves every
                // callback empty, so the local count stands whatever the reply is.
                item.setZanCount(item.getZanCount() + 1);
                // The position is read at click time, so the row is redrawn wherever it is now.
                notifyItemChanged(helper.getAdapterPosition());
                r zanStreet = p.n("api/zanStreet");
                zanStreet.q("id", item.getId());
                zanStreet.asClass(ApiModel.class)
                        .subscribe(new DefaultObserver<ApiModel>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(final Throwable e) {

                            }

                            @Override
                            public void onNext(final ApiModel response) {

                            }
                        });
            }
        });
        // Delete goes through the confirmation dialog instead of sending the request directly.
        helper.getView(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(item);
            }
        });
    }
}
