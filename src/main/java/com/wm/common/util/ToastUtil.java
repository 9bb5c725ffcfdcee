package com.wm.common.util;

import android.widget.Toast;

import com.wm.common.CommonConfig;

public final class ToastUtil {
    private ToastUtil() {
    }

    /** A short toast over the application CommonConfig holds. */
    public static void show(String message) {
        Toast.makeText(CommonConfig.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
