/*
 * Fills PublishCircleActivity's five view fields by looking up each id under the given root view.
 * rlDelete is taken as a plain View, and the other four are checked against their field types. A
 * missing view fails with a message naming the field. unbind does no work.
 */
package com.ning.meng.shipin.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PublishCircleActivity_ViewBinding implements Unbinder {
  public PublishCircleActivity_ViewBinding(PublishCircleActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.rlDelete = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'");
    target.content_edit_text = Utils.findRequiredViewAsType(source, R.id.content_edit_text, "field 'content_edit_text'", EditText.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete_tips, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
