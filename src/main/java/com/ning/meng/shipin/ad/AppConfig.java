package com.ning.meng.shipin.ad;

import com.ning.meng.shipin.App;
import com.ning.meng.shipin.R;

/**
 * The config that LauncherActivity fetches at start: review mode and the splash ad code id of each store.
 */
public class AppConfig {
    /** On until a config reply turns it off: no analytics, ads or permission requests then. */
    public static boolean reviewMode = true;
    public static int launchCount;
    public static int sessionCount;
    private static String appName;
    private static String huaweiConfig;
    private static String vivoConfig;
    private static String xiaomiConfig;
    private static String oppoConfig;

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        AppConfig.appName = appName;
    }

    public static void setHuaweiConfig(String huaweiConfig) {
        AppConfig.huaweiConfig = huaweiConfig;
    }

    public static void setVivoConfig(String vivoConfig) {
        AppConfig.vivoConfig = vivoConfig;
    }

    public static void setXiaomiConfig(String xiaomiConfig) {
        AppConfig.xiaomiConfig = xiaomiConfig;
    }

    public static void setOppoConfig(String oppoConfig) {
        AppConfig.oppoConfig = oppoConfig;
    }

    /** The splash code id of the store this build is published in (its channel); null for another store. */
    public static String getAdCodeId() {
        switch (App.getContext().getString(R.string.channel)) {
            case "huawei":
                return huaweiConfig;
            case "vivo":
                return vivoConfig;
            case "xiaomi":
                return xiaomiConfig;
            case "oppo":
                return oppoConfig;
            default:
                return null;
        }
    }
}
