package com.lz.ad.expand.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A dynamic height RecyclerView.
 * <p>Sizes its height to the items shown, with a maximum visible limit.
 */
public class DynamicHeightRecyclerView extends RecyclerView {

    // Maximum number of visible items
    private int maxVisibleItems = 8;

    public DynamicHeightRecyclerView(Context context) {
        super(context);
    }

    public DynamicHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        Adapter<?> adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        // Item 0 must already be laid out; on the first pass, or with an empty adapter, it is not,
        // and the default measure is used.
        View child = layoutManager.findViewByPosition(0);
        if (child == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }

        // Limit displayed items to maxVisibleItems.
        int visibleItems = Math.min(adapter.getItemCount(), maxVisibleItems);

        // Calculate dynamic height (based on single item height x visible items).
        int dynamicHeight = child.getMeasuredHeight() * visibleItems;
        // EXACTLY overrides the parent's height and assumes every row is as tall as item 0. Rows
        // of 40 px with 12 items and a limit of 8 give 320 px.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(dynamicHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Sets max visible items.
     *
     * @param max Maximum number of items to show.
     */
    public void setMaxVisibleItems(int max) {
        maxVisibleItems = max;
        // The new limit applies on the next measure pass.
        requestLayout(); // Trigger re-measure.
    }
}
