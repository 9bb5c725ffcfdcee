/*
 * Splash screen built on BaseSplashActivity. On creation it registers the product list with the
 * IAPCommon billing singleton and hands every AbTestKey's unique key to AbTestManage. Its
 * overrides give the base class its configuration, such as the SDK listener, ad unit id, links and
 * countdown. getTargetClass picks the next screen from the current VIP status and stores a
 * matching preference flag.
 */
package com.jpeng.demo.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.hy.abtest.AbTestManage;
import com.jpeng.demo.R;
import com.jpeng.demo.SDKInitListenerImpl;
import com.jpeng.demo.constants.AbTestKey;
import com.jpeng.demo.constants.AppConstant;
import com.jpeng.demo.ui.main.MainActivity;
import com.jpeng.demo.util.SKUUtils;
import com.jpeng.demo.util.VipUtilsLocal;
import com.jpeng.demo.vip.VipActivity;
import com.wm.common.ad.splash.BaseSplashActivity;
import com.wm.common.privacy.PrivacyManager;
import com.wm.common.privacy.SdkInitListener;
import com.velrania.lib.base.ManifestConfigReader;
import com.velrania.pay.base.iap.IAPCommon;

import java.util.ArrayList;
import java.util.List;

public class SplashAdActivity3 extends BaseSplashActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base activity is set up before billing and A/B test
        // setup begin.
        super.onCreate(savedInstanceState);
        initVip();

        initAbTest();

    }

    /**
     * Passes the SKU list from SKUUtils to IAPCommon; the product query result is only logged, so
     * nothing here waits on or reacts to success or failure.
     */
    private void initVip() {
        IAPCommon.getInstance().init(this,
                SKUUtils.getInstance().getSkuList(this),
                (success, errMessage, productResultList) -> {
                    Log.d("onProductResultResponse", "success = " + success +
                            ", productResultList = " + productResultList + ", errMessage = " + errMessage);
                });
    }

    @Nullable
    @Override
    public SdkInitListener initThirdSdk() {
        return new SDKInitListenerImpl(this);
    }

    /**
     * Calls callback.onSure() at once without showing any UI of its own, then returns false to the
     * base class.
     */
    @Override
    public boolean showCustomOption(PrivacyManager.Callback callback) {
        callback.onSure();
        return false;
    }

    @Override
    public String getSplashTag() {
        return "launch";
    }

    @Override
    public int getAppIconResId() {
        // 0 is not a valid resource id, so no icon resource is supplied; getBackgroundResId and
        // getProgressBackgroundResId do the same.
        return 0;
    }

    @Nullable
    @Override
    public Intent getTargetIntent() {
        return null;
    }

    @Nullable
    @Override
    public Class getTargetClass() {
        // Each branch writes exactly one flag: non-VIP users get isLaunchVip and go to
        // VipActivity, VIP users get is_show_interstitial and go to MainActivity.
        if (!VipUtilsLocal.isVip()) {
            SPUtils.getInstance().put("isLaunchVip", true);
            return VipActivity.class;
        } else {
            SPUtils.getInstance().put("is_show_interstitial", true);
            return MainActivity.class;
        }
    }

    @Override
    public String getOpenAppAdId() {
        // The open-app ad unit id comes from the manifest meta-data entry named ad_unit_open, not
        // from code.
        return ManifestConfigReader.getMetaData(getApplicationContext(), "ad_unit_open");
    }

    @Override
    public int getBackgroundResId() {
        return 0;
    }

    @Override
    public String getAppName() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    public int getProgressBackgroundResId() {
        return 0;
    }

    @Override
    public int getProgressTextColorResId() {
        return R.color.white;
    }

    @Override
    public String getTermOfUseUrl() {
        return AppConstant.TERM_OF_USE;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return AppConstant.PRIVACY_POLICY;
    }

    @Override
    protected int getCountDownTime() {
        // 8000 is handed to the base class as the splash countdown time.
        return 8000;
    }

    @Override
    public String getAppIntro() {
        return "";
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish() directly for the fade animation to apply
        // to this exit.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void initAbTest() {
        // Keys are collected in AbTestKey declaration order; an enum with no constants would pass
        // an empty list.
        List<String> abTestKeys = new ArrayList<>();
        AbTestKey[] values = AbTestKey.values();
        for (AbTestKey value : values) {
            abTestKeys.add(value.uniqueKey);
        }

        AbTestManage.getInstance().init(this, abTestKeys);
    }


}
