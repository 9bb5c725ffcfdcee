/*
 * Lets callers without a Context of their own ask whether the device is online.
 */
package com.wm.common.util;

import com.wm.common.CommonConfig;

public final class NetUtil {
    private NetUtil() {
    }

    /** NetworkUtil.isConnected for the application CommonConfig holds. */
    public static boolean isNetworkConnected() {
        return NetworkUtil.isConnected(CommonConfig.getInstance().getContext());
    }
}
