/*
 * Two paths run from onCreate. A tick on the main looper fills the bar over getCountDownTime.
 * Alongside it, the permission request leads to the privacy step, then to SDK start and the open
 * ad. Either path can call openTarget; its targetOpened flag lets the first caller through, so the
 * target opens once and the tick stops. The flags privacySettled, adShowing and targetOpened are
 * the state the two paths share.
 */
package com.wm.common.ad.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velrania.lib.ad.AdManager;
import com.velrania.lib.ad.interf.IAdShowListener;
import com.wm.common.privacy.PrivacyManager;
import com.wm.common.privacy.SdkInitListener;
import com.wm.common.util.AnalysisUtil;

import java.util.Locale;

/**
 * The app's splash: shows the name (and icon, background and intro where given) with a progress
 * bar, asks for the permissions it lists, runs the privacy step, starts the third-party SDKs,
 * shows the open ad when there is one and it comes within the countdown, then opens the target
 * and finishes. A resource id of 0 means "none".
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    /**
     * Milliseconds between progress updates; with the default 5000 ms countdown the bar moves 2
     * percent per tick.
     */
    private static final long TICK = 100;

    /**
     * Bound to the main looper, so tick can update the views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Assigned in buildSplashView, which onCreate runs before the first tick is posted.
     */
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Uptime when the countdown began; tick measures elapsed time from here.
     */
    private long countdownStart;
    /**
     * Set on the first onSure, so the SDKs and the ad start once even if onSure comes again.
     */
    private boolean privacySettled;
    /**
     * Set once the open ad is on screen; while it is true, the end of the countdown leaves opening
     * the target to the ad's dismissal.
     */
    private boolean adShowing;
    /**
     * Makes openTarget act once, so the target starts and the splash finishes a single time.
     */
    private boolean targetOpened;

    /** The listener that starts the third-party SDKs, or null for none. */
    @Nullable
    public abstract SdkInitListener initThirdSdk();

    /**
     * The subclass's own privacy step. It may answer the callback at once; it returns true when it
     * shows something of its own that answers later. When it neither answers nor shows anything,
     * the privacy dialog asks, unless the policy is agreed already.
     */
    public abstract boolean showCustomOption(PrivacyManager.Callback callback);

    /**
     * Sent as the tag of the splash_show event.
     */
    public abstract String getSplashTag();

    /**
     * Icon drawn above the name at 96dp square; 0 shows no icon.
     */
    public abstract int getAppIconResId();

    /** Where to go after the splash; when null, getTargetClass is opened. */
    @Nullable
    public abstract Intent getTargetIntent();

    /**
     * Opened through an explicit Intent only when getTargetIntent returns null.
     */
    @Nullable
    public abstract Class getTargetClass();

    /** The open ad's unit id; null or empty for no ad. */
    public abstract String getOpenAppAdId();

    /**
     * Background drawable; 0 falls back to a dark solid color.
     */
    public abstract int getBackgroundResId();

    public abstract String getAppName();

    /**
     * Drawable for the progress bar; 0 keeps the platform's look.
     */
    public abstract int getProgressBackgroundResId();

    /**
     * Color resource for the percent text; 0 leaves it white.
     */
    public abstract int getProgressTextColorResId();

    /**
     * Passed to the privacy dialog when it has to ask.
     */
    public abstract String getTermOfUseUrl();

    public abstract String getPrivacyPolicyUrl();

    /**
     * Shown under the name at 14sp, and only when not empty.
     */
    public abstract String getAppIntro();

    /** Runtime permissions to ask for before the privacy step. */
    public abstract String[] getPermissions();

    /** How long, in milliseconds, the splash waits for the open ad. */
    protected int getCountDownTime() {
        return 5000;
    }

    /**
     * Given both to showCustomOption and to the privacy dialog, so either can answer. onCancel
     * finishes the splash without opening the target.
     */
    private final PrivacyManager.Callback privacyCallback = new PrivacyManager.Callback() {
        @Override
        public void onSure() {
            // A second onSure, for example from both the subclass and the dialog, stops here.
            if (privacySettled) {
                return;
            }
            privacySettled = true;
            startSdksAndAd();
        }

        @Override
        public void onCancel() {
            finish();
        }
    };

    /**
     * Created as a field so it is registered before the activity starts, which
     * registerForActivityResult requires. Whatever the user grants or denies, the privacy step
     * runs next.
     */
    private final ActivityResultLauncher<String[]> permissionRequest =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> runPrivacyStep());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - countdownStart;
            // Percent of the countdown elapsed, capped at 100; Math.max keeps a countdown of 0
            // from dividing by zero. With 5000 ms and 2600 ms elapsed: 2600*100/5000 = 52.
            int percent = (int) Math.min(100, elapsed * 100 / Math.max(1, getCountDownTime()));
            progressBar.setProgress(percent);
            progressText.setText(String.format(Locale.US, "%d%%", percent));
            if (percent >= 100) {
                // At 100 the tick stops rescheduling itself; if an ad is showing, its dismissal
                // opens the target instead.
                if (!adShowing) {
                    openTarget();
                }
                return;
            }
            // Keeps rescheduling until the countdown is done or openTarget or onDestroy removes
            // it.
            handler.postDelayed(this, TICK);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildSplashView());
        AnalysisUtil.onEvent("splash_show", "tag", getSplashTag());
        // The countdown starts here, apart from the permission and privacy steps. When it reaches
        // 100 with no ad showing, the target opens whatever stage those steps have reached.
        countdownStart = SystemClock.uptimeMillis();
        handler.post(tick);
        String[] permissions = getPermissions();
        // A null or empty array goes straight to the privacy step; otherwise the launcher's result
        // callback runs it.
        if (permissions != null && permissions.length > 0) {
            permissionRequest.launch(permissions);
        } else {
            runPrivacyStep();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so it does not update the views of a destroyed activity.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    private void runPrivacyStep() {
        // The subclass goes first. A return of true means it will answer later. If it already
        // called onSure, privacySettled ends the default flow here.
        if (showCustomOption(privacyCallback) || privacySettled) {
            return;
        }
        PrivacyManager privacy = PrivacyManager.getInstance();
        // An agreement given earlier skips the dialog and moves on at once.
        if (privacy.hasAgreePrivacyPolicy()) {
            privacyCallback.onSure();
        } else {
            privacy.showPolicyDescriptionDialog2(this, getTermOfUseUrl(), getPrivacyPolicyUrl(), privacyCallback);
        }
    }

    private void startSdksAndAd() {
        // Runs only after privacy is settled; initThirdSdk's listener, which may be null, goes to
        // PrivacyManager before any ad is requested.
        PrivacyManager.getInstance().privacyPolicyCheckAndInitThirdSdk(initThirdSdk());
        String adId = getOpenAppAdId();
        // With no ad id there is nothing to wait for, so the target opens now, even with countdown
        // time left.
        if (TextUtils.isEmpty(adId)) {
            openTarget();
            return;
        }
        AdManager.getInstance().loadAndShowOpenAd(this, adId, new IAdShowListener() {
            @Override
            public void onAdShowed() {
                // Marks the ad as on screen, so the end of the countdown does not open the target
                // beneath it.
                adShowing = true;
            }

            @Override
            public void onAdDismissed() {
                // Once the target is open, targetOpened turns any later dismissal call into a
                // no-op.
                openTarget();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                // A failed load or show goes on to the target at once.
                openTarget();
            }

            @Override
            public void onAdWillShow() {
            }

            @Override
            public void onAdFinish(int status) {
            }
        });
    }

    private void openTarget() {
        if (targetOpened) {
            return;
        }
        targetOpened = true;
        // Removes the tick so it cannot call back into a finishing activity.
        handler.removeCallbacks(tick);
        Intent target = getTargetIntent();
        if (target == null) {
            target = new Intent(this, getTargetClass());
        }
        startActivity(target);
        // Finishing takes the splash off the back stack, so Back does not return to it.
        finish();
    }

    /**
     * Builds the layout in code, with the name block centred and the progress block at the bottom.
     * It also assigns progressBar and progressText, so it must run before the first tick.
     */
    private View buildSplashView() {
        FrameLayout root = new FrameLayout(this);
        if (getBackgroundResId() != 0) {
            root.setBackgroundResource(getBackgroundResId());
        } else {
            root.setBackgroundColor(Color.rgb(17, 24, 39));
        }
        LinearLayout center = new LinearLayout(this);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        if (getAppIconResId() != 0) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(getAppIconResId());
            center.addView(icon, new LinearLayout.LayoutParams(dp(96), dp(96)));
        }
        center.addView(text(getAppName(), 28));
        if (!TextUtils.isEmpty(getAppIntro())) {
            center.addView(text(getAppIntro(), 14));
        }
        root.addView(center, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        bottom.setPadding(dp(48), 0, dp(48), dp(48));
        // The horizontal style gives a bar that setProgress fills; a max of 100 matches tick's
        // percent.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        if (getProgressBackgroundResId() != 0) {
            progressBar.setProgressDrawable(getDrawable(getProgressBackgroundResId()));
        }
        bottom.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(8)));
        // Starts at 0% and is rewritten on every tick.
        progressText = text("0%", 12);
        if (getProgressTextColorResId() != 0) {
            progressText.setTextColor(getColor(getProgressTextColorResId()));
        }
        bottom.addView(progressText);
        root.addView(bottom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    /**
     * Shared style for splash text: white, centred, with 8dp top padding; sizeSp is in scaled
     * pixels.
     */
    private TextView text(String value, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(8), 0, 0);
        return view;
    }

    /**
     * Converts dp to whole pixels, rounded; at density 2.0, dp(48) gives 96 px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
