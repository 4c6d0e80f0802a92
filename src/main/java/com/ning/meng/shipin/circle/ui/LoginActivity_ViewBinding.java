/*
 * Binds LoginActivity's top bar, account and password fields and agreement image by id. It then
 * routes clicks from five views (login, register, userRule, privateRule and agreeLayout) to the
 * single loginAction method, which tells them apart by view id. Each listener is a
 * DebouncingOnClickListener, so a second click right after the first is dropped.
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

public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {

        // A required lookup fails at bind time if the id is missing from the layout or its view is
        // not of the declared type, rather than leaving the field null.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'" , QMUITopBarLayout.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'" , EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'" , EditText.class);
        target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'" , ImageView.class);
        // The view passed to doClick is the clicked one, so the getId switch in loginAction sees
        // R.id.login for this listener.
        Utils.findRequiredView(source, R.id.login, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View source) {

                target.loginAction(source);
            }
        });
        Utils.findRequiredView(source, R.id.register, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View source) {

                target.loginAction(source);
            }
        });
        Utils.findRequiredView(source, R.id.userRule, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View source) {

                target.loginAction(source);
            }
        });
        Utils.findRequiredView(source, R.id.privateRule, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View source) {

                target.loginAction(source);
            }
        });
        // The toggle click is taken on agreeLayout rather than on the agree image, and loginAction
        // then updates the image's selected state and icon.
        Utils.findRequiredView(source, R.id.agreeLayout, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View source) {

                target.loginAction(source);
            }
        });

    }

    @Override

    public void unbind() {

    }
}
