/*
 * Registration screen. It checks the account, password and confirmation and requires the agreement
 * box, then posts the username and the MD5 of the password to api/doRegister. On code 200 it
 * stores the returned User, with the hashed password, through UserManager, sets RESULT_OK and
 * closes. The agreement state lives only in the agree ImageView's selected flag, which opening
 * either rule page also sets. RegisterActivity_ViewBinding routes the four clickable views to
 * registerAction.
 */
package com.ning.meng.shipin.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.activity.PrivacyActivity;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.circle.model.ApiModel;
import com.ning.meng.shipin.circle.model.User;
import com.ning.meng.shipin.common.Md5Util;
import com.ning.meng.shipin.common.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import l.f.i.p;
import l.f.i.r;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;
    @BindView(R.id.agree)
    ImageView agree;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Starts the screen for a result with request code 100, so the caller learns of a successful
     * registration in onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_registeractivity;
    }

    @Override
    protected void initViews() {
        topBar.u("注册");
        topBar.q(R.mipmap.login_backicon, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick
    public void registerAction(View view) {
        switch (view.getId()) {
            case R.id.agreeLayout:
                // The selected flag is the agreement state that the register branch reads; the
                // icon is swapped to match it.
                agree.setSelected(!agree.isSelected());
                if (agree.isSelected()) {
                    agree.setImageResource(R.mipmap.login_checkbox_sel);
                } else {
                    agree.setImageResource(R.mipmap.login_checkbox_nor);
                }
                break;
            case R.id.privateRule:
                // Opening a rule page counts as agreeing, so the box is ticked before the page
                // starts; this link passes 0 and the user rule passes 1.
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.launcher.start(this, 0);
                break;
            case R.id.userRule:
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.launcher.start(this, 1);
                break;
            case R.id.register:
                View v = view;
                String username = account.getText().toString();
                String pwd = password.getText().toString();
                String pwd1 = password1.getText().toString();
                String err = null;
                // Checks run in this order and only the first failure is shown; for example
                // account "abc" stops at the length check even if the passwords also differ.
                if (username.isEmpty()) {
                    err = "请输入账号";
                } else if (username.length() < 6) {
                    err = "账号的长度不能少于6个字符";
                } else if (pwd.isEmpty()) {
                    err = "请输入密码";
                } else if (pwd.length() < 6) {
                    err = "密码的长度不能少于6个字符";
                } else if (!pwd.equals(pwd1)) {
                    err = "密码不一致";
                } else if (!agree.isSelected()) {
                    // Only the agreement error is anchored to the top bar; the other errors use
                    // the register button.
                    v = topBar;
                    err = "请阅读并勾选用户协议";
                }
                if (err != null) {
                    showErrorTip(v, err);
                    return;
                }
                showLoading("请稍后...");
                // The plain password is hashed here and never sent; the same hash is kept for the
                // stored user below.
                final String encodePwd = Md5Util.md5(pwd);
                final View anchor = view;
                r request = p.n("api/doRegister");
                request.q("appid", "YOUR_APP_ID");
                request.q("username", username);
                request.q("pwd", encodePwd);
                request.q("loginType", "1");
                // The reply is parsed as ApiModel and observed through RxLife.toMain(this), so the
                // callbacks run on the main thread, tied to this activity.
                request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<ApiModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parse failure ends here with the generic network
                        // message, after the loading dialog is closed.
                        dismissLoading();
                        showFailTip(anchor, "网络异常，请重试！");
                    }

                    @Override
                    public void onNext(ApiModel model) {
                        dismissLoading();
                        // Code 200 means success and code 1 means the account exists. Any other
                        // code shows the server message, or the generic network message when that
                        // message is empty.
                        if (model.getCode() == 200) {
                            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                            User user = model.getObj();
                            // UserActivity later reads this password value from UserManager's user
                            // and sends it when deleting the account.
                            user.setPassword(encodePwd);
                            UserManager.getInstance().saveUser(user);
                            // RESULT_OK tells the activity that called start that registration
                            // succeeded.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            if (model.getCode() == 1) {
                                showFailTip(anchor, "账号已存在");
                            } else if (!TextUtils.isEmpty(model.getMsg())) {
                                showFailTip(anchor, model.getMsg());
                            } else {
                                showFailTip(anchor, "网络异常，请重试！");
                            }
                        }
                    }
                });
                break;
        }
    }
}
