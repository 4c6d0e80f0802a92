/*
 * Applies a like reply on the UI thread. Code 200 raises the model's count by one and writes it
 * into the held row's zan text. Any other code shows a fail tip with the server message, or with a
 * network-error text when the message is null or empty. The loading dialog is closed in both
 * cases.
 */
package com.ning.meng.shipin.common.adapter;

import android.text.TextUtils;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.circle.model.ApiModel;
import com.ning.meng.shipin.circle.model.CircleModel;

class ZanSuccessRunnable implements Runnable {
    final ZanCallback callback;
    final ApiModel response;

    ZanSuccessRunnable(ZanCallback callback, ApiModel response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.getCode() == 200) {
            CircleModel model=callback.listener.model;
            model.setZanCount(model.getZanCount() + 1);
            // Sets the text on the held view directly instead of notifying the adapter, so only
            // this view changes.
            callback.listener.holder.setText(R.id.zan, callback.listener.model.getZanCount() + "");
            callback.activity.dismissLoading();
        } else {
            callback.activity.dismissLoading();
            if (TextUtils.isEmpty(response.getMsg())) {
                callback.activity.showFailTip(callback.listener.recyclerView , "网络异常，请重试！");
            } else {
                callback.activity.showFailTip(callback.listener.recyclerView , response.getMsg());
            }
        }
    }
}
