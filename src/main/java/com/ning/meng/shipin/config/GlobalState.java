package com.ning.meng.shipin.config;

public class GlobalState {
    /** Set when the logged-in user changes, so that screens can refresh. */
    public static boolean userChanged;
}
