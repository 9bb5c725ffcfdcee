/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that cannot be reached here. Loads
 * succeed with a plain ad (see MobileAds for the test switch that makes them fail); a full-screen
 * ad shows a plain placeholder the user closes.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
