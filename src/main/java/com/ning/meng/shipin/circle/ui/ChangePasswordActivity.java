/*
 * Lets a signed-in user change the password. editAction checks the three fields in order and stops
 * at the first rule that fails, then sends the MD5 digests of the old and new passwords to
 * api/updatePsw. The reply comes back on the main thread and is tied to this activity's lifetime
 * through RxLife. On code 200 the returned user is stored with the new digest and the screen
 * closes; otherwise a tip shows the server message or a generic network text.
 */
package com.ning.meng.shipin.circle.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ning.meng.shipin.R;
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

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;
    @BindView(R.id.et_pass2)
    EditText password2;
    @Override
    protected int getLayoutId() {
        return R.layout.login_changepasswordactivity;
    }

    @Override
    protected void initViews() {
        topBar.u("修改密码");
        topBar.q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @OnClick
    public void editAction(View view) {
        String oldPass = password.getText().toString();
        String newPass = password1.getText().toString();
        String newPass2 = password2.getText().toString();
        // The checks run in order, so only one tip shows. For example, a new password "abcde" with
        // a confirmation of "xyz" reports only the length rule, because the mismatch check is
        // never reached.
        if (oldPass.isEmpty()) {
            showErrorTip(view, "请输入旧密码");
        } else if (newPass.isEmpty()) {
            showErrorTip(view, "请输入新密码");
        } else if (newPass.length() < 6) {
            showErrorTip(view, "新密码的长度不能少于6个字符");
        } else if (!newPass2.equals(newPass)) {
            showErrorTip(view, "密码不一致");
        } else {
            showLoading("请稍后...");
            // The new digest is kept in a local so that the exact value sent to the server can
            // also be written onto the saved user after success.
            String newPass3 = Md5Util.md5(newPass);
            r request = p.n("api/updatePsw");
            request.q("appid", "YOUR_APP_ID");
            request.q("username", UserManager.getInstance().getUser().getUsername());
            request.q("oldPsw", Md5Util.md5(oldPass));
            request.q("newPsw", newPass3);

            request.asClass(ApiModel.class)
                    .to(RxLife.toMain(this)) //加入rxlife生命周期管理
                    .subscribe(new DefaultObserver<ApiModel>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            showFailTip(view, "密码修改失败");
                        }

                        @Override
                        public void onNext(ApiModel result) {
                            dismissLoading();
                            if (result.getCode() == 200) {
                               Toast.makeText(ChangePasswordActivity.this,"密码修改成功",
                                       Toast.LENGTH_LONG).show();
                                // The user saved locally comes from the reply, with its password
                                // replaced by the new digest, so the stored copy matches what was
                                // just sent.
                                User user = result.getObj();
                                user.setPassword(newPass3);
                                UserManager.getInstance().saveUser(user);
                               finish();
                            } else {
                                // A non-200 code whose message is null or empty falls back to the
                                // generic network tip shown on the top bar.
                                if (TextUtils.isEmpty(result.getMsg())) {
                                    showFailTip(topBar, "网络异常，请重试！");
                                } else {
                                    showFailTip(topBar, result.getMsg());
                                }
                            }
                        }
                    });
        }
    }
}
