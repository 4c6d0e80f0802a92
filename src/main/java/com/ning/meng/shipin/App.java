/*
 * Sets up the process at start: it keeps the Application as the static context behind getContext,
 * passes the API base URL from resources to p.setBaseUrl, and puts any stored user back into
 * UserManager.
 */
package com.ning.meng.shipin;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ning.meng.shipin.circle.model.User;
import com.ning.meng.shipin.common.UserManager;

import l.f.i.p;

public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getContext returns this context from here on; before onCreate it
        // is null.
        context = this;
        p.setBaseUrl(getString(R.string.api_base_url));
        // Restores the login that UserManager stored. Logout leaves an empty value, which stays logged out.
        String userJson = getSharedPreferences("userShared", MODE_PRIVATE).getString("user", "");
        if (!TextUtils.isEmpty(userJson)) {
            // The stored value is the user as JSON, turned back into a User with Gson.
            UserManager.getInstance().saveUser(new Gson().fromJson(userJson, User.class));
        }
    }
}
