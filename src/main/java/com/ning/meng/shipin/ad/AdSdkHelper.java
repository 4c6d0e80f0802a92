/*
 * Starts the ad SDK once for the process with the app context and AppConfig's app name, and hands
 * out the SDK's manager for loading ads.
 */
package com.ning.meng.shipin.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ning.meng.shipin.App;

public class AdSdkHelper {
    private static boolean started;

    /** Starts the ad SDK; later calls do nothing. */
    public static void init() {
        if (!started) {
            started = true;
            TTAdSdk.init(App.getContext(), new TTAdConfig.Builder().appId("YOUR_AD_APP_ID").appName(AppConfig.getAppName()).build());
        }
    }

    public static TTAdManager getAdManager() {
        // Callers run init first; BannerAdManager.setContainer does so just before asking for the
        // manager.
        return TTAdSdk.getAdManager();
    }
}
