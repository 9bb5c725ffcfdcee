/*
 * Loads and shows Google Mobile Ads rewarded ads, with automatic retries and a queued show
 * request. loadAd caches one RewardedAd and, on failure, retries on the main thread after five
 * seconds with one attempt fewer. A showAd call made while a load is in flight stores the
 * activity, source and listener in the inherited currentActivity, currentSource and showListener
 * fields, and onAdLoaded then replays the show. The cached ad is dropped once the ad is dismissed,
 * fails to show or grants its reward, so each display needs a new load.
 */
package com.velrania.lib.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.wm.common.util.AnalysisUtil;
import com.velrania.lib.ad.base.BaseRewardAd;
import com.velrania.lib.ad.interf.IAdShowListener;
import com.velrania.lib.ad.interf.IRequestListener;

public class AdmobRewardAd extends BaseRewardAd {

    private RewardedAd rewardedAd;
    private String adId;
    /**
     * The attempts left. Every loadAd call overwrites it; a retry counts down from its own call's
     * count.
     */
    private int retryCount = 3;

    @Override
    public void loadAd(Context context, String source, String adId, int count, IRequestListener<String> listener) {
        this.retryCount = count;
        this.adId = adId;
        // A count of zero or less ends the retry chain; when an ad is already cached, no request
        // is made and the listener only hears success.
        if (rewardedAd == null && count > 0) {
            // While isLoading is true, showAd queues its request instead of failing; it stays true
            // across retries and is cleared on success or when the attempt with count 1 fails.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AnalysisUtil.onEvent("load_ad", new String[]{"type", "rewarded", "step", "start", "source", source});
            RewardedAd.load(context, adId, request, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    isLoading = false;
                    Log.i("LZzz!AD", "abmob激励广告加载成功...");
                    AnalysisUtil.onEvent("load_ad", new String[]{"type", "rewarded", "step", "success", "source", source});
                    rewardedAd = ad;
                    // A show that was queued during loading is replayed here with the stored
                    // activity and source, and in that case the load listener is not told of
                    // success.
                    if (showListener != null) {
                        Log.i("LZzz!AD", "showListener != null");
                        showAd(currentActivity, currentSource, showListener);
                    } else {
                        if (listener != null) {
                            listener.onSuccess(rewardedAd.getAdUnitId());
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Only the final attempt clears isLoading and fails a queued show; starting
                    // from 3, failures at counts 3 and 2 leave the show queued for the next retry.
                    if (count == 1) {
                        isLoading = false;
                    }
                    Log.w("LZzz!AD", "abmob激励广告加载失败!! " + adId + " " + loadAdError.getMessage());
                    AnalysisUtil.onEvent("load_ad", new String[]{"type", "rewarded", "step", "fail", "source", source});

                    if (showListener != null && count == 1) {
                        showListener.onAdFailed(loadAdError.getCode(), loadAdError.getMessage());
                        showListener = null;
                    }
                    // This call's listener hears this attempt's failure; retries pass a no-op
                    // listener, so a later result reaches the caller only through a queued
                    // showListener.
                    if (listener != null) {
                        listener.onFailed(loadAdError.getCode(), loadAdError.getMessage());
                    }
                    rewardedAd = null;
                    // retry after a delay with one attempt fewer
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Starting from 3, this gives attempts with counts 3, 2 and 1; the call posted
                    // with 0 takes the else branch and, with no ad cached, does nothing.
                    handler.postDelayed(() -> {
                        loadAd(context, source, adId, count - 1, new IRequestListener<String>() {
                            @Override
                            public void onSuccess(String data) {

                            }

                            @Override
                            public void onFailed(int code, String msg) {

                            }
                        });
                    }, 5000);
                }
            });
        } else {
            if (listener != null && rewardedAd != null) {
                listener.onSuccess(rewardedAd.getAdUnitId());
            }
        }
    }

    @Override
    public void showAd(Activity activity, String source, final IAdShowListener listener) {
        // The parked request is picked up by onAdLoaded or by the final failure; a second call
        // while loading replaces the first one's activity, source and listener.
        if (isLoading) {
            this.currentActivity = activity;
            this.currentSource = source;
            this.showListener = listener;
            return;
        }
        if (rewardedAd == null) {
            Log.w("LZzz!AD", "先加载再显示广告!!");
            if (listener != null) {
                listener.onAdFailed(404, "先加载再显示广告!!");
            }
            return;
        }
        AnalysisUtil.onEvent("show_ad", new String[]{"type", "rewarded", "step", "start", "source", source});
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.i("LZzz!AD", "abmob激励广告关闭...");
                AnalysisUtil.onEvent("show_ad", new String[]{"type", "rewarded", "step", "close", "source", source});
                if (listener != null) {
                    listener.onAdDismissed();
                }
                // Each ending callback resets the pending show state, and dismissal and failure
                // also drop the ad, so the next show needs a new load.
                rewardedAd = null;
                currentActivity = null;
                currentSource = null;
                showListener = null;
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AnalysisUtil.onEvent("show_ad", new String[]{"type", "rewarded", "step", "click", "source", source});
                // A click clears the pending show state but keeps the ad reference until dismissal
                // or the reward.
                currentActivity = null;
                currentSource = null;
                showListener = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e("LZzz!AD", "abmob激励广告显示失败: " + adError.getMessage());
                AnalysisUtil.onEvent("show_ad", new String[]{"type", "rewarded", "step", "fail", "source", source});

                if (listener != null) {
                    AdError error = adError;
                    listener.onAdFailed(error.getCode(), error.getMessage());
                }
                rewardedAd = null;
                currentActivity = null;
                currentSource = null;
                showListener = null;
            }
        });

        if (listener != null) {
            // onAdWillShow fires before show is called, ahead of any full-screen callback.
            listener.onAdWillShow();
        }

        // The reward callback drops the cached ad at once, so isAdLoaded turns false before the ad
        // is dismissed; onAdFinish receives the reward amount.
        rewardedAd.show(activity, rewardItem -> {
            Log.i("LZzz!AD", "abmob激励广告播放完毕：" + rewardItem.getAmount());
            AnalysisUtil.onEvent("show_ad", new String[]{"type", "rewarded", "step", "done", "source", source});
            rewardedAd = null;
            if (listener != null) {
                listener.onAdFinish(rewardItem.getAmount());
            }
        });
    }

    @Override
    public void loadAndShowAd(Activity activity, String source, String adId, IAdShowListener listener) {
        AnalysisUtil.onEvent("load_ad", new String[]{"type", "rewarded", "step", "start", "source", source});
        // Three attempts are allowed; a cached ad leads straight to onSuccess and showAd, while a
        // load whose show is already queued shows through the queued listener instead of calling
        // onSuccess here.
        loadAd(activity, source, adId, 3, new IRequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                AnalysisUtil.onEvent("load_ad", new String[]{"type", "rewarded", "step", "success", "source", source});
                showAd(activity, source, listener);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Reached only for the first attempt's failure, so the caller is told of a failure
                // while the retries continue in the background.
                AnalysisUtil.onEvent("load_ad", new String[]{"type", "rewarded", "step", "fail", "source", source});
                if (listener != null) {
                    listener.onAdFailed(code, msg);
                }
            }
        });
    }

    @Override
    public boolean isAdLoaded() {
        return this.rewardedAd != null;
    }
}
