/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that cannot be reached here. Loads
 * succeed with a plain ad (see MobileAds for the test switch that makes them fail); a full-screen
 * ad shows a plain placeholder the user closes.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** The stand-in's ad server: answers each load on the main thread, as the SDK does. */
public final class MobileAdsLoader {
    private MobileAdsLoader() {
    }

    public static void load(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id"));
            } else if (MobileAds.noFill) {
                failed.accept(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill"));
            } else {
                loaded.run();
            }
        });
    }
}
