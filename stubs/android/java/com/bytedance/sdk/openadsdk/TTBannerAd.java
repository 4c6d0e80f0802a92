// Stand-in for the Pangle ad SDK (an ad service, not served by any registry): a banner ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTBannerAd {
    View getBannerView();

    void setSlideIntervalTime(int intervalMs);
}
