/*
 * Shows a permission explanation dialog with an optional ok button, an optional cancel button, a
 * message and an optional checkbox row. Callers fill a Builder, and its build copies every setting
 * into the fields of a new dialog. onCreate then inflates the layout and applies those fields to
 * the views, so settings must be in place before the dialog is first shown. A button click passes
 * the dialog and the button's title to that button's listener and then dismisses, and each dismiss
 * notifies the dismiss listener.
 */
package com.cysano.common.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysano.common.R;

/**
 * Registers itself as the checkbox's change listener, but its handler is empty, so the checked
 * state is read on demand through getCheckBoxIsChecked.
 */
public class ApplyPermissionDialog extends Dialog implements
        CompoundButton.OnCheckedChangeListener {


    private String message;
    /**
     * When true, onCreate stretches the window to full width and docks it at the bottom.
     */
    private boolean bottomLayout;
    /**
     * Only feeds setCanceledOnTouchOutside, so it does not change whether the back key cancels the
     * dialog.
     */
    private boolean cancelable;
    /**
     * A null or empty title hides the matching button; see configButton.
     */
    private String okButtonTitle;
    private String cancelButtonTitle;
    private TextView cancelButton;
    private TextView okButton;
    private TextView messageTextView;
    private OnButtonClickListener onOkButtonClickListener;
    private OnButtonClickListener onCancelButtonClickListener;
    private OnDismissListener onDismissListener;
    private static final String TAG = ApplyPermissionDialog.class.getName();
    private CheckBox checkBox;



    private boolean shouldShowTip;// 是否显示不在提示选框


    /**
     * Private so that instances come only from Builder, which sets the fields before show triggers
     * onCreate.
     */
    private ApplyPermissionDialog(Context context) {
        super(context, R.style.RateDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_permission_layout);
        // Reads the value copied in by build, so later changes to the field are not applied to the
        // dialog.
        setCanceledOnTouchOutside(cancelable);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        okButton = (TextView) findViewById(R.id.ok_button);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
        ll_notTip = findViewById(R.id.ll_notTip);
        checkBox = findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(this);
        // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
        if (shouldShowTip) {
            ll_notTip.setVisibility(View.VISIBLE);
        } else {
            ll_notTip.setVisibility(View.GONE);
        }
        // Each button is set up on its own, so either or both can be hidden by leaving the title
        // empty.
        configButton(okButton, okButtonTitle, onOkButtonClickListener);
        configButton(cancelButton, cancelButtonTitle, onCancelButtonClickListener);
        messageTextView.setText(message);
        // Runs after setContentView, so the window already holds the decor view whose padding and
        // size are changed.
        setBottomLayout(bottomLayout);
        Log.d(TAG, "onCreate");
    }


    @Override
    public void dismiss() {
        // The listener runs after the window is dismissed and receives this dialog, so it can
        // still read getCheckBoxIsChecked.
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    /**
     * Shows the button with its title and attaches a click handler, or hides it when the title is
     * null or empty. The title passed to the listener is the same string that is shown on the
     * button.
     */
    private void configButton(final TextView btn, final String buttonTitle, final OnButtonClickListener listener) {
        if (!TextUtils.isEmpty(buttonTitle)) {
            btn.setText(buttonTitle);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the click does nothing, and the dialog stays open.
                    if (listener != null) {
                        listener.onButtonClick(ApplyPermissionDialog.this, buttonTitle);
                        // Runs after the click listener, so that listener sees the dialog before
                        // the dismiss listener fires.
                        dismiss();
                    }
                }
            });
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    public OnButtonClickListener getOnOKButtonClickListener() {
        return onOkButtonClickListener;
    }

    public OnButtonClickListener getOnCancelButtonListener() {
        return onCancelButtonClickListener;
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    /**
     * checkBox is only assigned in onCreate, so the dialog must have been shown before this is
     * called.
     */
    public boolean getCheckBoxIsChecked() {
        return checkBox.isChecked();
    }

    public String getMessage() {
        return message;
    }

    /**
     * Does nothing for false, so it cannot undo an earlier bottom layout. For true, it clears the
     * decor padding so the content reaches the screen edges. It then sets the width to
     * match-parent, the height to wrap-content, bottom gravity and a bottom animation. A null
     * window skips all of it.
     */
    public void setBottomLayout(boolean bottomLayout) {
        if (bottomLayout) {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.Animation_Bottom);
            }
        }
    }






    /**
     * Receives the dialog and the clicked button's title, which lets one listener serve both
     * buttons.
     */
    public interface OnButtonClickListener {
        void onButtonClick(ApplyPermissionDialog dialog, String title);
    }

    public interface OnDismissListener {
        void onDismiss(ApplyPermissionDialog dialog);
    }

    /**
     * Unset booleans stay false and unset titles stay null, which hides that button once build
     * copies them.
     */
    public static final class Builder {

        private OnButtonClickListener onOkButtonClickListener;
        private OnButtonClickListener onCancelButtonClickListener;
        private OnDismissListener onDismissListener;
        private Context context;
        private String message;
        private boolean bottomLayout;
        private boolean cancelable;
        private boolean shouldShowTip;// 是否显示不在提示选框
        private String okButtonTitle;
        private String cancelButtonTitle;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Title and listener are set together; a title with a null listener shows a button whose
         * click does nothing.
         */
        public Builder setOnOkButtonClickListener(String buttonTitle, OnButtonClickListener onOkButtonClickListener) {
            this.okButtonTitle = buttonTitle;
            this.onOkButtonClickListener = onOkButtonClickListener;
            return this;
        }

        public Builder setOnCancelButtonClickListener(String buttonTitle, OnButtonClickListener onCancelButtonClickListener) {
            this.cancelButtonTitle = buttonTitle;
            this.onCancelButtonClickListener = onCancelButtonClickListener;
            return this;
        }


        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }



        public Builder setBottomLayout(boolean bottomLayout) {
            this.bottomLayout = bottomLayout;
            return this;
        }

        /**
         * 是否显示check box 不再提示
         * @param shouldShowTip
         * @return
         */
        public Builder setShouldShowTip(boolean shouldShowTip) {
            this.shouldShowTip = shouldShowTip;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call creates a new dialog, so one Builder can produce several dialogs with the same
         * settings.
         */
        public ApplyPermissionDialog build() {
            ApplyPermissionDialog dialog = new ApplyPermissionDialog(context);
            dialog.onOkButtonClickListener = onOkButtonClickListener;
            dialog.onCancelButtonClickListener = onCancelButtonClickListener;
            dialog.onDismissListener = onDismissListener;
            dialog.message = message;
            dialog.okButtonTitle = okButtonTitle;
            dialog.cancelButtonTitle = cancelButtonTitle;
            dialog.bottomLayout = bottomLayout;
            dialog.cancelable = cancelable;

            dialog.shouldShowTip=shouldShowTip;
            return dialog;
        }

        /**
         * Showing the new dialog at once triggers onCreate with the copied settings, and it is
         * returned so the caller can dismiss it later.
         */
        public ApplyPermissionDialog show() {
            ApplyPermissionDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Assigned in onCreate and shown or hidden there according to shouldShowTip.
     */
    LinearLayout ll_notTip;

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

}
