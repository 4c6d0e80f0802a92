/*
 * Fills MyPublishActivity's three view fields by looking up each id under the given root view and
 * checking its type. A missing or wrongly typed view fails here with a message naming the field.
 * unbind does no work, so the fields keep their views.
 */
package com.ning.meng.shipin.circle.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyPublishActivity_ViewBinding implements Unbinder {
  public MyPublishActivity_ViewBinding(MyPublishActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
