/*
 * Shows a static about screen. initViews sets the top bar title, makes the top bar's left view act
 * as back, and writes a fixed version string into the version label. Views are fetched through a
 * lazily created id-to-view cache.
 */
package com.ning.meng.shipin.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.ViewIds;
import com.ning.meng.shipin.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    /**
     * Memoizes views by id, and the map is created on first use. A null lookup is stored too, but
     * get then returns null, so a missing id is looked up again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View findViewById = (View) this._$_findViewCache.get(i);
        if (findViewById == null) {
            findViewById = findViewById(i);
            this._$_findViewCache.put(i, findViewById);
        }
        return findViewById;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void initViews() {
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).u("关于我们");
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).f().setOnClickListener(view -> onBackPressed());
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.appVersionText);
        // Throws straight away if the version view is absent from the layout, rather than failing
        // later inside setText.
        Intrinsics.checkNotNullExpressionValue(textView, "tv_app_version");
        textView.setText("V1.1");
    }
}
