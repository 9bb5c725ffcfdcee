package com.cysano.common;

import android.content.Context;

/** This library's settings, made by Common.initialize. */
public class CommonConfig {
    public static CommonConfig sharedCommonConfig;

    /** The store this build is published to, such as "google" or "xiaomi". */
    public final String market;
    public final Context context;

    public CommonConfig(Context context, String market) {
        this.context = context;
        this.market = market;
    }
}
