/*
 * Lists subscription products as selectable rows and reports the chosen one. setData keeps only
 * two fixed product ids, in a fixed order, and redraws. onBindViewHolder fills each row from the
 * product and its optional offer, choosing the price text, per-week line and savings badge by
 * duration type. A row click moves selectIndex, notifies the listener and redraws every row so
 * only the selected one looks selected. getSelectItem reads the same index for the caller.
 */
package com.jpeng.demo.vip;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jpeng.demo.databinding.WmListVipItemBinding;
import com.lz.ad.expand.util.view.TextViewUtil;
import com.wm.common.R;
import com.velrania.pay.base.enums.IAPDurationType;
import com.velrania.pay.base.product.IAPProductResult;
import com.velrania.pay.base.product.SkuOfferInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.MyViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used in bind for string lookups, so bind
     * relies on a holder having been created first.
     */
    private Context mContext;

    /**
     * Position in mData of the selected row; setData does not reset it, so getSelectItem
     * range-checks it.
     */
    private int selectIndex = 0;

    /**
     * Null until setData runs; getItemCount reports zero in that state, so no row is bound.
     */
    private List<IAPProductResult> mData;

    private IDataChangeListener listener;

    public void setListener(IDataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Products outside skuList are dropped and the rest are ordered by their position in skuList;
     * a null list gives an empty list.
     */
    public void setData(List<IAPProductResult> list) {
        List<String> skuList = new ArrayList<>();
        skuList.add("subs_weekly_sale");
        skuList.add("subs_yearly");

        List<IAPProductResult> tempList = new ArrayList<>();
        if (list != null) {
            // Maps each wanted id to its rank for the comparator; input [subs_yearly, other,
            // subs_weekly_sale] becomes [subs_weekly_sale, subs_yearly].
            Map<String, Integer> orderMap = new HashMap<>();
            for (int i = 0; i < skuList.size(); i++) {
                orderMap.put(skuList.get(i), i);
            }

            // Null entries are removed before the id lookup; repeated ids all survive and keep
            // their input order, because sorting an ordered stream is stable.
            tempList = list.stream()
                    .filter(item -> item != null && skuList.contains(item.getProductId()))
                    .sorted(Comparator.comparing(item -> orderMap.get(item.getProductId())))
                    .collect(Collectors.toList());
        }
        mData = tempList;

        // Whole-list refresh, since both the order and the count may change.
        notifyDataSetChanged();
    }

    public IAPProductResult getSelectItem() {
        // Returns null when there is no data or the kept index falls outside the current list, for
        // example index 1 after a reload with one product.
        if (null == mData || mData.isEmpty() || selectIndex < 0 || selectIndex >= mData.size()) {
            return null;
        } else {
            return mData.get(selectIndex);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // 通过生成的绑定类加载布局
        WmListVipItemBinding binding = WmListVipItemBinding.inflate(
                LayoutInflater.from(mContext), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Skips a position outside the current list.
        if (position < 0 || position >= mData.size()) return;
        IAPProductResult productResult = mData.get(position);

        // 直接通过绑定对象设置数据
        holder.binding.setIsSelect(selectIndex == position);
        holder.binding.setInfo(productResult);
        holder.binding.tvTitle.setText(productResult.getTitle());
        holder.binding.tvSubTitle.setText(productResult.getSubTitle());
        SkuOfferInfo skuOfferInfo = productResult.getSkuOfferInfo();

        // The original-price line shows the offer's price when an offer exists, otherwise the
        // plain product price.
        if (null == skuOfferInfo) {
            holder.binding.tvOriginalPrice.setText(productResult.getFormattedPrice());
        } else {
            holder.binding.tvOriginalPrice.setText(skuOfferInfo.getFormattedPrice());
        }

        // 动态设置周均价
        if (productResult.getIapDurationType() == IAPDurationType.WEEKLY) {
            // Weekly products show their own price per week; with an offer, the text goes through
            // setSpannedText instead of plain setText.
            holder.binding.tvPrice.setVisibility(View.VISIBLE);
            if (null == skuOfferInfo) {
                holder.binding.tvPrice.setText(productResult.getFormattedPrice() + mContext.getString(R.string.str_week));
            } else {
                TextViewUtil.setSpannedText(holder.binding.tvPrice, productResult.getFormattedPrice() + mContext.getString(R.string.str_week));
            }
        } else if (productResult.getIapDurationType() == IAPDurationType.ANNUAL) {
            holder.binding.tvPrice.setVisibility(View.VISIBLE);
            // Annual products show a per-week figure built by PriceCalculator.divideBy52 from the
            // formatted price and the numeric pay price; other durations hide the line.
            String periodPrice = PriceCalculator.divideBy52(productResult.getFormattedPrice(), new BigDecimal(productResult.getPayPrice()));
            TextViewUtil.setSpannedText(holder.binding.tvPrice, periodPrice + mContext.getString(R.string.str_week));
        } else {
            holder.binding.tvPrice.setVisibility(View.GONE);
        }

        // 动态设置保存信息
        if (productResult.getIapDurationType() == IAPDurationType.WEEKLY && skuOfferInfo != null) {
            // The savings badge appears only for a weekly product with an offer, showing the
            // calculatePriceDifference result followed by a percent sign.
            holder.binding.ivYearTip.setVisibility(View.VISIBLE);
            String saveStr = mContext.getString(com.jpeng.demo.R.string.tv_save, PriceCalculator.calculatePriceDifference(productResult.getFormattedPrice(), skuOfferInfo.getFormattedPrice()));
            holder.binding.tvYearTip.setText(saveStr + "%");
        } else {
            holder.binding.ivYearTip.setVisibility(View.GONE);
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // Looks up the product's current index rather than using the bound position, since the
            // lambda captured productResult at bind time; a product no longer in the list falls
            // back to index 0.
            int index = mData.indexOf(productResult);
            if (index < 0) {
                index = 0;
            }
            Log.d("LZzz!APP", "点击了：" + productResult.getTitle() + " " + selectIndex);
            // Tapping the already selected row stops after the log, so the listener hears only
            // real changes.
            if (index == selectIndex) {
                return;
            }

            selectIndex = index;
            if (listener != null) {
                listener.onChange(productResult);
            }
            // Redraws all rows so both the old and the new selection update.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Generated binding for the row layout, kept so bind can set views without lookups.
         */
        WmListVipItemBinding binding;

        public MyViewHolder(WmListVipItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called with the newly selected product after each selection change.
     */
    public interface IDataChangeListener {
        void onChange(IAPProductResult iapProductResult);
    }
}
