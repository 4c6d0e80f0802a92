/*
 * Drives start-up. initViews resets two AppConfig counters and fetches remote config, and the
 * result decides whether AppConfig.reviewMode stays set. After a response, or after the last
 * failed attempt, scheduleNextStep waits one second and calls startFlow. While reviewMode is set,
 * startFlow goes straight to MainActivity. Otherwise it initialises analytics and the ad SDK and
 * loads a splash ad into mSplashContainer. Errors, timeouts, a missing view, skip and time-over
 * all end in openMain, which starts MainActivity and finishes this activity with no transition.
 */
package com.ning.meng.shipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ning.meng.shipin.R;
import com.ning.meng.shipin.ad.AdSdkHelper;
import com.ning.meng.shipin.ad.AppConfig;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import l.f.i.p;
import l.f.i.r;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private TTAdNative adNative;
    /**
     * Counts fetch attempts and starts at 1. onError retries while the count is 1 or 2, so a
     * failing request is tried three times in total before moving on.
     */
    private int retryCount = 1;

    private void openMain() {
        startActivity(new Intent(this.context, MainActivity.class));
        finish();
    }

    private void initUmeng() {
        // Runs only from startFlow outside reviewMode. The channel is read from the string
        // resource.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void startFlow() {
        // reviewMode is read only after the config fetch has settled, because startFlow is reached
        // only through scheduleNextStep.
        if (!AppConfig.reviewMode) {
            initUmeng();
            AdSdkHelper.init();
            loadSplashAd();
            return;
        }
        openMain();
    }

    private void loadSplashAd() {
        this.adNative = AdSdkHelper.getAdManager().createAdNative(this);
        // Asks for a 1080x1920 splash under AppConfig's code id. The trailing 3000 is passed as
        // the load timeout in milliseconds, after which onTimeout moves on.
        this.adNative.loadSplashAd(new AdSlot.Builder().setCodeId(AppConfig.getAdCodeId()).setImageAcceptedSize(1080, 1920).build(), new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int i, String str) {
                Log.d("广告TAG", String.valueOf(str));
                LauncherActivity.this.openMain();
            }

            @Override
            public void onTimeout() {
                LauncherActivity.this.openMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd tTSplashAd) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (tTSplashAd != null) {
                    View splashView = tTSplashAd.getSplashView();
                    // Falls back to the main screen when there is nothing to show or the activity
                    // is already finishing. The interaction and download listeners below are still
                    // attached in that case.
                    if (splashView == null || LauncherActivity.this.mSplashContainer == null || LauncherActivity.this.isFinishing()) {
                        LauncherActivity.this.openMain();
                    } else {
                        // Clearing the container first means at most one splash view is attached.
                        LauncherActivity.this.mSplashContainer.removeAllViews();
                        LauncherActivity.this.mSplashContainer.addView(splashView);
                        LauncherActivity.this.mSplashContainer.setVisibility(0);
                        if (AppConfig.reviewMode) {
                            LauncherActivity.this.mSplashContainer.setClickable(false);
                            LauncherActivity.this.mSplashContainer.setEnabled(false);
                            splashView.setClickable(false);
                            splashView.setEnabled(false);
                        }
                    }
                    // Skip and time-over both leave for MainActivity, while click and show only
                    // log.
                    tTSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int i) {
                            Log.d("广告TAG", "onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            Log.d("广告TAG", "onAdShow");
                        }

                        @Override
                        public void onAdSkip() {
                            Log.d("广告TAG", "onAdSkip");
                            LauncherActivity.this.openMain();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d("广告TAG", "onAdTimeOver");
                            LauncherActivity.this.openMain();
                        }
                    });
                    // A download listener is attached only when the interaction type is 4. Its
                    // sole effect is setting started on the first onDownloadActive.
                    if (tTSplashAd.getInteractionType() == 4) {
                        tTSplashAd.setDownloadListener(new TTAppDownloadListener() {

                            boolean started = false;

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadFailed(long j, long j2, String str, String str2) {
                            }

                            @Override
                            public void onDownloadPaused(long j, long j2, String str, String str2) {
                            }

                            @Override
                            public void onDownloadFinished(long j, String str, String str2) {
                            }

                            @Override
                            public void onInstalled(String str, String str2) {
                            }

                            @Override
                            public void onDownloadActive(long j, long j2, String str, String str2) {
                                if (!this.started) {
                                    this.started = true;
                                }
                            }
                        });
                    }
                } else {
                    LauncherActivity.this.openMain();
                }
            }
        }, 3000);
    }

    private void fetchAdConfig() {
        // reviewMode is set before every request, retries included. Only a valid response in
        // onNext clears it, so any failure leaves it set.
        AppConfig.reviewMode = true;
        r paramModel = p.n("api/queryConfigByKey");
        paramModel.q("key", "com.ning.meng.shipin");
        paramModel.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {

            @Override
            public void onError(Throwable th) {
                // Trace: the first error moves the count from 1 to 2 and refetches, the second
                // moves it from 2 to 3 and refetches, and the third finds 3 > 2 and moves on.
                if (LauncherActivity.this.retryCount > 2) {
                    LauncherActivity.this.scheduleNextStep();
                    return;
                }
                LauncherActivity.this.retryCount++;
                LauncherActivity.this.fetchAdConfig();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> obj = adConfigModel.getObj();
                    // Config is applied only when the code is 200, the map holds appName, and
                    // status equals "1". Any other reply keeps reviewMode set, so startFlow skips
                    // ads and analytics.
                    if (obj != null && obj.containsKey("appName") && "1".equals(obj.get("status"))) {
                        AppConfig.setAppName(obj.get("appName"));
                        AppConfig.setHuaweiConfig(obj.get("huawei"));
                        AppConfig.setVivoConfig(obj.get("vivo"));
                        AppConfig.setXiaomiConfig(obj.get("xiaomi"));
                        AppConfig.setOppoConfig(obj.get("oppo"));
                        AppConfig.reviewMode = false;
                    }
                }
                // Runs for every delivered response, whether or not it was applied.
                LauncherActivity.this.scheduleNextStep();
            }
        });
    }

    private void scheduleNextStep() {
        // The Handler uses the Looper of the thread that delivers the response. startFlow runs
        // there one second later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                LauncherActivity.this.startFlow();
            }
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // Started again while the task is already running: just close the splash
        if ((getIntent().getFlags() & 4194304) != 0) {
            finish();
            return;
        }
        // Both counters are reset on each fresh launch, before the config fetch.
        AppConfig.launchCount = 0;
        AppConfig.sessionCount = 0;
        fetchAdConfig();
    }

    @Override
    public void finish() {
        super.finish();
        // A zero animation pair makes the hand-off to MainActivity, and any early finish, happen
        // without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature is called ahead of super.onCreate, because Android rejects it once
        // a content view has been set.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        // Removes the splash view so the container does not keep it past this activity.
        FrameLayout frameLayout = this.mSplashContainer;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        super.onDestroy();
    }
}
