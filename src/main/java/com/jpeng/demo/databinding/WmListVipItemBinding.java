/*
 * Declares the seven views of a VIP plan row and holds the two variables. How the variables reach
 * the views is left to the concrete subclass. inflate gets that subclass from DataBindingUtil's
 * registry for this layout.
 */
package com.jpeng.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jpeng.demo.R;
import com.velrania.pay.base.product.IAPProductResult;

/**
 * Binding for R.layout.wm_list_vip_item, one plan of the VIP list. Variables: info, the plan,
 * and isSelect, which draws the row as the chosen one.
 */
public abstract class WmListVipItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clVip;

    @NonNull
    public final FrameLayout ivYearTip;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYearTip;

    /**
     * Holds the last value passed to setInfo; it stays null until one is set.
     */
    @Bindable
    protected IAPProductResult mInfo;

    /**
     * It is boxed and may be null; the subclass unboxes null as false when it picks the row
     * background.
     */
    @Bindable
    protected Boolean mIsSelect;

    /**
     * The order of the view parameters must match the casts in the subclass constructor, which
     * passes them from their slots.
     */
    protected WmListVipItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clVip, FrameLayout ivYearTip, TextView tvOriginalPrice, TextView tvPrice, TextView tvSubTitle, TextView tvTitle, TextView tvYearTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clVip = clVip;
        this.ivYearTip = ivYearTip;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvYearTip = tvYearTip;
    }

    public abstract void setInfo(@Nullable IAPProductResult info);

    /**
     * The subclass stores the value, marks its bit and schedules a rebind.
     */
    public abstract void setIsSelect(@Nullable Boolean isSelect);

    @NonNull
    public static WmListVipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, a non-null root with attachToRoot false, as in a list adapter,
        // only lends layout params.
        return ViewDataBinding.<WmListVipItemBinding>inflateInternal(inflater, R.layout.wm_list_vip_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
