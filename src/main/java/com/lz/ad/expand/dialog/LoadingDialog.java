/*
 * Shows a centered, untitled loading dialog whose look and content come from a mutable Setting
 * object: background color and corner radius, an optional size, the dim level, a loading view
 * placed in a container, and an optional label and details line. The constructor only stores the
 * Setting. The views exist once onCreate has run, and initViews then reads every value from the
 * Setting. The public setters write into the Setting first and touch the views only when they
 * already exist, so values given before creation are applied on create and later ones take effect
 * at once. Progress updates go to the loading view when it implements IProgressView, and can close
 * the dialog at the maximum.
 */
package com.lz.ad.expand.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.ad.expand.R;
import com.lz.ad.expand.interf.IAnimationView;
import com.lz.ad.expand.interf.IProgressView;
import com.lz.ad.expand.util.DensityUtil;
import com.lz.ad.expand.view.BackgroundLayout;
import com.lz.ad.expand.view.LoadingSpinnerView;

/**
 * 转圈加载弹窗
 */
public class LoadingDialog extends Dialog {

    private TextView labelView;
    private TextView detailsView;
    private BackgroundLayout backgroundLayout;
    private FrameLayout container;
    /**
     * Holds every display value; the dialog's setters write back into it so that initViews and
     * setProgress always read the current values.
     */
    private final Setting setting;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, Setting setting) {
        super(context);
        // A null Setting is replaced by the default one, which brings a LoadingSpinnerView and the
        // resource background color, so the dialog never runs without a Setting.
        if (setting == null) {
            setting = Setting.getDefault(context);
        }
        this.setting = setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since Android requires window features to be set before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exp_dialog_progress);
        Window window = getWindow();
        if (window != null) {
            // The window itself is made transparent so only the rounded BackgroundLayout is drawn,
            // while FLAG_DIM_BEHIND with dimAmount (0.4 by default) darkens the screen behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = setting.getDimAmount();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        this.backgroundLayout = findViewById(R.id.background);
        backgroundLayout.setColorAndRadius(setting.getWindowColor(), setting.getCornerRadius());
        // A width of 0, the default, keeps the layout's own size; height is not checked here, so a
        // height set while width is 0 is not applied on create.
        if (setting.getWidth() != 0) {
            applySize();
        }
        this.container = findViewById(R.id.container);
        View loadingView = setting.getLoadingView();
        addLoadingView(loadingView);
        // Only one interface is configured: a view implementing both IAnimationView and
        // IProgressView gets the animation speed but not the max progress.
        if (loadingView instanceof IAnimationView) {
            ((IAnimationView) loadingView).setAnimationSpeed(setting.getAnimateSpeed());
        } else if (loadingView instanceof IProgressView) {
            ((IProgressView) loadingView).setMax(setting.getMaxProgress());
        }
        this.labelView = findViewById(R.id.label);
        // Labels default to null, which leaves the text views hidden.
        setLabel(setting.getLabel(), setting.getLabelColor());
        this.detailsView = findViewById(R.id.details_label);
        setDetailsLabel(setting.getDetailsLabel(), setting.getDetailColor());
    }

    private void addLoadingView(View loadingView) {
        // A null loading view leaves the container empty, for example after
        // Setting.getDefault(context, null).
        if (loadingView == null) {
            return;
        }
        // Wrap-content lets the loading view keep its own measured size inside the container.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(loadingView, lp);
    }

    /**
     * Unlike the two-argument overload, this keeps the stored detail color. A null text hides the
     * view with GONE so it takes no space, but its old text stays set.
     */
    public void setDetailsLabel(String detailsLabel) {
        setting.setDetailsLabel(detailsLabel);
        if (detailsView != null) {
            if (detailsLabel != null) {
                detailsView.setText(detailsLabel);
                detailsView.setVisibility(View.VISIBLE);
            } else {
                detailsView.setVisibility(View.GONE);
            }
        }
    }

    public void setDetailsLabel(String detailsLabel, int detailsColor) {
        setting.setDetailsLabel(detailsLabel);
        setting.setDetailColor(detailsColor);
        if (detailsView != null) {
            if (detailsLabel != null) {
                detailsView.setText(detailsLabel);
                detailsView.setTextColor(detailsColor);
                detailsView.setVisibility(View.VISIBLE);
            } else {
                detailsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rules as setDetailsLabel: before onCreate only the Setting changes, and null hides the
     * label while keeping the stored color.
     */
    public void setLabel(String label) {
        setting.setLabel(label);
        if (labelView != null) {
            if (label != null) {
                labelView.setText(label);
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
    }

    public void setLabel(String label, int labelColor) {
        setting.setLabel(label);
        setting.setLabelColor(labelColor);
        if (labelView != null) {
            if (label != null) {
                labelView.setText(label);
                labelView.setTextColor(labelColor);
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works before and after onCreate because the view is read from the Setting. With maxProgress
     * 100 and autoDismiss on, setProgress(99) only updates the view, while setProgress(100) or any
     * larger value also dismisses the dialog. Views that do not implement IProgressView ignore the
     * call.
     */
    public void setProgress(int progress) {
        View loadingView = setting.getLoadingView();
        if (loadingView instanceof IProgressView) {
            ((IProgressView) loadingView).setProgress(progress);

            if (setting.isAutoDismiss() && progress >= setting.getMaxProgress()) {
                dismiss();
            }
        }
    }

    /**
     * 弹窗尺寸大小
     */
    public void setSize(int width, int height) {
        // Stored first so initViews applies the size if the dialog is not yet created; once
        // created, the background is resized here even when width is 0.
        setting.setWidth(width);
        setting.setHeight(height);
        if (backgroundLayout != null) {
            applySize();
        }
    }

    /**
     * Both values go through DensityUtil.dp2px with the dialog's context before being set on the
     * background layout; it needs backgroundLayout to be found already, which both callers ensure.
     */
    private void applySize() {
        ViewGroup.LayoutParams layoutParams = backgroundLayout.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(getContext(), setting.getWidth());
        layoutParams.height = DensityUtil.dp2px(getContext(), setting.getHeight());
        backgroundLayout.setLayoutParams(layoutParams);
    }

    /**
     * Null is ignored. Once the dialog has been created, the old loading view is swapped out;
     * before that the view is only stored and added on create. Animation speed and max progress
     * are not set again for the new view.
     */
    public void setView(View view) {
        if (view != null) {
            setting.setLoadingView(view);
            if (container != null) {
                // Removes every child of the container, not only the previous loading view.
                container.removeAllViews();
                addLoadingView(view);
            }
        }
    }

    /**
     * Mutable holder with defaults: white text colors, dim 0.4, corner radius 10, animation speed
     * 1, max progress 100, auto-dismiss on, and null labels and loading view. windowColor, width
     * and height stay 0 unless set or filled by getDefault.
     */
    public static class Setting {
        private View loadingView;
        /**
         * 0 means unset; initViews applies a size only when width is non-zero.
         */
        private int width;
        private int height;
        private float cornerRadius = 10;

        /**
         * 窗口背景灰度
         */
        private float dimAmount = 0.4f;

        /**
         * 窗口背景颜色
         */
        private int windowColor;

        /**
         * 描述字颜色
         */
        private int labelColor = Color.WHITE;

        /**
         * 详情字颜色
         */
        private int detailColor = Color.WHITE;

        /**
         * 进度值达进度条最大值时自动关闭弹框
         */
        private boolean autoDismiss = true;

        /**
         * 自动播放动画速度
         */
        private float animateSpeed = 1;

        private String label;

        private String detailsLabel;

        /**
         * 进度项时起作用,当前进度百分比的最大值
         */
        private int maxProgress = 100;

        /**
         * Fills in the resource background color and a new spinner view; each call creates its own
         * spinner, so separate defaults never share one view.
         */
        public static Setting getDefault(Context context) {
            Setting setting = new Setting();
            setting.setWindowColor(context.getColor(R.color.exp_dialog_bg_color));
            setting.setLoadingView(new LoadingSpinnerView(context));
            return setting;
        }

        /**
         * Same as the one-argument version but with a caller-supplied loading view, which may be
         * null to show no indicator.
         */
        public static Setting getDefault(Context context, View loadingView) {
            Setting setting = new Setting();
            setting.setWindowColor(context.getColor(R.color.exp_dialog_bg_color));
            setting.setLoadingView(loadingView);
            return setting;
        }

        public float getAnimateSpeed() {
            return animateSpeed;
        }

        public float getCornerRadius() {
            return cornerRadius;
        }

        public int getDetailColor() {
            return detailColor;
        }

        public String getDetailsLabel() {
            return detailsLabel;
        }

        public float getDimAmount() {
            return dimAmount;
        }

        public int getHeight() {
            return height;
        }

        public String getLabel() {
            return label;
        }

        public int getLabelColor() {
            return labelColor;
        }

        public View getLoadingView() {
            return loadingView;
        }

        public int getMaxProgress() {
            return maxProgress;
        }

        public int getWidth() {
            return width;
        }

        public int getWindowColor() {
            return windowColor;
        }

        public boolean isAutoDismiss() {
            return autoDismiss;
        }

        public void setAnimateSpeed(float animateSpeed) {
            this.animateSpeed = animateSpeed;
        }

        public void setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
        }

        public void setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public void setDetailColor(int detailColor) {
            this.detailColor = detailColor;
        }

        public void setDetailsLabel(String detailsLabel) {
            this.detailsLabel = detailsLabel;
        }

        public void setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabelColor(int labelColor) {
            this.labelColor = labelColor;
        }

        public void setLoadingView(View loadingView) {
            this.loadingView = loadingView;
        }

        public void setMaxProgress(int maxProgress) {
            this.maxProgress = maxProgress;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setWindowColor(int windowColor) {
            this.windowColor = windowColor;
        }
    }
}
