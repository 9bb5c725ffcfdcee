/*
 * Binds the layout behind WmFragmentVipSrateBinding: the public constructor resolves its nineteen
 * views in one pass over the view tree and hands them to the base binding. A VipCenterVM model can
 * be set, but no view depends on it. A dirty flag records pending work. invalidateAll sets it and
 * asks for a rebind, and executeBindings only clears it.
 */
package com.jpeng.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jpeng.demo.BR;
import com.jpeng.demo.R;

public class WmFragmentVipSrateBindingImpl extends WmFragmentVipSrateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so ids start at 1: for example R.id.cl_info lands in slot 9, which the constructor casts
        // to ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_restore, 3);
        sViewsWithIds.put(R.id.vip_content_group, 4);
        sViewsWithIds.put(R.id.iv_center, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_title_1, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.cl_info, 9);
        sViewsWithIds.put(R.id.img_vip, 10);
        sViewsWithIds.put(R.id.tv_vip_des, 11);
        sViewsWithIds.put(R.id.ll_ad_free, 12);
        sViewsWithIds.put(R.id.ll_app_weather, 13);
        sViewsWithIds.put(R.id.img_weather, 14);
        sViewsWithIds.put(R.id.ll_bottom_layout, 15);
        sViewsWithIds.put(R.id.tv_privacypollcy, 16);
        sViewsWithIds.put(R.id.tv_terms_of_service, 17);
        sViewsWithIds.put(R.id.tv_subscription_management, 18);
    }

    /**
     * All bits are set so the binding starts dirty; the constructor's invalidateAll then narrows
     * it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public WmFragmentVipSrateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, the root plus the eighteen ids above. It must cover slot 18, the
        // highest one the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private WmFragmentVipSrateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 9 comes
        // first, and the root in slot 0 is passed as main. The 0 is the number of observable
        // fields this binding watches.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.jpeng.demo.vip.GradientTextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clears the tag the layout puts on the root view; setRootTag then attaches this binding
        // to the root.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this binding uses. It is written under the same lock that
            // hasPendingBindings and executeBindings take.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            // A value of another type throws ClassCastException here instead of returning false.
            setModel((com.wm.common.vip.vm.VipCenterVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.wm.common.vip.vm.VipCenterVM Model) {
        // Kept for the layout; no expression reads it.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is read from the model, so clearing the flag is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
