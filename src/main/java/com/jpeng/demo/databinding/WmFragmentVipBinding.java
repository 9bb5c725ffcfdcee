/*
 * Binding base class for the wm_fragment_vip layout. It exposes the layout's views as final fields
 * and holds one bindable VipCenterVM model. The views are arranged under loading, error and
 * content group containers, plus a toolbar and bottom links. The static inflate and bind entry
 * points pass the layout id to the data binding library's helpers, which produce the concrete
 * subclass (WmFragmentVipBindingImpl below). Storing the model is left to that subclass through
 * the abstract setModel, while getModel reads the shared protected field.
 */
package com.jpeng.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jpeng.demo.R;
import com.wm.common.vip.vm.VipCenterVM;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class WmFragmentVipBinding extends ViewDataBinding {
    /**
     * Mapped to slot 1 in the implementation's id table.
     */
    @NonNull
    public final ConstraintLayout defaultContent;

    @NonNull
    public final LinearLayout errorGroup;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCenter;

    @NonNull
    public final LinearLayout llBottomLayout;

    @NonNull
    public final LinearLayout llPremium;

    @NonNull
    public final LinearLayout llTrusted;

    /**
     * Container for loadingImageView and loadingMessage, going by their slots 2 to 4 being listed
     * together.
     */
    @NonNull
    public final LinearLayout loadingGroup;

    @NonNull
    public final ImageView loadingImageView;

    @NonNull
    public final TextView loadingMessage;

    /**
     * The layout root, which is slot 0 in the implementation; it is unrelated to the model field.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageView networkLoss;

    @NonNull
    public final ImageView requestFailed;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final RelativeLayout rlVipBuy;

    @NonNull
    public final RecyclerView rvFeatures;

    @NonNull
    public final RecyclerView rvVip;

    /**
     * A view type from an external shimmer library, used like any other field here.
     */
    @NonNull
    public final ShimmerLayout shimmerLayout;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvPayMoney;

    @NonNull
    public final TextView tvPrivacypollcy;

    @NonNull
    public final TextView tvRestore;

    @NonNull
    public final TextView tvSubscriptionManagement;

    @NonNull
    public final TextView tvTermsOfService;

    @NonNull
    public final TextView tvVipDes;

    @NonNull
    public final ConstraintLayout vipContentGroup;

    /**
     * Backing field for the layout's model variable; setModel in the subclass writes it and
     * getModel reads it, so both classes share this state.
     */
    @Bindable
    protected VipCenterVM mModel;

    /**
     * Parameters follow field order, not slot order; the subclass maps each slot to its position
     * here.
     */
    protected WmFragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout defaultContent, LinearLayout errorGroup, TextView errorMessage, ImageView ivBack, ImageView ivCenter, LinearLayout llBottomLayout, LinearLayout llPremium, LinearLayout llTrusted, LinearLayout loadingGroup, ImageView loadingImageView, TextView loadingMessage, ConstraintLayout main, NestedScrollView nestedScrollView, ImageView networkLoss, ImageView requestFailed, Button retryButton, RelativeLayout rlVipBuy, RecyclerView rvFeatures, RecyclerView rvVip, ShimmerLayout shimmerLayout, Toolbar toolBar, TextView tvPayMoney, TextView tvPrivacypollcy, TextView tvRestore, TextView tvSubscriptionManagement, TextView tvTermsOfService, TextView tvVipDes, ConstraintLayout vipContentGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultContent = defaultContent;
        this.errorGroup = errorGroup;
        this.errorMessage = errorMessage;
        this.ivBack = ivBack;
        this.ivCenter = ivCenter;
        this.llBottomLayout = llBottomLayout;
        this.llPremium = llPremium;
        this.llTrusted = llTrusted;
        this.loadingGroup = loadingGroup;
        this.loadingImageView = loadingImageView;
        this.loadingMessage = loadingMessage;
        this.main = main;
        this.nestedScrollView = nestedScrollView;
        this.networkLoss = networkLoss;
        this.requestFailed = requestFailed;
        this.retryButton = retryButton;
        this.rlVipBuy = rlVipBuy;
        this.rvFeatures = rvFeatures;
        this.rvVip = rvVip;
        this.shimmerLayout = shimmerLayout;
        this.toolBar = toolBar;
        this.tvPayMoney = tvPayMoney;
        this.tvPrivacypollcy = tvPrivacypollcy;
        this.tvRestore = tvRestore;
        this.tvSubscriptionManagement = tvSubscriptionManagement;
        this.tvTermsOfService = tvTermsOfService;
        this.tvVipDes = tvVipDes;
        this.vipContentGroup = vipContentGroup;
    }

    /**
     * The concrete binding implements this, and its setVariable routes the model id here.
     */
    public abstract void setModel(@Nullable com.wm.common.vip.vm.VipCenterVM model);

    @Nullable
    public VipCenterVM getModel() {
        // Null until setModel has been called with a model.
        return mModel;
    }

    @NonNull
    public static WmFragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WmFragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; a null root means no parent
        // and no attaching.
        return ViewDataBinding.<WmFragmentVipBinding>inflateInternal(inflater, R.layout.wm_fragment_vip, root, attachToRoot, component);
    }

    @NonNull
    public static WmFragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the call below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WmFragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view tree.
        return ViewDataBinding.<WmFragmentVipBinding>inflateInternal(inflater, R.layout.wm_fragment_vip, null, false, component);
    }

    public static WmFragmentVipBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WmFragmentVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library build or find the binding for a view inflated from this
        // layout; the result is cast to this type.
        return (WmFragmentVipBinding)bind(component, view, R.layout.wm_fragment_vip);
    }
}
