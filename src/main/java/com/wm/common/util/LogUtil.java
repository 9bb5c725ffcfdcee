/*
 * Wraps error logging in one switch method, so call sites can stay in place while output stays
 * off.
 */
package com.wm.common.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Prints nothing while isShowLog returns false.
 */
public final class LogUtil {
    private LogUtil() {}
    /**
     * 打印错误日志
     */
    public static void e(String TAG, String content){
        // Null or empty content is skipped even when the switch is on.
        if(isShowLog() && !TextUtils.isEmpty(content)){
            Log.e(TAG, content);
        }
    }

    private static boolean isShowLog() {
        // 日志开关，当前始终关闭
        return false;
    }
}
