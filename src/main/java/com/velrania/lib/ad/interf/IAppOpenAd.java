/*
 * Same load, show and load-and-show cycle as IAd, but with no source label for the placement.
 */
package com.velrania.lib.ad.interf;

import android.app.Activity;
import android.content.Context;

/** The ad shown while the app opens. */
public interface IAppOpenAd {
    void loadAd(Context context, String adId, IRequestListener<String> listener);

    void showAd(Activity activity, IAdShowListener listener);

    void loadAndShowAd(Activity activity, String adId, IAdShowListener listener);

    boolean isAdLoaded();
}
