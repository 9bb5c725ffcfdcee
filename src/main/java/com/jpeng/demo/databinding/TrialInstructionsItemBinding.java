/*
 * Binding base class for the trial_instructions_item layout that exposes its five views as final
 * fields. The static inflate and bind entry points hand the layout id to the data binding
 * library's helpers, which produce the concrete subclass (TrialInstructionsItemBindingImpl below).
 * The non-deprecated overloads only add the default binding component and delegate.
 */
package com.jpeng.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jpeng.demo.R;

public abstract class TrialInstructionsItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clPermanent;

    @NonNull
    public final ImageView ivIcon;


    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvDescription2;


    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and the view
     * references arrive already resolved by the subclass constructor.
     */
    protected TrialInstructionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clPermanent, ImageView ivIcon, TextView tvDescription, TextView tvDescription2, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPermanent = clPermanent;
        this.ivIcon = ivIcon;
        this.tvDescription = tvDescription;
        this.tvDescription2 = tvDescription2;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TrialInstructionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes the default component so callers never pass one themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrialInstructionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; root may be null, in which
        // case nothing is attached and no parent layout params apply.
        return ViewDataBinding.<TrialInstructionsItemBinding>inflateInternal(inflater, R.layout.trial_instructions_item, root, attachToRoot, component);
    }

    @NonNull
    public static TrialInstructionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrialInstructionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add getRoot() to a view tree itself.
        return ViewDataBinding.<TrialInstructionsItemBinding>inflateInternal(inflater, R.layout.trial_instructions_item, null, false, component);
    }

    public static TrialInstructionsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrialInstructionsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout, the layout id tells the library which
        // binding to build or return; the result is cast to this type.
        return (TrialInstructionsItemBinding)bind(component, view, R.layout.trial_instructions_item);
    }
}
