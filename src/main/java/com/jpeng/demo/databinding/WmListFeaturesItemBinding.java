/*
 * Gives typed access to the two views of a feature row and builds the row from a LayoutInflater.
 * The concrete binding chosen at inflate time resolves the views and passes them in.
 */
package com.jpeng.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jpeng.demo.R;

/** Binding for R.layout.wm_list_features_item: one feature of the VIP plan. */
public abstract class WmListFeaturesItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llFeature;

    @NonNull
    public final TextView tvInfo;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the views come in
     * already resolved.
     */
    protected WmListFeaturesItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFeature, TextView tvInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFeature = llFeature;
        this.tvInfo = tvInfo;
    }

    @NonNull
    public static WmListFeaturesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through the data binding registry with the default component, so the object
        // returned is the subclass registered for this layout.
        return ViewDataBinding.<WmListFeaturesItemBinding>inflateInternal(inflater, R.layout.wm_list_features_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
