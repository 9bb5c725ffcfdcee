package com.jpeng.demo;

import android.content.Context;

import com.velrania.lib.ad.AdManager;
import com.wm.common.privacy.SdkInitListener;

/**
 * Starts the app's third-party SDKs once the privacy policy allows it: the ad networks, with an
 * interstitial shown on return from the background after the trigger time.
 */
public class SDKInitListenerImpl implements SdkInitListener {
    /** How long the app must stay in the background before an interstitial shows on return. */
    private static final long AD_TRIGGER_TIME = 30 * 1000;

    private final Context context;

    public SDKInitListenerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void initThirdSdk(int fromType) {
        AdManager.getInstance().initialize(context, AD_TRIGGER_TIME);
    }
}
