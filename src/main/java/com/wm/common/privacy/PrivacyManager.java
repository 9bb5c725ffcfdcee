/*
 * Tracks privacy-policy consent in SPUtil preferences and decides when consent, update and check
 * dialogs appear, through one shared instance. hasAgreePrivacyPolicy returns true, so
 * privacyPolicyCheck, and through it privacyPolicyCheckAndInitThirdSdk, report agreement to any
 * non-null listener straight away. showPolicyDescriptionDialog2 shows a PrivacyDialog and records
 * agreement when its ok button is pressed. showPolicyUpdateAndCheckDialog compares stored remote
 * and local policy versions and first-launch flags to decide whether a dialog is shown and whether
 * the callback fires at once. Several show methods return an AlertDialog built from the activity
 * with no content set and shown immediately.
 */
package com.wm.common.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.wm.common.util.SPUtil;

public final class PrivacyManager {
    public static final int POLICY_STYLE_DISAGREE_ONLY_NOTICE = 0;
    public static final int POLICY_STYLE_DISAGREE_EXIT_APP = 1;
    public static final int POLICY_STYLE_DISAGREE_SHOW_CONFIRM_DIALOG = 2;
    /**
     * IS_PRIVACY_POLICY_AGREE is set to true when the user accepts PrivacyDialog, and it is read
     * when deciding whether to show the update or check dialog.
     */
    public static final String IS_PRIVACY_POLICY_AGREE = "isPrivacyPolicyAgree";
    private static final String IS_PRIVACY_POLICY_UPDATE_AGREE = "isPrivacyPolicyUpdateAgree";
    /**
     * Both policy versions default to 1 when absent, so an update is detected only once the stored
     * remote version is greater than the local one.
     */
    public static final String REMOTE_PRIVACY_POLICY_VERSION = "remotePrivacyPolicyVersion";
    private static final String LOCAL_PRIVACY_POLICY_VERSION = "localPrivacyPolicyVersion";
    private static final String IS_FIRST_LAUNCHER = "isFirstLauncher";
    private static final String IS_EXIT_WHEN_DISAGREE_PRIVACY_POLICY = "isExitWhenDisagreePrivacyPolicy";
    public static final String IS_DISAGREEINGPOLICY = "is_disagreeingPolicy";

    public static final String IS_SHOW_UPDATE_PRIVACY_POLICY ="isShowUpdatePrivacyPolicy" ;

    private String subtitle1;

    private String headlin1;

    private String headlin2;

    private String headlin3;

    private String headtextContent1;
    private String headtextContent2;
    private String headtextContent3;

    private String middleContent2;
    private String middleContent3;

    private String boomtextContent1;

    private String boomtextContent2;

    private String boomtextContent3;

    private String agree1;

    private String agree2;

    private String agree3;

    private String disagree1;
    private String disagree2;
    private String disagree3;



    private boolean isOneDialog1 = false;
    private boolean isOneDialog2 = false;
    private boolean isOneDialog3 = false;
    private boolean isInvalidate=false;


    public interface Callback {
        void onSure();

        void onCancel();
    }

    private PrivacyManager() {
    }

    /**
     * The class loader initialises PrivacyManagerHolder once, on first use, so every caller shares
     * one instance without explicit locking.
     */
    public static PrivacyManager getInstance() {
        return PrivacyManagerHolder.INSTANCE;
    }

    public void privacyPolicyCheckAndInitThirdSdk(SdkInitListener listener) {
        // Uses 0 as the default fromType.
        privacyPolicyCheckAndInitThirdSdk(listener, 0);
    }

    /**
     * Wraps the SdkInitListener in an AbstractPrivacyCheckListener whose initThirdsSdk forwards
     * fromType to it and skips a null listener. When initThirdsSdk runs depends on that listener's
     * onPrivacyAgree.
     */
    public void privacyPolicyCheckAndInitThirdSdk(SdkInitListener listener, final int fromType) {
        privacyPolicyCheck(new AbstractPrivacyCheckListener() {
            @Override
            public void initThirdsSdk() {
                if (listener != null) {
                    listener.initThirdSdk(fromType);
                }
            }

            @Override
            public boolean isInitAnalysis() {
                return true;
            }
        }, fromType);
    }

    public boolean hasAgreePrivacyPolicy() {
        return true;
    }

    /**
     * With hasAgreePrivacyPolicy returning true, only a null listener skips the onPrivacyAgree
     * call; no dialog is shown from here.
     */
    public void privacyPolicyCheck(PrivacyCheckListener listener, int fromType) {
        if (listener != null && hasAgreePrivacyPolicy()) {
            listener.onPrivacyAgree(fromType);
        }
    }

    public void showAgreeBeforeLoginDialog(Activity activity, Callback callback) {
    }

    public AlertDialog showPolicyDescriptionDialog(Activity activity, Callback callback) {
       return new AlertDialog.Builder(activity).show();
    }

    /**
     * callback must be non-null, because both buttons call it without a check. Agreement is saved
     * before onSure runs, so code in onSure already sees IS_PRIVACY_POLICY_AGREE as true; cancel
     * saves nothing.
     */
    public void showPolicyDescriptionDialog2(Activity activity,String termOfUseUrl,String privacyPolicyUrl,Callback callback) {

        PrivacyDialog dialog = new PrivacyDialog(activity) {
            @Override
            public void common_ok() {
                SPUtil.putBoolean(IS_PRIVACY_POLICY_AGREE, true);
                callback.onSure();
            }

            @Override
            public void common_finsh() {
                callback.onCancel();
            }
        };
        dialog.setUrl(termOfUseUrl,privacyPolicyUrl);
        dialog.show();
    }


    private AlertDialog showCancelDialog(Activity activity, String title, String content,
                                         String btnTextOk, String btnTextCancel, Callback callback) {
        return  new AlertDialog.Builder(activity).show();
    }

    /**
     * Update and check share one decision routine and differ only in isPolicyUpdate.
     */
    public AlertDialog showPolicyUpdateDialog(Activity activity, Callback callback) {
        return showPolicyUpdateAndCheckDialog(activity, true, callback);
    }

    public AlertDialog showPolicyCheckDialog(Activity activity, Callback callback) {
        return showPolicyUpdateAndCheckDialog(activity, false, callback);
    }

    public AlertDialog showFunctionDialog(Activity activity, Callback callback) {
       return  showDisagreeConfirmDialogFunction2(activity, callback);


    }

    public AlertDialog showPolicyCancelDialog(Activity activity, Callback callback) {
        return  new AlertDialog.Builder(activity).show();
    }

    private void showDisagreeConfirmDialog1(Activity activity, Callback callback) {
    }

    private void showDisagreeConfirmDialog2(Activity activity, Callback callback) {
    }

    private AlertDialog showDisagreeConfirmDialogFunction2(Activity activity, Callback callback) {
        return  new AlertDialog.Builder(activity).show();
    }

    private void showDisagreeConfirmDialogTwo2(Activity activity, Callback callback) {
    }

    private void showDisagreeDialog(Activity activity, String title, SpannableStringBuilder content, String okText, String cancelText,
                                    int keyTextColorId, Callback callback, int size, int readColoe) {
    }

    private void showDisagreeDialog3(Activity activity, String title, SpannableStringBuilder content, String okText, String cancelText,
                                     int keyTextColorId, Callback callback, int size, int readColoe) {
    }

    private static final class PrivacyManagerHolder {
        private static final PrivacyManager INSTANCE = new PrivacyManager();
    }

    private void initProtocolClickAndTextColor(Activity activity, TextView textView) {
    }


    private void sectionClick(Activity activity, TextView textView, String textStr, ClickableSpan termOfUseClick,
                              ClickableSpan privacyClick, ClickableSpan protocolClick, int termOfUseStart, int termOfUseEnd,
                              int privacyStart, int privacyEnd, int protocolStart, int protocolEnd) {
    }

    private void setSpan(Activity activity, TextView tvContent, SpannableStringBuilder spannableStringBuilder,
                         int startTermOfUse, int endTermOfUse, int startPrivacy, int endPrivacy, int startProtocol, int endProtocol) {
    }


    private void setUpdateSpan(Activity activity, TextView tvContent, SpannableStringBuilder spannableStringBuilder,
                               int privacyName, int termOfUseName, int serviceAgreePrivacy, int color2) {
    }


    /**
     * policy upgrade or check
     */
    private AlertDialog showPolicyUpdateAndCheckDialog(Activity activity, boolean isPolicyUpdate, Callback callback) {
        // IS_FIRST_LAUNCHER defaults to true, so a fresh install counts as a first launch until
        // the first-launch step below clears the flag.
        boolean isFirstLauncher = SPUtil.getBoolean(IS_FIRST_LAUNCHER, true);// is first launch
        // For example, remote 2 and local 1 give true, while remote 1 with local 1, or both keys
        // missing, give false.
        boolean hasPolicyUpdate = SPUtil.getInt(REMOTE_PRIVACY_POLICY_VERSION,1)
                > SPUtil.getInt(LOCAL_PRIVACY_POLICY_VERSION,1);// is update version
        // On first launch this is false whatever the versions, and the update path then never
        // shows a dialog.
        boolean isToShowPolicyUpdate = !isFirstLauncher && hasPolicyUpdate;//not first launch and has update version

        //Not exiting when the privacy policy is disagreed, and the policy has not been agreed yet
        boolean isToShowFromPrivacyCheckExitAndUpdate = !SPUtil.getBoolean(
                IS_EXIT_WHEN_DISAGREE_PRIVACY_POLICY, true)
                && !SPUtil.getBoolean(IS_PRIVACY_POLICY_AGREE, false);

        //Policy check while the policy update has not been agreed
        boolean isToShowFromPolicyCheckDialogAndNotAgreeUpdate =
                !isPolicyUpdate && !SPUtil.getBoolean(IS_PRIVACY_POLICY_UPDATE_AGREE, false);

        /*----------1 Decide whether to show a dialog-----------*/
        boolean isToShowDialog = isToShowFromPrivacyCheckExitAndUpdate ? isToShowFromPolicyCheckDialogAndNotAgreeUpdate
                : isToShowPolicyUpdate;

        AlertDialog pAlertDialog = null;
        // Example: not a first launch, remote 2, local 1, exit flag at its default true. The first
        // condition is false, so isToShowDialog equals isToShowPolicyUpdate, which is true. If
        // instead the exit flag is false and no agreement is stored, a check call shows a dialog
        // when the update agreement is missing, and an update call shows nothing.
        if (isToShowDialog) {
            if (isPolicyUpdate) {
                //updated
                if (SPUtil.getBoolean(IS_SHOW_UPDATE_PRIVACY_POLICY,false)) {
                    // Even when the decision says show, the update dialog appears only if
                    // IS_SHOW_UPDATE_PRIVACY_POLICY is true; otherwise null is returned and no
                    // callback runs.
                    pAlertDialog = showUpdateDialog(activity, callback);
                }
            }else {
                //Initial check
                pAlertDialog = createPolicyUpdateAndCheckDialog(activity, isPolicyUpdate, callback);

            }
        }

        /*----------2 First launch assign-----------*/
        //Complete only once in user life
        if (isFirstLauncher) {
            // This runs after the decision above, so the first call still sees a first launch;
            // clearing the flag makes later calls eligible for the update dialog.
            SPUtil.putBoolean(IS_FIRST_LAUNCHER, false);
            boolean isPrivacyPolicyAgree = SPUtil.getBoolean(IS_PRIVACY_POLICY_AGREE);
            if (isPrivacyPolicyAgree) {
                // Copying the remote version to local after a first-launch agreement makes
                // hasPolicyUpdate false until the remote version rises again; for example, remote
                // 3 is stored as local 3.
                SPUtil.putInt(LOCAL_PRIVACY_POLICY_VERSION, SPUtil.getInt(REMOTE_PRIVACY_POLICY_VERSION, 1));
            }
        }
        // Only a check call that shows nothing calls onSure here, skipping a null callback. Update
        // calls, and calls that decided to show a dialog, do not call it at this point.
        if (!isToShowDialog && !isPolicyUpdate) {
            if (callback != null) {
                callback.onSure();
            }
        }
        // Null when no dialog was created, so callers must check the result before using it.
        return pAlertDialog;
    }


    private AlertDialog showUpdateDialog(Activity activity, Callback callback) {
        return  new AlertDialog.Builder(activity).show();
    }

    private AlertDialog  createPolicyUpdateAndCheckDialog(Activity activity, boolean isPolicyUpdate, Callback callback) {
        return new AlertDialog.Builder(activity).show();

    }

    public void toPrivacyPolicyWeb(Activity activity) {
    }

    public void toUserProtocolWeb(Activity activity) {
    }

    public void toContentGenerationWeb(Activity activity) {
    }
}
