/*
 * Binds a VIP plan row: the constructor resolves seven views in one pass over the tree.
 * setIsSelect and setInfo store their values, but only isSelect marks a dirty bit and schedules a
 * rebind. executeBindings copies and clears the bits under the lock. It then swaps the row
 * background when isSelect changed or a full bind is pending.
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

public class WmListVipItemBindingImpl extends WmListVipItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six ids take slots 1 to 6 behind the root in slot 0, hence the count of 7 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
        sViewsWithIds.put(R.id.tv_original_price, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.iv_year_tip, 5);
        sViewsWithIds.put(R.id.tv_year_tip, 6);
    }

    /**
     * Bit 0x1: isSelect changed; 0x2: info changed; 0x4: everything is to be bound.
     */
    private long mDirtyFlags = -1L;

    public WmListVipItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WmListVipItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's layout tag, then setRootTag ties the root view to this binding.
        this.clVip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone forces a full bind, because executeBindings tests the mask 0x5, which
            // includes it.
            mDirtyFlags = 0x4L;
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
        if (BR.isSelect == variableId) {
            // A value of the wrong type throws ClassCastException here. An unknown id returns
            // false, so the caller can try it elsewhere.
            setIsSelect((Boolean) variable);
        } else if (BR.info == variableId) {
            setInfo((com.velrania.pay.base.product.IAPProductResult) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsSelect(@Nullable Boolean IsSelect) {
        this.mIsSelect = IsSelect;
        synchronized(this) {
            // The bit is set under the lock; requestRebind then schedules executeBindings, which
            // reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelect);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable com.velrania.pay.base.product.IAPProductResult Info) {
        // The row's texts are set by the adapter; the plan is kept for the layout's variables.
        this.mInfo = Info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter that runs during this bind
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:background="@{isSelect ? @drawable/shape_c123ff_3b3eff_r12_w2 : @drawable/shape_23242b_r16}"
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null mIsSelect into false, so an unset row gets the unselected
            // shape. Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5 = 0x4, so the
            // background is set even though isSelect was never given.
            boolean selected = ViewDataBinding.safeUnbox(mIsSelect);
            this.clVip.setBackgroundResource(selected ? R.drawable.shape_c123ff_3b3eff_r12_w2 : R.drawable.shape_23242b_r16);
        }
    }
}
