/*
 * Sets up drag-to-reorder for a RecyclerView through ItemTouchHelper. getMovementFlags decides
 * which drag directions are allowed. onMove passes each swap of adapter positions to an adapter
 * that implements IDragAdapter, and clearView tells that adapter when the drag has ended. The
 * adapter is looked up from the RecyclerView on each call rather than stored. Swipe flags are
 * zero, so swipes never start.
 */
package com.lz.ad.expand.material.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lz.ad.expand.material.interf.IDragAdapter;

public class SItemTouchCallback extends ItemTouchHelper.Callback {

    private boolean longPressDragEnabled;
    private boolean dragEnabled;
    private boolean horizontalDragEnabled;

    /**
     * Defaults: a long press starts a drag, and items move up and down but not sideways.
     */
    public SItemTouchCallback() {
        longPressDragEnabled = true;
        dragEnabled = true;
        horizontalDragEnabled = false;
    }

    public SItemTouchCallback(boolean longPressDragEnabled, boolean dragEnabled,
        boolean horizontalDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
        this.dragEnabled = dragEnabled;
        this.horizontalDragEnabled = horizontalDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
        RecyclerView.ViewHolder viewHolder) {
        // Example: with dragEnabled false and horizontalDragEnabled true, dragFlags ends up as
        // START | END only, so items move sideways but not vertically.
        int dragFlags = dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        // No swipe directions are allowed, which is why onSwiped can stay empty.
        int swipeFlags = 0;
        if (horizontalDragEnabled) {
            dragFlags |= ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class resets the dragged view first, and then the adapter hears that the drag
        // is over.
        super.clearView(recyclerView, viewHolder);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof IDragAdapter) {
            ((IDragAdapter) adapter).onItemDragEnd();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
        RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // onMove runs each time the dragged item passes a neighbour, with the source position
        // first and the target position second. Returning true accepts the move. With an adapter
        // that does not implement IDragAdapter, false leaves the item in place.
        if (adapter instanceof IDragAdapter) {
            ((IDragAdapter) adapter).onSwapItems(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        return false;
    }

}
