/*
 * Account screen for the signed-in user. It shows the username from UserManager and offers
 * password change, logout and account deletion. Deletion first asks for confirmation in a QMUI
 * message dialog. It then posts the stored username and stored password value to api/delAccount
 * and logs out only when the reply code is 200. Logout clears the user through UserManager and
 * closes the screen without any request.
 */
package com.ning.meng.shipin.circle.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.circle.model.User;
import com.ning.meng.shipin.common.UserManager;
import com.ning.meng.shipin.entity.AdConfigModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import l.f.i.p;
import l.f.i.r;

public class UserActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.changePassword)
    View changePassword;
    @BindView(R.id.delAccount)
    ImageView delAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.login_userinfoactivity;
    }

    @Override
    protected void initViews() {
        topBar.u("个人中心");
        topBar.q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showUsername();
    }

    /**
     * Assumes a signed-in user: the result of getUser is used without a null check.
     */
    private void showUsername() {
        User user = UserManager.getInstance().getUser();
        username.setText(user.getUsername());
    }

    @OnClick
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.changePassword:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.delAccount:
                showDeleteDialog();
                break;
            case R.id.loginOut:
                // Local logout only; unlike deleteAccount, no request is sent.
                UserManager.getInstance().logout();
                finish();
                Toast.makeText(UserActivity.this, "退出登录成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showDeleteDialog() {
        // The builder is held as the base QMUIDialogBuilder type, so it is cast back to
        // MessageDialogBuilder to call show.
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("1.注销账号不是退出登录，注销后不可恢复。\n2.当您选择注销账号时，您的所有私有数据包括会员权益、将被不可恢复\n3.因您注销账号造成的会员权益损失，由用户个人承担。");

        // Cancel only closes the dialog; the delete request is reached only through the second
        // action.
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("注销", (dialog, index) -> {
            onDeleteConfirmed(dialog, index);
        });
        ((QMUIDialog.MessageDialogBuilder) builder).show();
    }

    /**
     * The dialog is closed before deleteAccount shows its loading indicator.
     */
    private void onDeleteConfirmed(QMUIDialog dialog, int index) {
        dialog.dismiss();
        deleteAccount();
    }

    private void deleteAccount() {
        showLoading("");
        r request = p.n("api/delAccount");
        // After registration the stored password is the MD5 result from RegisterActivity, not the
        // typed text.
        request.q("username", UserManager.getInstance().getUser().getUsername());
        request.q("appid", "YOUR_APP_ID");
        request.q("password", UserManager.getInstance().getUser().getPassword());
        // The reply is parsed as AdConfigModel, and only its code is read.
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the user signed in and the screen open.
                Toast.makeText(UserActivity.this, "注销失败，请重试", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onNext(AdConfigModel model) {
                dismissLoading();
                // Only code 200 logs out and closes the screen. Any other code keeps the session
                // and shows the same toast as a network failure.
                if (model.getCode() == 200) {
                    UserManager.getInstance().logout();
                    Toast.makeText(UserActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(UserActivity.this, "注销失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
