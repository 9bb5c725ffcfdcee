/*
 * Application subclass that keeps static references to itself and sets up logging and the shared
 * common library when the process starts. attachBaseContext installs MultiDex before onCreate
 * runs. onCreate stores the instance and plants a release log tree. It then configures
 * CommonConfig with the app name, privacy and terms URLs and the "google" flavor. Third-party SDKs
 * start only if the privacy policy was already accepted, and Common.initialize runs last.
 */
package com.jpeng.demo;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.jpeng.demo.constants.AppConstant;
import com.cysano.common.util.Common;
import com.lz.ad.log.ZLog;
import com.lz.ad.log.tree.ReleaseTree;
import com.wm.common.CommonConfig;
import com.wm.common.privacy.PrivacyManager;

public class MyApplication extends Application {


    private static MyApplication mMyApplication;

    public static Application getApplication() {
        return mMyApplication;
    }

    @Override
    public void onCreate() {
        // Assigned before the init steps so getApplication is non-null inside initCommon, which
        // passes it to SDKInitListenerImpl.
        mMyApplication = this;
        super.onCreate();
        mContext = this;
        initLog();
        initCommon();
        Common.initialize(this);
    }

    private void initLog() {
        ZLog.plant(new ReleaseTree());
    }

    private void initCommon() {
        CommonConfig.getInstance()
                .setContext(this)
                .setDebug(false)
                .setAppName(getString(R.string.app_name))
                .setPolicyUrl(AppConstant.PRIVACY_POLICY, AppConstant.PRIVACY_POLICY, AppConstant.PRIVACY_POLICY)
                .setProtocolUrl(AppConstant.TERM_OF_USE, AppConstant.TERM_OF_USE,AppConstant.TERM_OF_USE)
                .setFlavor("google")
                .init();

        // Without earlier consent, third-party SDKs are not started at launch.
        if (PrivacyManager.getInstance().hasAgreePrivacyPolicy()){
            SDKInitListenerImpl initListener = new SDKInitListenerImpl(MyApplication.getApplication());
            initListener.initThirdSdk(0);
        }
    }

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Replaces the stored context with the application context.
        mContext = getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes from secondary dex files can be loaded by the time
        // onCreate runs.
        MultiDex.install(this);
    }
}
