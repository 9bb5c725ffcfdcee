/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that cannot be reached here. Loads
 * succeed with a plain ad (see MobileAds for the test switch that makes them fail); a full-screen
 * ad shows a plain placeholder the user closes.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** The plain native ad this stand-in serves: a headline, a body, a button text and two images. */
public final class NativeAd {
    private boolean destroyed;

    private NativeAd() {
    }

    public static NativeAd plain() {
        return new NativeAd();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public String getHeadline() {
        return "Sponsored";
    }

    public String getBody() {
        return "A plain ad for testing";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(66, 133, 244));
            }
        };
    }

    public MediaContent getMediaContent() {
        return () -> new ColorDrawable(Color.rgb(200, 200, 200));
    }

    public void destroy() {
        destroyed = true;
    }

}
