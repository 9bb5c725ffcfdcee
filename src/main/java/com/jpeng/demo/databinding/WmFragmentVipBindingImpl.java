/*
 * Concrete binding for the VIP fragment layout. At construction it resolves 28 views through a
 * static id-to-slot table, passes them to the superclass, then tags the root and marks itself
 * dirty. The one layout variable, the model, is accepted by setVariable and stored by setModel.
 * Since no fields are observed and executeBindings writes nothing to the views, each rebind only
 * clears the dirty flags.
 */
package com.jpeng.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jpeng.demo.R;

public class WmFragmentVipBindingImpl extends WmFragmentVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id owns a fixed slot from 1 to 27; slot 0 is the root, which has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.default_content, 1);
        sViewsWithIds.put(R.id.loading_group, 2);
        sViewsWithIds.put(R.id.loading_image_view, 3);
        sViewsWithIds.put(R.id.loading_message, 4);
        sViewsWithIds.put(R.id.error_group, 5);
        sViewsWithIds.put(R.id.network_loss, 6);
        sViewsWithIds.put(R.id.request_failed, 7);
        sViewsWithIds.put(R.id.error_message, 8);
        sViewsWithIds.put(R.id.retry_button, 9);
        sViewsWithIds.put(R.id.vip_content_group, 10);
        sViewsWithIds.put(R.id.nested_scroll_view, 11);
        sViewsWithIds.put(R.id.iv_center, 12);
        sViewsWithIds.put(R.id.ll_trusted, 13);
        sViewsWithIds.put(R.id.ll_premium, 14);
        sViewsWithIds.put(R.id.rv_features, 15);
        sViewsWithIds.put(R.id.ll_bottom_layout, 16);
        sViewsWithIds.put(R.id.rv_vip, 17);
        sViewsWithIds.put(R.id.rl_vip_buy, 18);
        sViewsWithIds.put(R.id.shimmerLayout, 19);
        sViewsWithIds.put(R.id.tv_pay_money, 20);
        sViewsWithIds.put(R.id.tv_vip_des, 21);
        sViewsWithIds.put(R.id.tv_privacypollcy, 22);
        sViewsWithIds.put(R.id.tv_terms_of_service, 23);
        sViewsWithIds.put(R.id.tv_subscription_management, 24);
        sViewsWithIds.put(R.id.tool_bar, 25);
        sViewsWithIds.put(R.id.iv_back, 26);
        sViewsWithIds.put(R.id.tv_restore, 27);
    }

    /**
     * -1 sets every bit, so the binding counts as dirty until invalidateAll narrows the flags.
     */
    private long mDirtyFlags = -1L;

    public WmFragmentVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: the root plus 27 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private WmFragmentVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments pick slots by id rather than position; for example, ivBack is slot 26
        // (iv_back) and the root, main, is slot 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (io.supercharge.shimmerlayout.ShimmerLayout) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Clears the root's layout tag that mapBindings used, before the binding stores itself
        // there.
        this.main.setTag(null);
        // Stores this binding on the root view so bind() can find it later.
        setRootTag(root);
        // Starts with a pending rebind so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // zeroes it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the generated id of the "model" variable
        if (3 == variableId) {
            // Null passes through the cast; any other type throws ClassCastException.
            setModel((com.wm.common.vip.vm.VipCenterVM) variable);
        }
        else {
            // An unknown id returns false, telling the caller the variable was not accepted.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.wm.common.vip.vm.VipCenterVM Model) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, so the views
        // are not refreshed by this call.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are applied to the views; running a rebind only marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }
}
