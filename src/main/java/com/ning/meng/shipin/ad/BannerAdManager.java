/*
 * Keeps one shared banner slot for the app. A screen binds itself, then passes its container, and
 * that starts a banner load through the ad SDK. The loaded banner view replaces whatever the
 * container held. The activity and container stay in the single instance until destroy clears
 * them, so bind must come before setContainer.
 */
package com.ning.meng.shipin.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;

/**
 * Shows one banner ad in the container of the bound screen.
 */
public class BannerAdManager {
    private static final BannerAdManager INSTANCE = new BannerAdManager();
    private Activity activity;
    private FrameLayout container;
    /**
     * Read when an ad arrives, not when the load starts, so a change in between still applies.
     */
    private boolean autoRefresh = true;

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void bind(Activity activity) {
        this.activity = activity;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /** Loads a banner into the container; no ad, or one that arrives after destroy or a newer container, is dropped. */
    public void setContainer(FrameLayout container) {
        this.container = container;
        AdSdkHelper.init();
        // The slot asks for a 600 by 90 image banner.
        AdSlot slot = new AdSlot.Builder().setCodeId("YOUR_BANNER_CODE_ID").setImageAcceptedSize(600, 90).build();
        AdSdkHelper.getAdManager().createAdNative(activity).loadBannerAd(slot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only logs, and the container keeps what it showed.
                Log.d("广告TAG", message);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                if (ad != null && BannerAdManager.this.container == container) {
                    // 30 * 1000 is 30,000 ms between slides while autoRefresh is on; 0 is passed
                    // when it is off.
                    ad.setSlideIntervalTime(autoRefresh ? 30 * 1000 : 0);
                    // Clearing first keeps a single banner in the container even when two loads
                    // for it both arrive.
                    container.removeAllViews();
                    container.addView(ad.getBannerView());
                }
            }
        });
    }

    /** Safe when nothing was bound. */
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        activity = null;
    }
}
