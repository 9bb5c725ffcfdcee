/*
 * Shows each item's simple content as a single line of text, using the platform's one-text-view
 * row layout. Row clicks go to the inherited data listener when one is present.
 */
package com.lz.ad.expand.material.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lz.ad.expand.interf.ISimpleData;

/**
 * Basic vertical list adapter showing the simple content of each item.<br>
 * Item clicks are passed to the data listener when one is set.
 */
public class SimpleListAdapter extends BaseRecyclerAdapter<ISimpleData, SimpleListAdapter.MyViewHolder> {

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ISimpleData data = dataList.get(position);
        holder.textView.setText(String.valueOf(data.getSimpleContent()));
        if (dataListener != null) {
            // The lambda captures this row's item, so a click reports the item that was bound
            // here, not the one at the holder's current position.
            holder.itemView.setOnClickListener(v -> dataListener.onData(data));
        } else {
            // Holders are reused, so the listener is cleared explicitly; otherwise a rebound row
            // would keep firing the click from its previous item.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // text1 is the text view inside simple_list_item_1, so this holder only works with
            // rows created by onCreateViewHolder.
            textView = itemView.findViewById(android.R.id.text1);
        }
    }

}
