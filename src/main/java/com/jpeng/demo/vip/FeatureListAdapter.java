/*
 * Shows a list of text strings in a RecyclerView, one row per string, each row built from the
 * generated view binding with its tvInfo text set on bind. The list is kept by reference exactly
 * as passed, and a null list shows no rows.
 */
package com.jpeng.demo.vip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jpeng.demo.databinding.WmListFeaturesItemBinding;

import java.util.List;

public class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        WmListFeaturesItemBinding binding;

        public MyViewHolder(WmListFeaturesItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

    }

    private final List<String> mData;

    public FeatureListAdapter(List<String> siteList) {
        this.mData = siteList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout parameters.
        WmListFeaturesItemBinding binding = WmListFeaturesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // 显示该位置的功能说明文字
        holder.binding.tvInfo.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }
}
