package com.wm.common.util;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** Analytics events: a name with key/value pairs, written to the log. */
public final class AnalysisUtil {
    private static final String TAG = "AnalysisUtil";

    private AnalysisUtil() {
    }

    /** keyValues alternate key, value; a key without a value is dropped. */
    public static void onEvent(String event, String... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        Log.i(TAG, event + " " + params);
    }
}
