/*
 * Fetches values from Firebase Remote Config and serves them as A/B test settings, falling back to
 * a default the caller supplies. init creates the config instance, sets a one-hour minimum fetch
 * interval and starts an asynchronous fetch-and-activate. When that finishes, its callback sets
 * the completion flag. getAbConfig checks both the instance and that flag, so it returns the
 * default until init has run and the fetch has succeeded.
 */
package com.hy.abtest.firebase;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.hy.abtest.interf.IAbTest;

import java.util.List;

public class FirebaseAbTest implements IAbTest {
    /**
     * Written only by the fetch callback; it stays false while the fetch is pending or after a
     * failure, so reads in that time get defaults.
     */
    private boolean isAbTestCompleted = false;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    public void init(Activity activity,List<String> list) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The listener is tied to the activity, so it is dropped if the activity stops first, and
        // the flag then never becomes true.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        isAbTestCompleted = true;
                        Log.d("LZzz!ABTEST", "[AB测试][Firebase]获取远程配置成功..."+task.getResult().booleanValue());
                    } else {
                        isAbTestCompleted = false;
                        Log.w("LZzz!ABTEST", "[AB测试][Firebase]获取远程配置失败!!");
                    }
                });
    }

    @Override
    public String getAbConfig(String key, String defaultValue) {
        if (mFirebaseRemoteConfig == null) {
            Log.w("LZzz!ABTEST", "[AB测试][Firebase]获取AB测试异常，没有初始化，未找到Config实例!!");
            return defaultValue ;
        }
        if (!isAbTestCompleted){
            Log.w("LZzz!ABTEST", "[AB测试][Firebase]获取AB测试异常，正在拉取远程配置，还未完成!!");
            return defaultValue;
        }
        String value = mFirebaseRemoteConfig.getString(key);
        // Keys with no remote or in-app value come back as an empty string, so they also fall back
        // to defaultValue.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }
}
