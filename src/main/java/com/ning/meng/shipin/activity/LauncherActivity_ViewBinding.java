/*
 * Binds the splash FrameLayout found under the given root view into
 * LauncherActivity.mSplashContainer. findRequiredViewAsType throws if the id is missing or is not
 * a FrameLayout. unbind leaves the field as it is.
 */
package com.ning.meng.shipin.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ning.meng.shipin.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity launcherActivity, View view) {
        launcherActivity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
