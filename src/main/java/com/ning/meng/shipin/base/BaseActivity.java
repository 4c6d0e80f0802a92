/*
 * Base screen for the app's activities. onCreate sets the status bar style and the opening
 * transition, sets the layout from getLayoutId, binds views with ButterKnife, and then calls the
 * initViews and afterInitViews hooks, in that order. Subclasses also get one loading dialog and
 * one timed tip dialog at a time. Both are held in fields, so a new dialog closes the old one and
 * onDestroy cancels whatever remains. finish adds the back transition, and onActivityResult calls
 * a hook for request code 1025.
 */
package com.ning.meng.shipin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both fields point to this activity itself. They are set in onCreate and stay null until it
     * runs.
     */
    protected Activity activity;
    protected Context context;

    /**
     * The fields hold only the latest dialog of each kind: the tip from showFailTip or
     * showErrorTip, and the dialog from showLoading.
     */
    private QMUITipDialog loadingDialog, tipDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Subclasses return true to get a translucent status bar instead of light mode. onCreate reads
     * this once, so a later change has no effect.
     */
    public boolean isImmersive(){
        return false;
    }
    /**
     * Runs after the opening transition is set but before setContentView, so a subclass can
     * prepare state that the layout or the binding needs.
     */
    protected void beforeCreate(){}

    protected void afterInitViews(){}

    /**
     * Shows a tip with the fail icon for one second. The view is used only to post the delayed
     * dismiss 1000 ms later.
     */
    public void showFailTip(View view, String str) {
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        tipDialogBuilder.setTipWord(str);
        dismissTimedDialog(this.tipDialog);
        QMUITipDialog dialog = this.tipDialog = tipDialogBuilder.create();
        this.tipDialog.show();
        // The lambda captures the local dialog, not the field, so when a later tip replaces the
        // field, this timer still closes only its own tip.
        view.postDelayed(() -> dismissTimedDialog(dialog), 1000);
    }

    /**
     * Closes the given tip if it still shows. A newer tip closes the one before it, so one shows at
     * a time, and each delayed callback closes only its own tip.
     */
    private void dismissTimedDialog(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Each call first closes the loading dialog still shown, so one shows at a time and
     * dismissLoading closes it.
     */
    public void showLoading(String str) {
        dismissLoading();
        QMUITipDialog.Builder dialogBuilder = new QMUITipDialog.Builder(this);
        dialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        dialogBuilder.setTipWord(str);
        this.loadingDialog = dialogBuilder.create();
        this.loadingDialog.show();
    }
    /**
     * Keeps the reference after dismissing, so onDestroy still cancels the dialog. A null field is
     * skipped.
     */
    public void dismissLoading() {
        AppCompatDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * Same flow and one-second timer as showFailTip, but with the info icon.
     */
    public void showErrorTip(View view, String str) {
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        tipDialogBuilder.setTipWord(str);
        dismissTimedDialog(this.tipDialog);
        QMUITipDialog dialog = this.tipDialog = tipDialogBuilder.create();
        this.tipDialog.show();
        view.postDelayed(() -> dismissTimedDialog(dialog), 1000);
    }
    /**
     * Called from onActivityResult only for request code 1025. The default only prints a line to
     * standard output.
     */
    protected void onSystemPermissionBack(){
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the back animation replaces the exit transition of this
        // finish.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code reaches the hook. Every other result goes only to super.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        this.context = this;
        this.activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Order matters here: setContentView must come before ButterKnife.bind, which looks views
        // up in the layout. initViews comes after bind so the bound fields are already set.
        beforeCreate();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        afterInitViews();
    }
    @Override
    protected void onDestroy() {
        // The check skips unregister for activities that never registered with the default
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelling the dialogs keeps them from outliving the window. A pending dismiss then
        // finds its tip no longer showing.
        if (this.tipDialog != null) {
            this.tipDialog.cancel();
            // Nulling the fields means a later dismissLoading finds nothing to close.
            this.tipDialog = null;
        }
        if (this.loadingDialog != null) {
            this.loadingDialog.cancel();
            this.loadingDialog = null;
        }
    }
}
