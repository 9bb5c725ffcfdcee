package com.velrania.pay.base.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Puts Android error and debug logging behind one switch: a message is written only when isShowLog
 * is true and the content is non-empty, with null counted as empty.
 */
public final class LogUtil {
    private LogUtil() {}
    /**
     * 打印错误日志
     */
    public static void e(String TAG, String content){
        if(isShowLog() && !TextUtils.isEmpty(content)){
            Log.e(TAG, content);
        }
    }

    /**
     * 打印调试日志
     */
    public static void d(String TAG, String content){
        if(isShowLog() && !TextUtils.isEmpty(content)){
            Log.d(TAG, content);
        }
    }

    private static boolean isShowLog() {
        // 日志开关，当前始终关闭
        return false;
    }
}
