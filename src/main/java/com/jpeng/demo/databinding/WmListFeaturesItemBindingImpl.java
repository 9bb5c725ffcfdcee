/*
 * Concrete binding for the feature row. It resolves the root LinearLayout and the tv_info text
 * once, in the constructor. The layout has no variables or expressions, so each rebind only clears
 * its dirty flag.
 */
package com.jpeng.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jpeng.demo.R;

public class WmListFeaturesItemBindingImpl extends WmListFeaturesItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // tv_info takes slot 1 behind the root in slot 0, which is why mapBindings is called with
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_info, 1);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1, the single
     * bit used here.
     */
    private long mDirtyFlags = -1L;

    public WmListFeaturesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WmListFeaturesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's layout tag before setRootTag ties the root view to this binding.
        this.llFeature.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only marks the binding clean; no view property is set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
