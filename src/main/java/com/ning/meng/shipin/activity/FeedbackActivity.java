/*
 * Feedback screen whose submit button only shows a thank-you toast and closes the activity, and no
 * shown code reads or sends any text. The top bar's left view also closes it. Views come from the
 * same lazy id cache used by the other activities.
 */
package com.ning.meng.shipin.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.ViewIds;
import com.ning.meng.shipin.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    /**
     * Looks each id up once and keeps the result in a map created on first use.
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
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).u("给点意见");
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).f().setOnClickListener(view -> finish());
        ((TextView) _$_findCachedViewById(ViewIds.submitButton)).setOnClickListener(view -> {
            // The duration argument 1 is Toast.LENGTH_LONG.
            Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", 1).show();
            finish();
        });
    }
}
