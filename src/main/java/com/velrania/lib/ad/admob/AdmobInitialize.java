package com.velrania.lib.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.velrania.lib.ad.interf.IAdInitialize;

/** Starts the AdMob SDK; AdManager makes it by name. */
public class AdmobInitialize implements IAdInitialize {
    @Override
    public void initialize(Context context) {
        MobileAds.initialize(context);
    }
}
