/*
 * Loads and shows a single AdMob interstitial ad, keeping at most one loaded ad in a field between
 * loadAd and showAd. loadAd fills that field, or after a failure retries on a main-thread timer.
 * showAd uses the ad and clears the field once the ad is dismissed or fails to show, and
 * loadAndShowAd chains the two. Each step also posts a load_ad or show_ad analytics event tagged
 * with the caller's source.
 */
package com.velrania.lib.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.wm.common.util.AnalysisUtil;
import com.velrania.lib.ad.interf.IAd;
import com.velrania.lib.ad.interf.IAdShowListener;
import com.velrania.lib.ad.interf.IRequestListener;

/**
 * 插页式广告
 */
public class AdmobInterstitialAd implements IAd {
    /**
     * The loaded ad waiting to be shown; null means nothing is ready. Both dismissal and a failed
     * show reset it, so each loaded ad is shown at most once.
     */
    private InterstitialAd interstitialAd;
    private String adId;
    /**
     * Remaining load attempts, overwritten by every loadAd call, including the delayed retries.
     */
    private int retryCount = 3;

    @Override
    public void loadAd(Context context, String source, String adId, int retryCount, IRequestListener<String> listener) {
        this.adId = adId;
        this.retryCount = retryCount;

        // A held ad skips the load and is reported as success at once. A count of zero or less
        // ends the retry chain without calling the listener at all.
        if (interstitialAd != null || retryCount <= 0) {
            if (listener != null && interstitialAd != null) {
                listener.onSuccess(interstitialAd.getAdUnitId());
            }
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // The analytics array alternates labels and values: type, step and source.
        String[] analysis = new String[]{"type", "interstitial", "step", "start", "source", source};
        AnalysisUtil.onEvent("load_ad", analysis);
        InterstitialAd.load(context, adId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.w("LZzz!AD", "abmob插页广告加载失败!!" + adId + " " + loadAdError.getMessage());
                String[] analysis = new String[]{"type", "interstitial", "step", "fail", "source", source};
                AnalysisUtil.onEvent("load_ad", analysis);
                interstitialAd = null;
                if (listener != null) {
                    listener.onFailed(loadAdError.getCode(), loadAdError.getMessage());
                }
                // Retries on the main looper after 5000 ms with one fewer attempt and a listener
                // that ignores the result, so only the first failure reaches the caller; a later
                // success still fills the field. Starting from 3 this gives at most three load
                // attempts: 3, then 2, then 1, and 0 stops.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    loadAd(context, source, adId, retryCount - 1, new IRequestListener<String>() {
                        @Override
                        public void onSuccess(String id) {
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                        }
                    });
                }, 5 * 1000);
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(interstitialAd);
                String[] analysis = new String[]{"type", "interstitial", "step", "success", "source", source};
                AnalysisUtil.onEvent("load_ad", analysis);
                // Storing the ad here is what makes isAdLoaded true and lets showAd run.
                interstitialAd = ad;
                if (listener != null) {
                    listener.onSuccess(interstitialAd.getAdUnitId());
                }
                Log.i("LZzz!AD", "abmob插页广告加载成功...");
            }
        });
    }

    @Override
    public void showAd(Activity activity, String source, IAdShowListener listener) {
        // Without a loaded ad the caller gets code -1 instead of a show.
        if (interstitialAd == null) {
            Log.w("LZzz!AD", "先加载再显示广告!!");
            if (listener != null) {
                listener.onAdFailed(-1, "先加载再显示广告!!");
            }
            return;
        }
        // The show event is logged with step success before show is called.
        String[] analysis = new String[]{"type", "interstitial", "step", "success", "source", source};
        AnalysisUtil.onEvent("show_ad", analysis);
        // The callback is attached before show so that dismissal, click and failure events are all
        // caught.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.i("LZzz!AD", "abmob插页广告关闭...");
                String[] analysis = new String[]{"type", "interstitial", "step", "close", "source", source};
                AnalysisUtil.onEvent("show_ad", analysis);
                // Cleared on dismissal so the next show needs a fresh load; the listener hears
                // onAdFinish with 99 before onAdDismissed.
                interstitialAd = null;
                if (listener != null) {
                    listener.onAdFinish(99);
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.i("LZzz!AD", "abmob插页广告 点击...");
                String[] analysis = new String[]{"type", "interstitial", "step", "click", "source", source};
                AnalysisUtil.onEvent("show_ad", analysis);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e("LZzz!AD", "abmob插页广告显示失败: " + adError.getMessage());
                String[] analysis = new String[]{"type", "interstitial", "step", "fail", "source", source};
                AnalysisUtil.onEvent("show_ad", analysis);
                // A failed show also drops the ad, so the caller must load again before retrying.
                interstitialAd = null;
                if (listener != null) {
                    listener.onAdFailed(adError.getCode(), adError.getMessage());
                }
            }
        });
        interstitialAd.show(activity);
    }

    @Override
    public void loadAndShowAd(@NonNull Activity activity, String source, String adId, IAdShowListener listener) {
        String[] analysis = new String[]{"type", "interstitial", "step", "start", "source", source};
        AnalysisUtil.onEvent("load_ad", analysis);
        // Loads with 3 attempts. If an ad is already held, loadAd reports success right away and
        // it is shown immediately. Only the first attempt's failure is forwarded to the listener.
        loadAd(activity, source, adId, 3, new IRequestListener<String>() {
            @Override
            public void onSuccess(String adUnitId) {
                String[] analysis = new String[]{"type", "interstitial", "step", "success", "source", source};
                AnalysisUtil.onEvent("load_ad", analysis);
                showAd(activity, source, listener);
            }

            @Override
            public void onFailed(int code, String msg) {
                String[] analysis = new String[]{"type", "interstitial", "step", "fail", "source", source};
                AnalysisUtil.onEvent("load_ad", analysis);
                if (listener != null) {
                    listener.onAdFailed(code, msg);
                }
            }
        });
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd != null;
    }
}
