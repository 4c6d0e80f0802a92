/*
 * Shows a paged list of circle posts in a one-column grid. Pages of 20 are loaded from
 * api/queryStreet and appended to circleList, which the adapter renders directly. The first load
 * and manual retries show a loading dialog. Scroll-driven loads increment page before calling
 * loadCircles(false), and a failed one steps page back so the same page is requested again. The
 * empty view doubles as a retry button when it shows the reload prompt, and the top bar's right
 * icon opens publishing for a logged-in user or login otherwise.
 */
package com.ning.meng.shipin.circle.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.ad.BaseTopBarActivity;
import com.ning.meng.shipin.circle.model.ApiModel;
import com.ning.meng.shipin.circle.model.CircleModel;
import com.ning.meng.shipin.common.UserManager;
import com.ning.meng.shipin.common.adapter.CircleAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;

import l.f.i.p;
import l.f.i.r;

public class CircleActivity extends BaseTopBarActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
     RecyclerView list;
    @BindView(R.id.refreshLayout)
     SmartRefreshLayout refreshLayout;
    /**
     * The backing list is shared with the adapter and is only ever appended to. Calling
     * notifyDataSetChanged after addAll is what makes the new rows appear.
     */
    private List<CircleModel> circleList;
    private CircleAdapter adapter;
    private TextView emptyView;
    /**
     * page is 1-based; the load-more listener advances it before each request.
     */
    private int pageSize = 20;
    private int page = 1;


    /**
     * dialog is true for the first load or a retry: it shows the loading dialog and leaves page
     * unchanged on failure. A false value marks a load-more, whose failure undoes the page++ the
     * listener made.
     */
    private  void loadCircles(boolean dialog) {
        if(dialog){
            showLoading("加载中...");
        }
        r request = p.n("api/queryStreet");
        request.q("appid", "YOUR_APP_ID");
        request.q("page",page);
        request.q("limit",pageSize);
        request.asClass(ApiModel.class)
                .to(RxLife.toMain(this)) //加入rxlife生命周期管理
                .subscribe(new DefaultObserver<ApiModel>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        if (!dialog) {
                            page--; // a failed load-more asks for the same page next time
                        }
                        refreshLayout.finishLoadMore();
                        emptyView.setText("点击重新加载数据");
                        adapter.notifyDataSetChanged();
                        showFailTip(topBar, "网络异常，请重试！");
                    }

                    @Override
                    public void onNext(ApiModel result) {
                        dismissLoading();
                        // A success code here is 0, unlike the 200 checked by the login and
                        // password screens.
                        if (result.getCode()==0){
                            emptyView.setText("暂无数据");
                            List<CircleModel> list = result.getData();
                            if(list != null && list.size() > 0) {
                                circleList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                            // Load-more stays open while the collected rows are fewer than the
                            // server total. For example, with count 45, pages 1 and 2 give 40 rows
                            // and loading continues; page 3 adds 5 for 45, and finishLoadMore(0,
                            // true, true) then marks that no more data remains.
                            if (circleList.size() < result.getCount()) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMore(0, true, true);
                            }
                        }else {
                            if (!dialog) {
                                page--;
                            }
                            refreshLayout.finishLoadMore();
                            emptyView.setText("点击重新加载数据");
                            if (TextUtils.isEmpty(result.getMsg())){
                                showFailTip(topBar, "网络异常，请重试！");
                            }else {
                                showFailTip(topBar, result.getMsg());
                            }
                        }
                    }
                });
    }

    @Override

    protected int getLayoutId() {
        return R.layout.fragment_circle_ui;
    }

    @Override

    protected void initViews() {

        topBar.u("社区");

        topBar.q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                finish();
            }
        });


        topBar.s(R.mipmap.login_post_icon, R.id.top_bar_right_image1).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                if (UserManager.getInstance().isLoggedIn()){
                    startActivity(new Intent(CircleActivity.this, PublishCircleActivity.class));
                }else {
                    startActivity(new Intent(CircleActivity.this, LoginActivity.class));
                }
            }
        });

        circleList = new ArrayList<>();
        adapter = new CircleAdapter(circleList);
        GridLayoutManager layoutManager = new GridLayoutManager(this,1);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // 空视图
        emptyView = (TextView) LayoutInflater.from(this).inflate(R.layout.login_load_error_view, null);
        emptyView.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // Clicks reload only while the empty view shows the reload prompt set after a
                // failure; with the "no data" text they do nothing. A retry requests the current
                // page value.
                if (emptyView.getText().toString().equals("点击重新加载数据")){
                    loadCircles(true);
                }
            }
        });

        // Pull-to-refresh is off, so besides the first load only load-more and the empty-view
        // retry call loadCircles.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                loadCircles(false);
            }
        });
        loadCircles(true);// 第一次加载数据
    }
}
