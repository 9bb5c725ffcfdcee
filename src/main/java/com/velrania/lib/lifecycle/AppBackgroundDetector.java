/*
 * Tracks whether the app is in the foreground by counting activities through Application lifecycle
 * callbacks, and notifies registered listeners on each change. Nothing is counted until register
 * has been called with the Application. Background is reported when the started count drops to
 * zero in onActivityStopped. A return is reported in onActivityStarted only when the count is zero
 * and the background flag is set. The counters and the flag are static, while the listeners belong
 * to the singleton.
 */
package com.velrania.lib.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台状态
 */
public class AppBackgroundDetector implements Application.ActivityLifecycleCallbacks {
    private static AppBackgroundDetector instance;
    /**
     * Despite its name, this counts activities that are started and not yet stopped; the resumed
     * and paused callbacks never change it.
     */
    private static int resumedActivities = 0;
    private static int createdActivities = 0;
    /**
     * Starts false, so the first activity start after launch dispatches no foreground event.
     */
    private static boolean isInBackground = false;

    private final List<AppStateListener> listeners = new ArrayList<>();

    public static synchronized AppBackgroundDetector getInstance() {
        if (instance == null) {
            instance = new AppBackgroundDetector();
        }
        return instance;
    }

    /**
     * 注册到Application
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 添加状态监听器
     */
    public void registerStateListener(AppStateListener listener) {
        // Duplicate registrations are ignored, so each listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除状态监听器
     */
    public void unregisterStateListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * 获取当前应用是否在后台
     */
    public static boolean isInBackground() {
        return isInBackground;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        createdActivities++;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Example: the only visible activity stops, so the count goes from 1 to 0 and the flag is
        // set; a later start finds count 0 and the flag true, so foreground is dispatched before
        // the count becomes 1. When switching between activities, the new one starts before the
        // old one stops, so the count never reaches zero.
        if (resumedActivities == 0 && isInBackground) {
            // 从后台切回前台
            isInBackground = false;
            dispatchAppForegrounded(activity);
        }
        resumedActivities++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // 忽略
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // 忽略
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        resumedActivities--;
        if (resumedActivities == 0) {
            // 从前台切到后台
            isInBackground = true;
            dispatchAppBackgrounded(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // 忽略
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        createdActivities--;
        // Marks the app as backgrounded without notifying listeners. The next activity start still
        // reports a foreground return, because the flag is set.
        if (createdActivities == 0) {
            // 所有Activity都销毁了
            isInBackground = true;
        }
    }

    private void dispatchAppBackgrounded(Activity activity) {
        Log.d("AppState", "Application entered background");
        // The loop runs over a copy, so a listener can register or unregister during dispatch
        // without a ConcurrentModificationException.
        List<AppStateListener> listenersCopy = new ArrayList<>(listeners);
        for (AppStateListener listener : listenersCopy) {
            listener.onAppBackgrounded(activity);
        }
    }

    private void dispatchAppForegrounded(Activity activity) {
        Log.d("AppState", "Application returned to foreground");
        List<AppStateListener> listenersCopy = new ArrayList<>(listeners);
        for (AppStateListener listener : listenersCopy) {
            listener.onAppForegrounded(activity);
        }
    }

    /**
     * 应用状态监听器
     */
    public interface AppStateListener {
        void onAppBackgrounded(Activity activity);
        void onAppForegrounded(Activity activity);
    }
}
