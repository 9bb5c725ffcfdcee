package com.velrania.lib.ad.base;

import android.app.Activity;

import com.velrania.lib.ad.interf.IAdShowListener;
import com.velrania.lib.ad.interf.IRewardAd;

/**
 * Shared state of the rewarded-ad adapters: while a load runs, a show request is parked here
 * (activity, source, listener) and replayed once the ad arrives.
 */
public abstract class BaseRewardAd implements IRewardAd {
    protected boolean isLoading;
    protected Activity currentActivity;
    protected String currentSource;
    protected IAdShowListener showListener;
}
