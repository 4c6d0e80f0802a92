// Stand-in for the Pangle ad SDK (an ad service, not served by any registry): loads blank ads, answering on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

class BlankAdNative implements TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    BlankAdNative(Context context) {
        this.context = context;
    }

    /** Answers at once, so the timeout never runs out. */
    @Override
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        main.post(() -> {
            if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
                listener.onError(-1, "empty code id");
            } else {
                listener.onSplashAdLoad(new Splash());
            }
        });
    }

    @Override
    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        // The banner always loads and ignores the slot's code id, whereas the SDK fetches the ad
        // over the network and can report an error.
        main.post(() -> listener.onBannerAdLoad(new Banner()));
    }

    /** A blank view with a skip button; it times over 3 s after the listener is set, unless skipped. */
    private class Splash implements TTSplashAd {
        private final FrameLayout view = new FrameLayout(context);
        private AdInteractionListener listener;
        private final Runnable timeOver = () -> {
            listener.onAdTimeOver();
            listener = null;
        };

        Splash() {
            TextView skip = new TextView(context);
            skip.setText("跳过");
            int pad = QMUIDisplayHelper.dp2px(context, 12);
            skip.setPadding(pad, pad, pad, pad);
            skip.setOnClickListener(v -> {
                if (listener != null) {
                    main.removeCallbacks(timeOver);
                    listener.onAdSkip();
                    listener = null;
                }
            });
            view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
            listener.onAdShow(view, getInteractionType());
            main.removeCallbacks(timeOver);
            main.postDelayed(timeOver, 3000);
        }

        /** 2: opens a page (not a download). */
        @Override
        public int getInteractionType() {
            return 2;
        }

        /**
         * The listener is dropped, so download callbacks never come. The SDK reports an app ad's
         * download progress to this listener.
         */
        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }
    }

    private class Banner implements TTBannerAd {
        private final View view = new View(context);
        private int slideIntervalTime;

        Banner() {
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(context, 50)));
            view.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public View getBannerView() {
            return view;
        }

        @Override
        public void setSlideIntervalTime(int intervalMs) {
            // The banner is a single grey view with nothing to rotate. In the SDK, this interval
            // controls how often banners slide.
            slideIntervalTime = intervalMs;
        }
    }
}
