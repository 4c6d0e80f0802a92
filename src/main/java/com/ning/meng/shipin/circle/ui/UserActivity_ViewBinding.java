/*
 * Binds UserActivity's top bar, username text, password-change row and delete icon to its fields.
 * It routes clicks on the last two, and on the logout view, to btnClick, each through a
 * DebouncingOnClickListener. The logout view is looked up only to attach its listener and is
 * stored in no field.
 */
package com.ning.meng.shipin.circle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UserActivity_ViewBinding implements Unbinder {
  public UserActivity_ViewBinding(final UserActivity target, View view) {
    target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.username = Utils.findRequiredViewAsType(view, R.id.username, "field 'username'", TextView.class);
    // Every lookup here is required, so a missing id makes the constructor throw.
    View view1 = Utils.findRequiredView(view, R.id.changePassword, "field 'changePassword' and method 'btnClick'");
    target.changePassword = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.delAccount, "field 'delAccount' and method 'btnClick'");
    // castView checks that the view already found is an ImageView before assigning it;
    // changePassword stays a plain View.
    target.delAccount = Utils.castView(view2, R.id.delAccount, "field 'delAccount'", ImageView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.loginOut, "method 'btnClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
