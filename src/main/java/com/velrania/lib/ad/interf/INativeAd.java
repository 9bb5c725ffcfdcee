package com.velrania.lib.ad.interf;

import android.app.Activity;
import android.widget.FrameLayout;

/** A native ad laid out in a template inside a container of the screen. */
public interface INativeAd {
    void loadAndShowAd(Activity activity, FrameLayout container, String source, String adId, IAdShowListener listener);

    void loadAndShowMediumAd(Activity activity, FrameLayout container, String source, String adId, IAdShowListener listener);

    void releaseAd(String source);

    boolean isAdLoaded();
}
