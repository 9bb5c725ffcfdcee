/*
 * Stand-in for Google Play services' location API (no machine here has Play services): hands out
 * a FusedLocationProviderClient that works on the platform's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
