package com.ning.meng.shipin.circle.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {

        target.topBar = c.c(source, R.id.topbar, "field 'topBar'" , QMUITopBarLayout.class);
        target.password = c.c(source, R.id.et_pass, "field 'password'" , EditText.class);
        target.password1 = c.c(source, R.id.et_pass1, "field 'password1'" , EditText.class);
        target.password2 = c.c(source, R.id.et_pass2, "field 'password2'" , EditText.class);
        c.b(source, R.id.edit, "method 'editAction'").setOnClickListener(new b() {

            public void a(View source) {

                target.editAction(source);
            }
        });

    }

    @Override

    public void unbind() {

    }
}
