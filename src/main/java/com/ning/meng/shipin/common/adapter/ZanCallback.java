/*
 * Receives the like reply for ZanClickListener and hands the result to the UI thread. A reply goes
 * to ZanSuccessRunnable and an error to ZanErrorRunnable. Both read the listener and activity kept
 * here.
 */
package com.ning.meng.shipin.common.adapter;

import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.circle.model.ApiModel;

import io.reactivex.rxjava3.observers.DefaultObserver;

class ZanCallback extends DefaultObserver<ApiModel> {
    /**
     * Package-visible so the runnables can reach the row and the activity.
     */
    final ZanClickListener listener;
    final BaseActivity activity;

    ZanCallback(ZanClickListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(final Throwable e) {
        activity.runOnUiThread(new ZanErrorRunnable(this));
    }

    @Override
    public void onNext(final ApiModel response) {
        activity.runOnUiThread(new ZanSuccessRunnable(this, response));
    }
}
