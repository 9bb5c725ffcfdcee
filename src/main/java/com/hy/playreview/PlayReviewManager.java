/*
 * Launches the Google Play in-app review flow, limited by the time of the last attempt, which is
 * kept in SharedPreferences. launchReview acts only for the "google" flavor, and each overload
 * passes its arguments on to the three-argument googlePlayReview. That method compares the current
 * time with the stored timestamp and records the new time. It then requests a ReviewInfo and
 * launches the flow with it. The listener gets onSuccess("") when the launched flow completes,
 * onFailed(-1) when the request fails, and onFailed(0) when the call comes too soon.
 */
package com.hy.playreview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.velrania.lib.base.IRequestListener;

public class PlayReviewManager {
    private static final String KEY_LAST_REVIEW_TIME = "last_review_time";

    /**
     * 拉起评分页面
     *
     * @param flavor   渠道，仅 google 时拉起
     */
    public static void launchReview(final String flavor, final Activity activity, final IRequestListener<String> listener) {
        if ("google".equals(flavor)) {
            googlePlayReview(activity, listener);
        }
    }

    /**
     * Google Play Review
     *
     * @param time 距上次弹评分的最短间隔（毫秒）
     */
    public static void googlePlayReview(final Activity activity, final long time) {
        googlePlayReview(activity, time, null);
    }

    public static void googlePlayReview(final Activity activity, final IRequestListener<String> listener) {
        // A zero interval passes the check whenever the clock is not behind the stored timestamp.
        googlePlayReview(activity, 0L, listener);
    }

    public static void googlePlayReview(final Activity activity, final long time, final IRequestListener<String> listener) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("mConfig",0);
        // With no stored value this reads 0, so the first call passes for any interval smaller
        // than the current epoch millis.
        long lastSetState = sharedPreferences.getLong(KEY_LAST_REVIEW_TIME,0L);
        long currentTime = System.currentTimeMillis();
        // With time = 3,600,000 and a last attempt 1,000,000 ms ago, 1,000,000 < 3,600,000, so the
        // else branch reports onFailed(0).
        if (currentTime - lastSetState >= time){
            Log.d("LZzz!LIB", "距离上次弹评分超过时间，弹出评分...");
            // The timestamp is saved before the review is requested, so a failed request still
            // starts a new interval.
            sharedPreferences.edit().putLong(KEY_LAST_REVIEW_TIME,currentTime).apply();
            ReviewManager manager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task ->  {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    // The flow's task completes whether or not the review dialog appeared, so
                    // onSuccess means only that the flow finished.
                    flow.addOnCompleteListener(task2 -> {
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.onFailed(-1, "");
                    }
                }
            });
        }else {
            if (listener != null) {
                listener.onFailed(0, "");
            }
        }

    }

}
