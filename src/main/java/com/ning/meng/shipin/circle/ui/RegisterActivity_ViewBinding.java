package com.ning.meng.shipin.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity_ViewBinding(final RegisterActivity target, View view) {
    target.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.account = c.c(view, R.id.et_account, "field 'account'", EditText.class);
    target.password = c.c(view, R.id.et_pass, "field 'password'", EditText.class);
    target.password1 = c.c(view, R.id.et_pass1, "field 'password1'", EditText.class);
    target.agree = c.c(view, R.id.agree, "field 'agree'", ImageView.class);
    View view1 = c.b(view, R.id.register, "method 'registerAction'");
    view1.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.registerAction(v);
      }
    });
    View view2 = c.b(view, R.id.userRule, "method 'registerAction'");
    view2.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.registerAction(v);
      }
    });
    View view3 = c.b(view, R.id.privateRule, "method 'registerAction'");
    view3.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.registerAction(v);
      }
    });
    View view4 = c.b(view, R.id.agreeLayout, "method 'registerAction'");
    view4.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.registerAction(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
