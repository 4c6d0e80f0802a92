/*
 * Signs a user in and handles the links around that. loginAction receives every click bound by the
 * generated binding and branches on the view id to validate and log in, open registration, toggle
 * the agreement checkbox, or open one of the two policy pages. A valid login sends the account and
 * the MD5 digest of the password to api/dologin. On code 200 the returned user is saved with that
 * digest and the activity finishes with RESULT_OK. onActivityResult also closes the screen when an
 * OK result arrives for request code 100.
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

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.agree)
    ImageView agree;

    @Override
    protected int getLayoutId() {
        return R.layout.login_loginactivity;
    }

    @Override
    protected void initViews() {
        topBar.u("登录");
        topBar.q(R.mipmap.login_backicon, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick
    public void loginAction(View view) {
        // msg stays empty when validation passes or for the non-login ids, so a tip appears only
        // when a check fails.
        String msg = "";
        switch (view.getId()) {
            case R.id.login:
                String acc = account.getText().toString();
                String pass = password.getText().toString();
                // The account is checked first, then the password, then the agreement, so only the
                // first missing item is reported.
                if (acc.isEmpty()) {
                    msg = "请输入账号";
                } else if (pass.isEmpty()) {
                    msg = "请输入密码";
                } else if (!agree.isSelected()){
                    // 未勾选协议时提示显示在标题栏
                    view = topBar;
                    msg = "请阅读并勾选用户协议";
                } else {
                    showLoading("正在登录...");
                    login(acc, pass);
                }
                if (!msg.isEmpty()){
                    showErrorTip(view, msg);
                }
                break;
            case R.id.register:
                RegisterActivity.start(this);
                break;
            case R.id.agreeLayout:
                // The checkbox state lives in the ImageView's selected flag. The image is swapped
                // to match it, and the login branch reads the same flag.
                agree.setSelected(!agree.isSelected());
                if(agree.isSelected()){
                    agree.setImageResource(R.mipmap.login_checkbox_sel);
                }else {
                    agree.setImageResource(R.mipmap.login_checkbox_nor);
                }
                break;
            case R.id.userRule:
                // Opening either policy page marks the agreement as accepted; this link passes 1
                // to PrivacyActivity.launcher.start and privateRule passes 0.
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.launcher.start(this, 1);
                break;
            case R.id.privateRule:
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.launcher.start(this, 0);
                break;

        }
    }

    private void login(String acc, String pass) {
        // The password is hashed once, and the same digest is both sent and later stored on the
        // saved user.
        String md5 = Md5Util.md5(pass);
        r request = p.n("api/dologin");
        request.q("appid", "YOUR_APP_ID");
        request.q("username",acc);
        request.q("pwd",md5);
        request.asClass(ApiModel.class)
                .to(RxLife.toMain(this)) //加入rxlife生命周期管理
                .subscribe(new DefaultObserver<ApiModel>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showFailTip(topBar, "登录失败");
                    }

                    @Override
                    public void onNext(ApiModel result) {
                        dismissLoading();
                        if (result.getCode()==200){
                            Toast.makeText(LoginActivity.this,"登录成功",
                                    Toast.LENGTH_LONG).show();
                            User user = result.getObj();
                            user.setPassword(md5);
                            UserManager.getInstance().saveUser(user);
                            // RESULT_OK tells a caller that used startActivityForResult, such as
                            // start(), that the login succeeded.
                            setResult(RESULT_OK);
                            finish();
                        }else {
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

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 ends this screen; any other result is passed to
        // super and otherwise ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            finish();
        }
    }
    //-------------static-------------

    public static void start(Activity owner) {

        // Request code 100 is the value the caller's onActivityResult receives when this activity
        // finishes with RESULT_OK after a login.
        owner.startActivityForResult(new Intent(owner, LoginActivity.class), 100);
    }
}
