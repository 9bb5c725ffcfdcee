package com.velrania.lib.ad.interf;

import android.app.Activity;
import android.content.Context;

/** A full-screen ad that is loaded, then shown; source labels the placement for analytics. */
public interface IAd {
    void loadAd(Context context, String source, String adId, int retryCount, IRequestListener<String> listener);

    void showAd(Activity activity, String source, IAdShowListener listener);

    void loadAndShowAd(Activity activity, String source, String adId, IAdShowListener listener);

    boolean isAdLoaded();
}
