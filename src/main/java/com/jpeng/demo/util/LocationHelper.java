/*
 * Gets a one-shot position from the last known locations of the enabled providers and reports it
 * through OnLocationListener. initLocation stores the LocationManager in a static field that
 * startLocation then reads, so startLocation only works after initLocation. No location updates
 * are requested, so the reported fix can be stale. Helpers also open the system location settings
 * and check whether GPS or network location is enabled.
 */
package com.jpeng.demo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class LocationHelper {

    private static LocationManager locationManager;
    private static final String TAG = "LocationHelper";

    public interface OnLocationListener {
        /**
         * doubles holds latitude then longitude; startLocation passes address and city as empty
         * strings.
         */
        void onLocationComplete(double[] doubles, String address, String city);

        void onLocationFailure();

    }



    @SuppressLint("MissingPermission")
    public static void initLocation(Context context, OnLocationListener listener) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Log.d(TAG, "gpsIsOpen:" + gpsIsOpen + " network:" + network);
        // Either provider being enabled is enough; with both off, the listener, if present, gets
        // onLocationFailure.
        if (gpsIsOpen || network) {
            startLocation(context, listener);
        } else {
            if (listener != null) {
                listener.onLocationFailure();
            }

        }
    }

    @SuppressLint("MissingPermission")
    private static void startLocation(Context context, OnLocationListener listener) {
        // Only enabled providers are listed; callers must already hold a location permission,
        // since the lint check is suppressed here.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;

        // pick the most accurate last known location among the enabled providers
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // getAccuracy is a radius in meters, so the smaller value is the more accurate fix;
            // for example, 12 beats 40.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }

        // If no provider has a last known location, neither listener callback is called.
        if (bestLocation != null) {
            double longitude = bestLocation.getLongitude();// 经度
            double latitude = bestLocation.getLatitude();// 纬度
            if (listener != null) {
                // Latitude goes first even though longitude is read first above.
                listener.onLocationComplete(new double[]{latitude, longitude}, "", "");
            }
        }
    }


    private static List<Address> getAddress(Context context, Location location) {
        if (location != null) {
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                // Asks for at most one address; a null location or any geocoder exception yields
                // null.
                return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static void startLocationSettings(Activity activity, int requestCode) {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        // The outcome comes back to the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean gpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsOpen = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsIsOpen || network;
    }


}
