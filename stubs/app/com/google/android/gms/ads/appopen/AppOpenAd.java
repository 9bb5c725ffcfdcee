/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that cannot be reached here. Loads
 * succeed with a plain ad (see MobileAds for the test switch that makes them fail); a full-screen
 * ad shows a plain placeholder the user closes.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAdsLoader;

public final class AppOpenAd extends FullScreenAd {
    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        MobileAdsLoader.load(adUnitId, () -> callback.onAdLoaded(new AppOpenAd(adUnitId)), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(activity, "App open ad", null);
    }
}
