/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that cannot be reached here. Loads
 * succeed with a plain ad (see MobileAds for the test switch that makes them fail); a full-screen
 * ad shows a plain placeholder the user closes.
 */
package com.google.android.gms.ads;

/** What a native ad shows in its media view: here, a plain image. */
public interface MediaContent {
    android.graphics.drawable.Drawable getMainImage();
}
