/*
 * Wraps one Google Mobile Ads app-open ad behind IAppOpenAd. loadAd fetches an ad and caches it in
 * appOpenAd, showAd attaches a full-screen callback and presents the cached ad, and loadAndShowAd
 * chains the two. The cached ad is the shared state: loadAd skips the request while one is held,
 * isAdLoaded reports whether one is held, and it is dropped once it appears or fails to show, so
 * every display needs a new load.
 */
package com.velrania.lib.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.wm.common.util.AnalysisUtil;
import com.velrania.lib.ad.interf.IAdShowListener;
import com.velrania.lib.ad.interf.IAppOpenAd;
import com.velrania.lib.ad.interf.IRequestListener;

public class AdmobOpenAd implements IAppOpenAd {

    private IRequestListener<String> requestListener;
    private String adId;
    /**
     * The loaded ad waiting for display; null before a successful load and again once the ad has
     * shown or failed to show.
     */
    private AppOpenAd appOpenAd;

    @Override
    public void loadAd(final Context context, String adId, final IRequestListener<String> listener) {
        this.adId = adId;
        this.requestListener = listener;
        // A cached ad short-circuits the request, and the listener hears success at once with that
        // ad's unit id, which can differ from the adId just passed because the cache is not keyed
        // by id.
        if (appOpenAd != null) {
            listener.onSuccess(appOpenAd.getAdUnitId());
            return;
        }

        AdRequest request = new AdRequest.Builder().build();
        AnalysisUtil.onEvent("load_ad", new String[]{"type", "open_ad", "step", "start"});
        // The load is asynchronous, so showAd only finds an ad after onAdLoaded has stored it
        // here.
        AppOpenAd.load(
                context, adId, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        Log.i("LZzz!AD", "abmob开屏广告加载成功...");
                        AnalysisUtil.onEvent("load_ad", new String[]{"type", "open_ad", "step", "success"});
                        // Qualified with the outer class because the callback parameter has the
                        // same name as the field.
                        AdmobOpenAd.this.appOpenAd = appOpenAd;
                        listener.onSuccess(appOpenAd.getAdUnitId());
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.w("LZzz!AD", "abmob开屏广告加载失败!!" + loadAdError.getMessage() + "-->" + loadAdError.getCode());
                        AnalysisUtil.onEvent("load_ad", new String[]{"type", "open_ad", "step", "fail"});
                        if (listener != null) {
                            listener.onFailed(loadAdError.getCode(), loadAdError.getMessage());
                        }
                    }
                });
    }

    @Override
    public void showAd(Activity activity, IAdShowListener listener) {
        // Without a cached ad the show fails at once with code -1 and no content callback is
        // installed.
        if (appOpenAd == null) {
            Log.w("LZzz!AD", "先加载再显示广告!!");
            listener.onAdFailed(-1, "先加载再显示广告!!");
            return;
        }
        // The callback is set before show is called so the displayed and dismissed events are not
        // missed.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.i("LZzz!AD", "abmob开屏广告手动关闭...");
                        AnalysisUtil.onEvent("show_ad", new String[]{"type", "open_ad", "step", "close"});
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.w("LZzz!AD", "abmob开屏广告展示失败!!");
                        AnalysisUtil.onEvent("show_ad", new String[]{"type", "open_ad", "step", "fail"});
                        // Dropping the ad after a failed show makes later showAd calls fail until
                        // loadAd runs again.
                        clearAppOpenAd();
                        if (listener != null) {
                            listener.onAdFailed(adError.getCode(), adError.getMessage());
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AnalysisUtil.onEvent("show_ad", new String[]{"type", "open_ad", "step", "click"});
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.i("LZzz!AD", "abmob开屏广告展示成功...");
                        AnalysisUtil.onEvent("show_ad", new String[]{"type", "open_ad", "step", "success"});
                        // The ad is cleared as soon as it appears rather than on dismissal, so
                        // isAdLoaded turns false while it is still on screen and the next loadAd
                        // requests a fresh one.
                        clearAppOpenAd();
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                    }
                });
        appOpenAd.show(activity);
    }

    @Override
    public void loadAndShowAd(Activity activity, String adId, final IAdShowListener listener) {
        loadAd(activity, adId, new IRequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                // If the activity is finishing when the load completes, the ad stays cached but is
                // not shown, and the caller's show listener gets no callback.
                if (activity.isFinishing()) {
                    Log.w("LZzz!AD", "abmob加载开屏广告成功，但是页面已关闭!!");
                    return;
                }
                showAd(activity, listener);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onAdFailed(code, msg);
            }
        });
    }

    @Override
    public boolean isAdLoaded() {
        return appOpenAd != null;
    }

    /**
     * Forgets the cached ad; calling it again when nothing is cached changes nothing.
     */
    private void clearAppOpenAd() {
        if (appOpenAd != null) {
            appOpenAd = null;
        }
    }
}
