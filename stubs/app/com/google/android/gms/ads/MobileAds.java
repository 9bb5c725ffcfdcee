/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that cannot be reached here. Loads
 * succeed with a plain ad (see MobileAds for the test switch that makes them fail); a full-screen
 * ad shows a plain placeholder the user closes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MobileAds {
    /** Set by tests only (same package): every load then ends with no fill. */
    static boolean noFill;

    private MobileAds() {
    }

    /** Like the SDK, refuses to start without the app id in the manifest. */
    public static void initialize(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.getString("com.google.android.gms.ads.APPLICATION_ID") == null) {
                throw new IllegalStateException("Missing application ID: add com.google.android.gms.ads.APPLICATION_ID to the manifest");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
