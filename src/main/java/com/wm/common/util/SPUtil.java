/*
 * Each call reopens the named preferences file through CommonConfig's context and caches it in sp.
 * Getters fall back to their default, and setters do nothing, when no file can be had. Writes use
 * commit, which blocks until the value is stored.
 */
package com.wm.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wm.common.CommonConfig;

/**
 * Static access to one SharedPreferences file named spName, opened through the application context
 * that CommonConfig holds, so it works from Application.onCreate on.
 */
public final class SPUtil {
    private SPUtil(){}

    /**
     * Holds the last file opened; when the context is null, getSp returns this earlier one, which
     * stays null until a first open succeeds.
     */
    private static SharedPreferences sp;

    /**
     * Call setSpName before the first read or write; getSp opens whatever name is set at that
     * moment, so changing it later switches files.
     */
    private static String spName = "";

    public static void setSpName(String spName) {
        SPUtil.spName = spName;
    }

    /**
     * Fetches the context and reopens the file on every call, so a new spName takes effect at
     * once.
     */
    public static SharedPreferences getSp() {
        Context mContext = CommonConfig.getInstance().getContext();
        if (mContext != null) {
            sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static void putString(String key, String value) {
        if (getSp() == null) {
            return;
        }

        // Calls getSp again instead of reusing the checked result, so the file is opened twice per
        // write.
        SharedPreferences.Editor ed = getSp().edit();
        ed.putString(key, value);
        ed.commit();
    }

    public static String getString(String key) {
        if (getSp() == null) {
            return "";
        }

        // Returns an empty string both when no file is available and when the key is absent.
        return getSp().getString(key, "");
    }

    public static String getString(String key, String value) {
        if (getSp() == null) {
            return value;
        }

        return getSp().getString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        if (getSp() == null) {
            return;
        }

        SharedPreferences.Editor ed = getSp().edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    public static boolean getBoolean(String key) {
        if (getSp() == null) {
            return false;
        }

        return getSp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean value) {
        if (getSp() == null) {
            return value;
        }

        return getSp().getBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        if (getSp() == null) {
            return;
        }

        SharedPreferences.Editor ed = getSp().edit();
        ed.putInt(key, value);
        ed.commit();
    }

    public static int getInt(String key, int defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }

        return getSp().getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        if (getSp() == null) {
            return;
        }

        SharedPreferences.Editor ed = getSp().edit();
        ed.putLong(key, value);
        ed.commit();
    }

    public static long getLong(String key, long defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }

        return getSp().getLong(key, defaultValue);
    }
}
