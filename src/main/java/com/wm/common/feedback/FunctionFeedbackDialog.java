/*
 * Holds an activity, a function name and an AlertDialog used to collect feedback on one function.
 * show and dismiss forward to that dialog when it exists. createDialog returns the same instance,
 * so calls can be chained, as in createDialog(...).show().
 */
package com.wm.common.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.wm.common.R;
import com.wm.common.util.ToastUtil;

public class FunctionFeedbackDialog {
    private static final String TAG = "FunctionFeedbackDialog";

    public interface Callback {
        void onSend();
        void onCancel();
    }

    private Activity activity;
    private EditText etContent;
    private EditText etContact;
    private String functionName;
    private AlertDialog functionFeedbackDialog;
    public FunctionFeedbackDialog createDialog(Activity activity, String functionName, Callback callback) {
        this.activity = activity;
        this.functionName = functionName;
        return this;
    }

    /**
     * Both show and dismiss do nothing while functionFeedbackDialog is null.
     */
    public void show() {
        if (functionFeedbackDialog != null) {
            functionFeedbackDialog.show();
        }
    }

    public void dismiss() {
        if (functionFeedbackDialog != null) {
            functionFeedbackDialog.dismiss();
        }
    }

    private boolean verifyInput() {
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtil.show(activity.getString(R.string.wm_feedback_content_input_tip));
            return false;
        }

        String contact = etContact.getText().toString();
        // Contact is optional: an empty value passes, but a non-empty one must be exactly 11
        // characters long. For example, a 10-character entry is rejected, while an empty field is
        // accepted.
        if (!TextUtils.isEmpty(contact) && contact.length() != 11) {
            ToastUtil.show(activity.getString(R.string.wm_phone));
            return false;
        }
        return true;
    }
}
