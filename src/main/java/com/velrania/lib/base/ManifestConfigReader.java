package com.velrania.lib.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the application's meta-data from the manifest. */
public final class ManifestConfigReader {
    private ManifestConfigReader() {
    }

    /** The value under key, as text; null when the manifest has none. */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
