/*
 * Shows the signed-in user's own posts in a single-column list and loads them page by page from
 * api/queryStreet as the user scrolls. A long press deletes a post through api/delStreet.
 * initViews builds the adapter over publishList, sets an empty view that also works as a retry
 * button, registers the load-more listener and starts the first load. loadPublishes appends each
 * page to publishList. It then compares the list's size with the server's count to tell the
 * refresh layout whether more pages remain. List loads treat code 0 as success, and deletes treat
 * code 200 as success.
 */
package com.ning.meng.shipin.circle.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.circle.model.ApiModel;
import com.ning.meng.shipin.circle.model.CircleModel;
import com.ning.meng.shipin.common.UserManager;
import com.ning.meng.shipin.common.adapter.MinePublishAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;

import l.f.i.p;
import l.f.i.r;

public class MyPublishActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * page is 1-based and moves forward before each load-more request, and back when that request
     * fails; pageSize is sent as the request's limit.
     */
    private int pageSize = 20;
    private int page = 1;

    /**
     * Built once in initViews over publishList; the load and delete callbacks change publishList
     * and then notify it.
     */
    private MinePublishAdapter adapter;
    /**
     * Grows only by appending pages in arrival order, and shrinks only by a confirmed delete.
     */
    private List<CircleModel> publishList;
    /**
     * Its text doubles as a state flag, because the click handler reloads only while it shows the
     * retry text.
     */
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.login_mypublish_ui;
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        topBar.u("我的发布");

 topBar.q(R.mipmap.icon_back, R.id.top_bar_right_image1).setOnClickListener(view->goBack(view));

        publishList = new ArrayList<>();
        adapter = new MinePublishAdapter(publishList);
        // Any long press handled here starts deleting the post at that position, with no confirmation
        // step.
        adapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int position) {
                deletePublish(position);
                return false;
            }
        });

        // A span count of 1 lays the grid out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);

        // Inflated with no parent so the adapter can show it whenever publishList is empty.
        emptyView = (TextView)LayoutInflater.from(this).inflate(R.layout.login_load_error_view, null);
        emptyView.setText("暂无数据");

        adapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = emptyView.getText().toString();
                // Matches only the text set by the two failure paths; while it reads the "no data"
                // text, taps do nothing. The retry passes true, so page is left unchanged if it
                // fails again.
                if(content.equals("点击重新加载数据"))
                {
                    loadPublishes(true);
                }
            }
        });
        // Pull-to-refresh is off, so after a failure the empty view's retry is the only way to
        // reload the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Example with a server count of 45: pages 1, 2 and 3 bring 20, 20 and 5 posts.
                page ++;
                loadPublishes(false);
            }
        });

        loadPublishes(true);
    }

    /**
     * isShowTip is true for the first load and for retries, which show a loading tip. It is false
     * for load-more, whose failures roll back the page advanced in the listener.
     */
    private void loadPublishes(boolean isShowTip)
    {
        if(isShowTip)
        {
            showLoading("加载中...");
        }

        r request = p.n("api/queryStreet");
        request.q("userId", UserManager.getInstance().getUser().getId());
        request.q("page", page);
        request.q("limit", pageSize);

        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<ApiModel>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                if (!isShowTip) {
                    page--;
                }
                // Ends the footer's loading state so that a later load-more can start again.
                refreshLayout.finishLoadMore();
                emptyView.setText("点击重新加载数据");
                // Redraws so that an empty list shows the empty view with its new retry text.
                adapter.notifyDataSetChanged();
                showFailTip(topBar, "网络异常，请重试！");
            }

            @Override
            public void onNext(ApiModel model) {
                dismissLoading();

                if(model.getCode() == 0)
                {
                    emptyView.setText("暂无数据");
                    List<CircleModel> list = model.getData();
                    // An empty or null page appends nothing, but the footer is still finished
                    // below.
                    if(list != null && list.size() > 0)
                    {
                        publishList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    // Example: with a count of 45, after page 3 the size reaches 45, so the else
                    // branch finishes with noMoreData set and auto load-more stops.
                    if(publishList.size() < model.getCount())
                    {
                        refreshLayout.finishLoadMore();
                    }
                    else
                    {
                        refreshLayout.finishLoadMore(0, true, true);
                    }
                }
                else
                {
                    // A nonzero code gets the same rollback as a transport error, so the same page
                    // is asked for again.
                    if (!isShowTip) {
                        page--;
                    }
                    refreshLayout.finishLoadMore();
                    emptyView.setText("点击重新加载数据");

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

    /**
     * The position captured at the long press is used both to read the item now and to remove the
     * row when the response arrives.
     */
    private void deletePublish(final int position)
    {
        showLoading("请稍后...");

        CircleModel circle = adapter.getItem(position);
        r request = p.n("api/delStreet");
        request.q("id", circle.getId());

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

                if(model.getCode() == 200)
                {
                    // Removes from the backing list and notifies just that row, so other rows keep
                    // their state.
                    publishList.remove(position);
                    adapter.notifyItemRemoved(position);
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

}
