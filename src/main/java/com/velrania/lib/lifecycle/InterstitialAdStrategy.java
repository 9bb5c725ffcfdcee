/*
 * Shows an interstitial ad through AdManager as the strategy for lifecycle ads, limited to one
 * attempt per minute. A full-screen loading dialog is shown before loading starts, and every
 * listener callback dismisses it. Whichever callback arrives first closes the dialog, and later
 * calls do nothing. The ad unit is read from the manifest meta-data key ad_unit_interstitial.
 */
package com.velrania.lib.lifecycle;

import android.app.Activity;
import android.util.Log;

import com.velrania.lib.ad.AdManager;
import com.velrania.lib.ad.interf.IAdShowListener;
import com.velrania.lib.base.ManifestConfigReader;
import com.velrania.lib.dialog.FullScreenDialog;

/**
 * 插页广告
 */
public class InterstitialAdStrategy implements AdTriggerManager.AdShowStrategy {
    /**
     * Time of the last attempt, not of a confirmed display.
     */
    private long lastAdShownTime = 0;
    private static final long MIN_AD_INTERVAL = 60 * 1000; // 最小广告间隔时间（毫秒）
    private FullScreenDialog loadingDialog;

    @Override
    public void showAd(Activity activity) {
        // 检查是否已经显示过广告，避免频繁显示
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastAdShownTime < MIN_AD_INTERVAL) {
            return;
        }

        // This is recorded before the manifest check, so an attempt that stops for a missing unit
        // still starts the 60-second window. Example: with attempts at 0 and 59,999 ms the second
        // is dropped, while one at 60,000 ms goes ahead.
        lastAdShownTime = currentTime;

        if(ManifestConfigReader.getMetaData(activity,"ad_unit_interstitial") == null){
            Log.e("InterstitialAdStrategy","app ad_unit_interstitial is null");
            return;
        }

        showLoadingDialog(activity);
        AdManager.getInstance().loadAndShowInterstitialAd(activity, "lifecycle",
                ManifestConfigReader.getMetaData(activity,"ad_unit_interstitial"),
                new IAdShowListener() {
                    @Override
                    public void onAdDismissed() {
                        // 广告关闭后的操作
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdWillShow() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdShowed() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdFinish(int status) {
                        dismissLoadingDialog();
                    }
                });
    }

    private void showLoadingDialog(Activity activity) {
        loadingDialog = new FullScreenDialog(activity);
        if(loadingDialog.isShowing()){
            return;
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog(){
        // The null check, together with clearing the field afterwards, lets several callbacks call
        // this in turn without effect after the first.
        if(null != loadingDialog && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
