/*
 * Static facade over one SharedPreferences file whose name is held in spName. Each call fetches
 * the file again from IAPCommon's application and caches it in sp. Writes commit synchronously,
 * and reads fall back to a default when no preferences are available. setSpName should be called
 * before first use, or the initial empty name is used.
 */
package com.velrania.pay.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrania.pay.base.iap.IAPCommon;

public final class SPUtil {
    private SPUtil(){}
    public static final String FIRST_LAUNCH_TIME_KEY = "wm_first_launch_time";

    /**
     * The last fetched preferences; when the application is null, a call reuses this instance,
     * which may be null or may belong to an earlier spName.
     */
    private static SharedPreferences sp;

    private static String spName = "";

    public static void setSpName(String spName) {
        SPUtil.spName = spName;
    }

    public static SharedPreferences getSp() {
        // Because the file is fetched again on every call, a new spName takes effect on the next
        // read or write.
        Context mContext = IAPCommon.getInstance().getApplication();
        if (mContext != null) {
            sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static void putString(String key, String value) {
        if (getSp() == null) {
            return;
        }

        SharedPreferences.Editor ed = getSp().edit();
        ed.putString(key, value);
        // commit writes to disk on the calling thread and its success result is dropped, as in
        // every put method here.
        ed.commit();
    }

    public static String getString(String key) {
        if (getSp() == null) {
            return "";
        }

        // Reading a key that was stored with a different type throws ClassCastException, as in
        // every getter here.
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

    public static int getInt(String key) {
        if (getSp() == null) {
            // -1 is returned both when preferences are missing and when the key is absent, so a
            // stored -1 cannot be told apart; getFloat and getLong behave the same way.
            return -1;
        }

        return getSp().getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }

        return getSp().getInt(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        if (getSp() == null) {
            return;
        }

        SharedPreferences.Editor ed = getSp().edit();
        ed.putFloat(key, value);
        ed.commit();
    }

    public static float getFloat(String key) {
        if (getSp() == null) {
            return -1;
        }

        return getSp().getFloat(key, -1);
    }

    public static float getFloat(String key, float defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }

        return getSp().getFloat(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        if (getSp() == null) {
            return;
        }

        SharedPreferences.Editor ed = getSp().edit();
        ed.putLong(key, value);
        ed.commit();
    }

    public static long getLong(String key) {
        if (getSp() == null) {
            return -1;
        }

        return getSp().getLong(key, -1);
    }

    public static long getLong(String key, long defaultValue) {
        if (getSp() == null) {
            return defaultValue;
        }

        return getSp().getLong(key, defaultValue);
    }
}
