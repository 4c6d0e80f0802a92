package com.ning.meng.shipin.ad;

import android.widget.FrameLayout;

import com.ning.meng.shipin.base.BaseActivity;

/**
 * A screen with ads: the ad SDK, a banner, and tabs whose content the screen opens.
 */
public abstract class BaseTopBarActivity extends BaseActivity {
    protected void initAds() {
        AdSdkHelper.init();
    }

    protected void showBanner(FrameLayout container) {
        BannerAdManager bannerAdManager = BannerAdManager.getInstance();
        bannerAdManager.bind(this);
        bannerAdManager.setContainer(container);
    }

    protected void handleTabClick() {
        openTabContent();
    }

    /** What the tapped tab opens. */
    protected void openTabContent() {
    }
}
