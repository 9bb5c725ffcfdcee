/*
 * Concrete binding for wm_activity_vip that maps the inflated view tree into 31 slots and casts
 * each slot into the matching field of WmActivityVipBinding. One dirty-flag word tracks pending
 * work: construction and invalidateAll set it, hasPendingBindings reports it, and executeBindings
 * clears it without changing any view. setModel only stores the model.
 */
package com.wm.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wm.common.BR;
import com.wm.common.R;

public class WmActivityVipBindingImpl extends WmActivityVipBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 30; slot 0 (root) and slot 1 (an id-less ConstraintLayout) are
     * found by mapBindings without this table. Each slot number must match the index the private
     * constructor casts for that field.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vDownHint, 2);
        sViewsWithIds.put(R.id.iv_center, 3);
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_restore, 7);
        sViewsWithIds.put(R.id.default_content, 8);
        sViewsWithIds.put(R.id.loading_group, 9);
        sViewsWithIds.put(R.id.loading_image_view, 10);
        sViewsWithIds.put(R.id.loading_message, 11);
        sViewsWithIds.put(R.id.error_group, 12);
        sViewsWithIds.put(R.id.network_loss, 13);
        sViewsWithIds.put(R.id.request_failed, 14);
        sViewsWithIds.put(R.id.error_message, 15);
        sViewsWithIds.put(R.id.retry_button, 16);
        sViewsWithIds.put(R.id.vip_content_group, 17);
        sViewsWithIds.put(R.id.ll_vip, 18);
        sViewsWithIds.put(R.id.tv_vip_tips, 19);
        sViewsWithIds.put(R.id.rv_features, 20);
        sViewsWithIds.put(R.id.rv_vip, 21);
        sViewsWithIds.put(R.id.subscription_info_text_view, 22);
        sViewsWithIds.put(R.id.ll_bottom_layout, 23);
        sViewsWithIds.put(R.id.tv_vip_des, 24);
        sViewsWithIds.put(R.id.shimmerLayout, 25);
        sViewsWithIds.put(R.id.rl_vip_buy, 26);
        sViewsWithIds.put(R.id.tv_pay_money, 27);
        sViewsWithIds.put(R.id.tv_subscription_management, 28);
        sViewsWithIds.put(R.id.tv_privacypollcy, 29);
        sViewsWithIds.put(R.id.tv_terms_of_service, 30);
    }
    /**
     * Kept only so its tag can be cleared; no public field exposes it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public WmActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count, one more than the highest index (30) used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private WmActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            );
        // Resets the plain tags that mapBindings used to find the root and slot 1; setRootTag then
        // attaches this binding to the root so it can be found again from the view.
        this.main.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the dirty flags and schedules a rebind, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // After construction, every read and write of mDirtyFlags holds the lock on this, so
        // invalidateAll, hasPendingBindings and executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and changes nothing, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((com.wm.common.vip.vm.VipCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.wm.common.vip.vm.VipCenterVM Model) {
        // Stores the model without calling notifyPropertyChanged or requestRebind, so setting it
        // marks nothing dirty.
        this.mModel = Model;
    }

    /**
     * The super constructor got zero local fields and nothing here registers an observable, so
     * there is no field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty flags and touches no view; that is all a rebind does for this binding.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
