package com.wm.common.util;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/** Remote configuration: starts Firebase, whose Remote Config the A/B test reads. */
public final class RemoteConfigUtil {
    private RemoteConfigUtil() {
    }

    /** Starts FirebaseApp from the app's google_app_id resources, once. */
    public static void initConfig(Application application) {
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application);
        }
    }
}
