package com.cysano.common.util;

import android.content.Context;

import com.cysano.common.CommonConfig;

public final class Common {
    private Common() {
    }

    /** Sets the library up for the app: its context, and as market the app's store flavor. */
    public static void initialize(Context context) {
        String flavor = com.wm.common.CommonConfig.getInstance().getFlavor();
        CommonConfig.sharedCommonConfig = new CommonConfig(context.getApplicationContext(), flavor == null ? "google" : flavor);
    }
}
