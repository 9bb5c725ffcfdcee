/*
 * RecyclerView adapter that shows a list of feature strings. Each string is bound into a
 * data-bound item layout held by its view holder.
 */
package com.wm.common.vip.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wm.common.databinding.WmListFeaturesItemBinding;

import java.util.List;

public class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.MyViewHolder> {
    private final List<String> list;

    public FeatureListAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WmListFeaturesItemBinding binding = WmListFeaturesItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The string goes straight into the binding, which lays it out in the item.
        holder.binding.setInfo(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        WmListFeaturesItemBinding binding;

        public MyViewHolder(WmListFeaturesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
