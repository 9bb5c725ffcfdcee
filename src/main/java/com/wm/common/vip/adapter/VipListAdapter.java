/*
 * RecyclerView adapter for purchasable products that tracks one selected row and reports changes
 * to a listener. Binding writes a subtitle into each product and, for offers, replaces its shown
 * price. Tapping a row moves the selection, calls the listener and redraws every row.
 */
package com.wm.common.vip.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wm.common.R;
import com.wm.common.databinding.WmListVipItemBinding;
import com.velrania.pay.base.product.IAPProductResult;
import com.velrania.pay.base.product.SkuOfferInfo;

import java.util.List;

public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.MyViewHolder> {
    private List<IAPProductResult> dataList;
    /**
     * Position of the selected product. It is kept across setData, which is why getSelectItem
     * checks the range and returns null when it is out of range.
     */
    private int selectIndex = 0;
    private Context context;

    public void setListener(IDataChangeListener listener) {
        this.listener = listener;
    }

    private IDataChangeListener listener;

    public void setData(List<IAPProductResult> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public IAPProductResult getSelectItem() {
        if (dataList == null || dataList.isEmpty() || selectIndex < 0 || selectIndex >= dataList.size()) {
            return null;
        }
        return dataList.get(selectIndex);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context stored here is used later in onBindViewHolder for string resources.
        WmListVipItemBinding binding = WmListVipItemBinding.inflate(
                LayoutInflater.from(context = parent.getContext()),
                parent,
                false
        );
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        IAPProductResult data = dataList.get(position);
        if (data == null) return;
        // Free-trial days take precedence over an offer. The offer branch writes its subtitle and
        // price into the product object itself.
        if (data.getFreeTrialDays() > 0) {
            data.setSubTitle(context.getString(R.string.mian_fei_shi_yong_tian, data.getFreeTrialDays()));
        } else if (data.getSkuOfferInfo() != null) {
            SkuOfferInfo skuOfferInfo = data.getSkuOfferInfo();
            data.setSubTitle("前" + skuOfferInfo.getDuration() + "年 " + skuOfferInfo.getFormattedPrice() + ", 之后每年 " + data.getFormattedPrice());
            data.setFormattedPrice(skuOfferInfo.getFormattedPrice());
        }
        holder.binding.setIsSelect(selectIndex == position);
        holder.binding.setInfo(data);
        holder.itemView.setOnClickListener(view -> {
            // The position is looked up from the item, falling back to 0. For example, with
            // selection 0, tapping the third row sets 2, calls onChange with it and redraws all
            // rows so the highlight moves. Tapping the selected row does nothing.
            int old = dataList.indexOf(data);
            if (old < 0) old = 0;
            Log.d("LZzz!APP", "点击了：" + data.getTitle() + " " + selectIndex);
            if (old == selectIndex) return;
            selectIndex = old;
            if (listener != null) {
                listener.onChange(data);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    public interface IDataChangeListener {
        void onChange(IAPProductResult select);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        WmListVipItemBinding binding;

        public MyViewHolder(WmListVipItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
