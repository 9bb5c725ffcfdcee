/*
 * Decides whether to show an ad when the app comes back to the foreground. The singleton
 * subscribes itself to AppBackgroundDetector, stamps the time on each background event and, on the
 * next foreground event, checks these in order: VIP users, excluded payment or VIP activities, and
 * a visible VipFragment. Only then does it compare the time spent away against the threshold. The
 * ad itself is shown by whatever AdShowStrategy has been set, so setAdShowStrategy must be called
 * before any ad can appear.
 */
package com.velrania.lib.lifecycle;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

/**
 * 广告触发
 */
public class AdTriggerManager implements AppBackgroundDetector.AppStateListener {
    // 触发广告的时间阈值 (毫秒)
    private static final long DEFAULT_AD_TRIGGER_TIME = 5 * 60 * 1000; // 默认5分钟

    private static AdTriggerManager instance;
    /**
     * Threshold in milliseconds. setAdTriggerTime replaces it with no range check, so a value of 0
     * makes every return that passes the checks trigger an ad.
     */
    private long adTriggerTime = DEFAULT_AD_TRIGGER_TIME;
    private long backgroundStartTime = 0;
    private AdShowStrategy adShowStrategy;
    private boolean enabled = true; // 是否启用广告触发
    /**
     * Cleared on each background event. An early return from any exclusion leaves it false.
     */
    private boolean adShownAfterResume = false; // 本次回到前台是否已经显示过广告



    private AdTriggerManager() {
        // Registration happens once, in the singleton's constructor. The detector itself must
        // still be registered with the Application, or no events arrive here.
        AppBackgroundDetector.getInstance().registerStateListener(this);
    }

    public static synchronized AdTriggerManager getInstance() {
        if (instance == null) {
            instance = new AdTriggerManager();
        }
        return instance;
    }

    public void setAdTriggerTime(long time) {
        this.adTriggerTime = time;
    }

    public void setAdShowStrategy(AdShowStrategy strategy) {
        this.adShowStrategy = strategy;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onAppBackgrounded(Activity activity) {
        if (!enabled) return;

        backgroundStartTime = System.currentTimeMillis();
        adShownAfterResume = false; // 每次进入后台重置 广告 标志
    }

    @Override
    public void onAppForegrounded(Activity activity) {
        if (!enabled || adShownAfterResume) return;

        Log.w("LZzz!AD", "onAppForegrounded-vip状态: " + SPUtils.getInstance().getBoolean("payIsVip", false));

        // VIP status is read from the SPUtils key payIsVip and defaults to false when absent.
        if(SPUtils.getInstance().getBoolean("payIsVip", false)){
            return;
        }
        // 1. 获取当前 Activity 的类名
        String activityName = activity.getClass().getSimpleName();
        // 排除特定 activity
        if ("PaylibNativeActivity".equals(activityName) || "ClientPaymentWebActivity".equals(activityName)
                || "PaymentSheetActivity".equals(activityName) || "VipActivity".equals(activityName)) {
            return;
        }

        Log.d("AppLifecycle:当前 activity", activityName);

        // 2. 获取当前在栈顶的 Fragment
        if (activity instanceof AppCompatActivity) {
            FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
            Fragment currentFragment = getTopFragment(fm);
            if (currentFragment != null) {
                // 如果 Fragment 可见，记录其名称
                String fragmentName = currentFragment.getClass().getSimpleName();
                Log.d("AppLifecycle:当前fragment", fragmentName);

                // 排除特定 Fragment
                if ("VipFragment".equals(fragmentName)) {
                    return;
                }
            } else {
                Log.d("AppLifecycle", "当前没有可见 Fragment");
            }
        }

        // 3. 符合所有条件，检查时间阈值并触发广告
        long backgroundDuration = System.currentTimeMillis() - backgroundStartTime;
        if (backgroundDuration >= adTriggerTime) {
            showAd(activity);
            // Set once showAd has been called, whatever the strategy then does.
            adShownAfterResume = true; // 标记本次回到前台已经显示过广告
        }
    }

    private void showAd(Activity activity) {
        // A finishing or destroyed activity cannot host the ad, so the call is dropped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        if (adShowStrategy != null) {
            adShowStrategy.showAd(activity);
        } else {
            Log.w("SBI-->", "No ad strategy set!");
        }
    }

    /**
     * 策略
     */
    public interface AdShowStrategy {
        void showAd(Activity activity);
    }

    /**
     * 辅助方法：获取当前栈顶的 Fragment
     */
    private Fragment getTopFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }
        // FragmentManager.getFragments() 返回的列表不一定是栈顺序
        // 可以通过判断 Fragment 的 isVisible() 来找到当前活跃的 Fragment
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
                return fragment; // 找到第一个（即最顶层的）可见 Fragment
            }
        }
        return null;
    }
}
