/*
 * Stand-in for Google Play services' location API (no machine here has Play services): answers
 * from the platform's LocationManager (GPS for high accuracy, else the network provider), with
 * Tasks from the real play-services-tasks library.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Each callback maps in listeners to the one platform listener it registered, so a repeat request
 * replaces the old one and removeLocationUpdates unregisters it. provider() chooses again on every
 * call, and for balanced priority it falls back to GPS when the network provider is off.
 */
@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest location any provider knows, or null. */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** One fresh location from the provider that fits the priority, or null when none is on. */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        String provider = provider(priority);
        if (provider == null) {
            return Tasks.forResult(null);
        }
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        CancellationSignal signal = new CancellationSignal();
        if (token != null) {
            token.onCanceledRequested(signal::cancel);
        }
        try {
            LocationManagerCompat.getCurrentLocation(manager, provider, signal,
                    ContextCompat.getMainExecutor(context), source::trySetResult);
        } catch (SecurityException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    /** Delivers locations to the callback on the looper until removed or maxUpdates are given. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        String provider = provider(request.getPriority());
        if (provider == null) {
            return Tasks.forException(new IllegalStateException("No location provider is enabled"));
        }
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (++delivered >= request.getMaxUpdates()) {
                    removeLocationUpdates(callback);
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onProviderDisabled(String disabled) {
                // The provider went off while the request waited: it ends without a location.
                removeLocationUpdates(callback);
                callback.onLocationResult(LocationResult.create(Collections.emptyList()));
            }
        };
        try {
            manager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(), 0f, listener, looper);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private String provider(int priority) {
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (priority == Priority.PRIORITY_HIGH_ACCURACY && gps) {
            return LocationManager.GPS_PROVIDER;
        }
        return network ? LocationManager.NETWORK_PROVIDER : gps ? LocationManager.GPS_PROVIDER : null;
    }
}
