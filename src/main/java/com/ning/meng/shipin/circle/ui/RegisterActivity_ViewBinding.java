/*
 * Wires RegisterActivity's layout to its fields and its click handler. It looks up the top bar,
 * account field, both password fields and the agreement icon. It then routes clicks on the
 * register button, both rule links and the agreement row to registerAction. Each listener is a
 * butterknife DebouncingOnClickListener, which ignores a second click that arrives before the
 * first one has been handled.
 */
package com.ning.meng.shipin.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity_ViewBinding(final RegisterActivity target, View view) {
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.account = Utils.findRequiredViewAsType(view, R.id.et_account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(view, R.id.et_pass, "field 'password'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(view, R.id.et_pass1, "field 'password1'", EditText.class);
    target.agree = Utils.findRequiredViewAsType(view, R.id.agree, "field 'agree'", ImageView.class);
    // All four views share registerAction, which tells them apart by view id.
    View view1 = Utils.findRequiredView(view, R.id.register, "method 'registerAction'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerAction(v);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.userRule, "method 'registerAction'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerAction(v);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.privateRule, "method 'registerAction'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerAction(v);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.agreeLayout, "method 'registerAction'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerAction(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
