/*
 * Handles a like tap in CircleAdapter. It shows the activity's loading dialog and sends
 * "api/zanStreet" with the post id. Updating the count and closing the dialog are left to
 * ZanCallback. Unlike MinePublishAdapter, the count rises only after a reply with code 200.
 */
package com.ning.meng.shipin.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.circle.model.ApiModel;
import com.ning.meng.shipin.circle.model.CircleModel;

import l.f.i.p;
import l.f.i.r;

class ZanClickListener implements View.OnClickListener {
    /**
     * Kept for the callback chain. The model and holder are used to update the count; recyclerView
     * is the view that posts the tip's timed dismiss.
     */
    final CircleAdapter adapter;
    final CircleModel model;
    final BaseViewHolder holder;
    final RecyclerView recyclerView;

    ZanClickListener(CircleAdapter adapter, CircleModel model, BaseViewHolder holder, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException if the adapter's context is not a BaseActivity.
        BaseActivity currentActivity = (BaseActivity) adapter.getContext();
        currentActivity.showLoading("请稍后...");
        r zanStreet = p.n("api/zanStreet");
        zanStreet.q("id", model.getId());
        // The callback keeps this listener and the activity so the runnables can reach both later.
        ZanCallback callback = new ZanCallback(this, currentActivity);
        zanStreet.asClass(ApiModel.class)
                .subscribe(callback);
    }
}
