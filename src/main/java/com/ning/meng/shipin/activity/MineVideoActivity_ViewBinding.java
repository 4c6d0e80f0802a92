/*
 * Fills three view fields of a MineVideoActivity from its inflated tree: the top bar, the list and
 * the banner frame, each found by id and cast to its class. A missing view, or one of another
 * class, makes findRequiredViewAsType throw with the field name in the message.
 */
package com.ning.meng.shipin.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ning.meng.shipin.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineVideoActivity_ViewBinding implements Unbinder {
    public MineVideoActivity_ViewBinding(MineVideoActivity target, View source) {
        target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
