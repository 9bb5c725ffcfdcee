package com.velrania.lib.ad.interf;

import android.content.Context;

/** Starts one ad network's SDK. */
public interface IAdInitialize {
    void initialize(Context context);
}
