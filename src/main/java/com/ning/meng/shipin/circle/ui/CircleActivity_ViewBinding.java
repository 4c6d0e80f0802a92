/*
 * Binds CircleActivity's top bar, RecyclerView and SmartRefreshLayout by id, each as a required
 * view cast to its declared type. It wires no click handlers; CircleActivity sets its listeners
 * itself in initViews.
 */
package com.ning.meng.shipin.circle.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleActivity_ViewBinding implements Unbinder {

    public CircleActivity_ViewBinding(final CircleActivity target, View source) {

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'" , QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'" , RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'" , SmartRefreshLayout.class);

    }

    @Override

    public void unbind() {

    }
}
