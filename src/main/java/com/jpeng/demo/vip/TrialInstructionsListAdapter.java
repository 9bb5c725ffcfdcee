/*
 * Fills a RecyclerView with a fixed three-step free-trial timeline. Each row takes its icon, title
 * and two description lines from the same index of four parallel arrays. The strings are resolved
 * through StringUtils when the adapter is constructed, so they follow the locale current at that
 * moment. The nested interface only declares a callback that receives an IAPProductResult.
 */
package com.jpeng.demo.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.jpeng.demo.R;
import com.jpeng.demo.databinding.TrialInstructionsItemBinding;
import com.velrania.pay.base.product.IAPProductResult;

public class TrialInstructionsListAdapter extends RecyclerView.Adapter<TrialInstructionsListAdapter.MyViewHolder> {

    /**
     * The row count comes from this array, so the three text arrays must be at least as long, or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    public final int[] mImages = {R.drawable.ic_day_1, R.drawable.ic_day_2, R.drawable.ic_day_3};
    private Context mContext;
    public final String[] tTexts1 = {
            StringUtils.getString(com.wm.common.R.string.day_label_today),
            StringUtils.getString(com.wm.common.R.string.day_label_2),
            StringUtils.getString(com.wm.common.R.string.day_label_3)
    };
    public final String[] tTexts2 = {
            StringUtils.getString(com.wm.common.R.string.feature_full_access),
            StringUtils.getString(com.wm.common.R.string.reminder_email),
            StringUtils.getString(com.wm.common.R.string.trial_end)
    };
    public final String[] tTexts3 = {
            StringUtils.getString(com.wm.common.R.string.prompt_start_free_trial),
            StringUtils.getString(com.wm.common.R.string.notice_trial_ending),
            StringUtils.getString(com.wm.common.R.string.action_cancel_or_subscribe)
    };

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // attachToParent is false because RecyclerView attaches each row itself.
        TrialInstructionsItemBinding binding = TrialInstructionsItemBinding.inflate(layoutInflater, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // One position indexes all four arrays, so position 0 pairs ic_day_1 with day_label_today,
        // feature_full_access and prompt_start_free_trial.
        holder.binding.ivIcon.setImageResource(mImages[position]);
        holder.binding.tvTitle.setText(tTexts1[position]);
        holder.binding.tvDescription.setText(tTexts2[position]);
        holder.binding.tvDescription2.setText(tTexts3[position]);
    }

    @Override
    public int getItemCount() {
        return mImages.length;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the generated binding so onBindViewHolder can reach the row views without
         * findViewById.
         */
        TrialInstructionsItemBinding binding;

        public MyViewHolder(TrialInstructionsItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public interface IDataChangeListener {
        void onChange(IAPProductResult iapProductResult);
    }
}
