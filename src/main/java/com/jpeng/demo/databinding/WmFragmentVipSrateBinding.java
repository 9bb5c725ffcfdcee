/*
 * Binding base class for the wm_fragment_vip_srate layout. It exposes the layout's views as final
 * fields, including a GradientTextView from the app's vip package, and holds one bindable
 * VipCenterVM model. Its static inflate and bind entry points hand the layout id to the data
 * binding library's helpers, which return the concrete subclass for this layout. Subclasses store
 * the model through the abstract setModel, while getModel reads the shared protected field, so a
 * model set on one path is visible on the other.
 */
package com.jpeng.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jpeng.demo.R;
import com.jpeng.demo.vip.GradientTextView;
import com.wm.common.vip.vm.VipCenterVM;

public abstract class WmFragmentVipSrateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clInfo;

    /**
     * Typed as the app's own GradientTextView rather than a plain TextView, so callers can use
     * that view's own methods.
     */
    @NonNull
    public final GradientTextView description;

    @NonNull
    public final ImageView imgVip;

    @NonNull
    public final ImageView imgWeather;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCenter;

    @NonNull
    public final LinearLayout llAdFree;

    @NonNull
    public final LinearLayout llAppWeather;

    @NonNull
    public final LinearLayout llBottomLayout;

    /**
     * Named main like the other VIP binding's root field, but it is a view, not the model.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvPrivacypollcy;

    @NonNull
    public final TextView tvRestore;

    @NonNull
    public final TextView tvSubscriptionManagement;

    @NonNull
    public final TextView tvTermsOfService;

    /**
     * tvTitle and tvTitle1 are separate views; the suffix only keeps the field names distinct.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvVipDes;

    @NonNull
    public final ConstraintLayout vipContentGroup;

    /**
     * Backing field for the layout's model variable; the subclass writes it in setModel and
     * getModel reads it back.
     */
    @Bindable
    protected VipCenterVM mModel;

    /**
     * Parameters follow field order, and the subclass supplies each view already resolved from the
     * layout.
     */
    protected WmFragmentVipSrateBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clInfo, GradientTextView description, ImageView imgVip, ImageView imgWeather, ImageView ivBack, ImageView ivCenter, LinearLayout llAdFree, LinearLayout llAppWeather, LinearLayout llBottomLayout, ConstraintLayout main, Toolbar toolBar, TextView tvPrivacypollcy, TextView tvRestore, TextView tvSubscriptionManagement, TextView tvTermsOfService, TextView tvTitle, TextView tvTitle1, TextView tvVipDes, ConstraintLayout vipContentGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clInfo = clInfo;
        this.description = description;
        this.imgVip = imgVip;
        this.imgWeather = imgWeather;
        this.ivBack = ivBack;
        this.ivCenter = ivCenter;
        this.llAdFree = llAdFree;
        this.llAppWeather = llAppWeather;
        this.llBottomLayout = llBottomLayout;
        this.main = main;
        this.toolBar = toolBar;
        this.tvPrivacypollcy = tvPrivacypollcy;
        this.tvRestore = tvRestore;
        this.tvSubscriptionManagement = tvSubscriptionManagement;
        this.tvTermsOfService = tvTermsOfService;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvVipDes = tvVipDes;
        this.vipContentGroup = vipContentGroup;
    }

    /**
     * The concrete binding implements this to store the model.
     */
    public abstract void setModel(@Nullable com.wm.common.vip.vm.VipCenterVM model);

    @Nullable
    public VipCenterVM getModel() {
        // Null until a model has been set.
        return mModel;
    }

    @NonNull
    public static WmFragmentVipSrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WmFragmentVipSrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; a null root means no parent
        // and no attaching.
        return ViewDataBinding.<WmFragmentVipSrateBinding>inflateInternal(inflater, R.layout.wm_fragment_vip_srate, root, attachToRoot, component);
    }

    @NonNull
    public static WmFragmentVipSrateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the call below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WmFragmentVipSrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view tree.
        return ViewDataBinding.<WmFragmentVipSrateBinding>inflateInternal(inflater, R.layout.wm_fragment_vip_srate, null, false, component);
    }

    public static WmFragmentVipSrateBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WmFragmentVipSrateBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library build or find the binding for a view inflated from this
        // layout; the result is cast to this type.
        return (WmFragmentVipSrateBinding)bind(component, view, R.layout.wm_fragment_vip_srate);
    }
}
