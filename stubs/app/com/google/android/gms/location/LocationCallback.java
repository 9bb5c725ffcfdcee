/*
 * Stand-in for Google Play services' location API (no machine here has Play services): receives
 * the locations that FusedLocationProviderClient.requestLocationUpdates delivers.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
