package com.ning.meng.shipin.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PublishCircleActivity_ViewBinding implements Unbinder {
  public PublishCircleActivity_ViewBinding(PublishCircleActivity target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    // rlDelete needs no specific type, so it is bound as a plain View. The layout must contain all
    // five ids.
    target.rlDelete = c.b(source, R.id.rl_delete, "field 'rlDelete'");
    target.content_edit_text = c.c(source, R.id.content_edit_text, "field 'content_edit_text'", EditText.class);
    target.tvDelete = c.c(source, R.id.tv_delete_tips, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
