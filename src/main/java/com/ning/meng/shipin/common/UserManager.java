/*
 * Lazily created singleton that holds the logged-in user in memory. It mirrors the user to the
 * "userShared" preferences under the key "user" as Gson JSON. saveUser sets both copies; logout
 * clears both and sets GlobalState.userChanged. The field starts null, and only saveUser sets it.
 */
package com.ning.meng.shipin.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ning.meng.shipin.App;
import com.ning.meng.shipin.circle.model.User;
import com.ning.meng.shipin.config.GlobalState;

public class UserManager {
    /**
     * The holder class is loaded on the first getInstance call, so class initialization creates
     * the instance lazily and only once.
     */
    private static final class SingletonHolder {
        private static UserManager INSTANCE = new UserManager();
    }

    public static UserManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private UserManager() {
    }

    private User user;

    public User getUser() {
        return user;
    }

    public String getDisplayName() {
        if (user != null) {
            // Falls back to the username when the nickname is null or empty.
            return TextUtils.isEmpty(user.getNickName()) ? user.getUsername() : user.getNickName();
        }
        return null;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public void logout() {
        GlobalState.userChanged = true;
        user = null;
        SharedPreferences.Editor e = App.getContext().getSharedPreferences("userShared", Context.MODE_PRIVATE).edit();
        // Stores an empty string rather than removing the key. commit writes synchronously.
        e.putString("user", "");
        e.commit();
    }

    public void saveUser(User user) {
        if (user == null) {
            return;
        }
        try {
            SharedPreferences.Editor e = App.getContext().getSharedPreferences("userShared", Context.MODE_PRIVATE).edit();
            // The field is set before serialization, so it stays set even if toJson or the write
            // throws.
            UserManager.this.user = user;
            e.putString("user", new Gson().toJson(user));
            e.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
