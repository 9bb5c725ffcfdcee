/*
 * Stand-in for RxPermissions, which no registry here serves: asks the platform for runtime
 * permissions through a headless fragment and emits whether all were granted.
 */
package com.tbruyelle.rxpermissions2;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits once: true when every permission is granted, asking the user for the others. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.beginTransaction()
                    .add(new RxPermissionsFragment(permissions, result -> {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }), TAG)
                    .commitNow();
        });
    }
}
