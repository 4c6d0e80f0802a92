package com.ning.meng.shipin.common.adapter;

import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.circle.model.ApiModel;

/**
 * Both outcomes are posted with runOnUiThread before they touch views or dialogs.
 */
class ZanCallback extends h.a.a.g.a<ApiModel> {
    final ZanClickListener listener;
    final BaseActivity activity;

    ZanCallback(ZanClickListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b(final Throwable e) {
        activity.runOnUiThread(new ZanErrorRunnable(this));
    }

    @Override
    public void f(final ApiModel response) {
        activity.runOnUiThread(new ZanSuccessRunnable(this, response));
    }
}
