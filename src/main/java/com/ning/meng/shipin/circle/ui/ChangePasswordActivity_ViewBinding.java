/*
 * Binds ChangePasswordActivity's top bar and three password fields by id, each as a required view
 * of its declared type, and routes clicks on the edit button to editAction with the clicked view.
 */
package com.ning.meng.shipin.circle.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'" , QMUITopBarLayout.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'" , EditText.class);
        target.password1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'password1'" , EditText.class);
        target.password2 = Utils.findRequiredViewAsType(source, R.id.et_pass2, "field 'password2'" , EditText.class);
        // A DebouncingOnClickListener drops a second click that arrives right after the first, so
        // one quick double tap does not start two password updates.
        Utils.findRequiredView(source, R.id.edit, "method 'editAction'").setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View source) {

                target.editAction(source);
            }
        });

    }

    @Override

    public void unbind() {

    }
}
