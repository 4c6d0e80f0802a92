/*
 * Runs on the UI thread after a failed like request: it closes the loading dialog and shows a
 * one-second network-error tip.
 */
package com.ning.meng.shipin.common.adapter;

class ZanErrorRunnable implements Runnable {
    final ZanCallback callback;

    ZanErrorRunnable(ZanCallback callback) {
        this.callback=callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.showFailTip(callback.listener.recyclerView , "网络异常，请重试！");
    }
}
