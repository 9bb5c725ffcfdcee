package com.velrania.lib.ad.interf;

import android.app.Activity;
import android.widget.FrameLayout;

/** A banner shown in a container of the screen until released. */
public interface IBannerAd {
    void loadAndShowAd(Activity activity, FrameLayout container, String source, String adId, IAdShowListener listener);

    void releaseAd(String source);
}
