/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that cannot be reached here. Loads
 * succeed with a plain ad (see MobileAds for the test switch that makes them fail); a full-screen
 * ad shows a plain placeholder the user closes.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A loaded full-screen ad. show() opens a plain full-screen placeholder; the SDK order of
 * callbacks is kept: shown, impression, then dismissed when the user closes it.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(Activity activity, String label, Runnable beforeDismiss) {
        if (shown || activity.isFinishing()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, shown ? "The ad has already been shown" : "The activity is finishing"));
            }
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.rgb(32, 33, 36));
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(28);
        text.setGravity(Gravity.CENTER);
        Button close = new Button(activity);
        close.setText("Close ad");
        page.addView(text);
        page.addView(close);
        dialog.setContentView(page);
        dialog.setCancelable(false);
        close.setOnClickListener(v -> {
            if (beforeDismiss != null) {
                beforeDismiss.run();
            }
            dialog.dismiss();
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
