/*
 * Shows a retention offer dialog with a price line, a struck-through price and a
 * minutes-and-seconds countdown split across four digit views. onCreate inflates the layout, and
 * initView fills the texts, wires both buttons and starts the countdown. The countdown deadline is
 * kept in SPUtils under one key, so reopening the dialog resumes the same countdown rather than
 * starting a new one. Clicks run the subclass hook for the pressed button and then dismiss;
 * dismiss and onStop both cancel the timer so its ticks stop writing to the views.
 */
package com.jpeng.demo.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wm.common.base.BaseDialog;

import com.blankj.utilcode.util.SPUtils;
import com.jpeng.demo.R;

public abstract class VipCancelDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Digit views filled by the countdown: tv_time_1 to tv_time_4 hold minute tens, minute ones,
     * second tens and second ones, in that order.
     */
    private TextView tv_original_price, tv_time_1, tv_time_2, tv_time_3, tv_time_4;
    private TextView tv_discount, tv_free_trial;
    private CountDownTimer timer;
    /**
     * Deadline in epoch milliseconds, read from and written back to the vip_end_time preference.
     */
    private long targetTime;
    private final String originalPrice;
    private final String discountPrice;
    /**
     * Zero or less switches the dialog into buy-now mode without the trial line.
     */
    private int freeTrialDays;

    public VipCancelDialog(Context context, String originalPrice, String discountPrice, int trialDays) {
        super(context);
        this.originalPrice = originalPrice;
        this.discountPrice = discountPrice;
        this.freeTrialDays = trialDays;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_cancel);
        initView();
    }

    private void initView() {
        TextView tv_start_free = findViewById(R.id.tv_start_free);
        ImageView iv_close = findViewById(R.id.iv_close);
        tv_time_1 = findViewById(R.id.tv_time_1);
        tv_time_2 = findViewById(R.id.tv_time_2);
        tv_time_3 = findViewById(R.id.tv_time_3);
        tv_time_4 = findViewById(R.id.tv_time_4);
        tv_original_price = findViewById(R.id.tv_original_price);
        tv_discount = findViewById(R.id.tv_discount);
        tv_free_trial = findViewById(R.id.tv_free_trial);
        tv_discount.setText(discountPrice);
        // Keeps the existing paint flags and adds only the strike-through bit.
        tv_discount.setPaintFlags(tv_discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Example: trialDays 0 hides the trial line, appends the per-week suffix to the price and
        // relabels the main button; trialDays 3 keeps the default button text and formats the
        // price into then_price_week.
        if (freeTrialDays <= 0) {
            tv_free_trial.setVisibility(View.GONE);
            tv_original_price.setText(originalPrice + getContext().getString(com.wm.common.R.string.str_week));
            tv_start_free.setText(getContext().getString(com.wm.common.R.string.buy_now));
        } else {
            tv_original_price.setText(getContext().getString(R.string.then_price_week, originalPrice));
        }
        // Runs in both branches, so the trial text is filled even when its view is hidden.
        tv_free_trial.setText(getContext().getString(R.string.free_trial_days, freeTrialDays));

        tv_start_free.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // 开始倒计时
        startCountdown();
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // 获取目标时间
        targetTime = SPUtils.getInstance().getLong("vip_end_time", System.currentTimeMillis() + (5 * 60 * 1000));
        // The first call stores now plus five minutes, and every later call finds and reuses the
        // stored value; the deadline is never reset here, so it survives dismissing and reopening
        // the dialog.
        SPUtils.getInstance().put("vip_end_time", targetTime);
        // A stored value of zero or less means no countdown: no timer is created and the digit
        // views keep their layout text.
        if (targetTime <= 0) {
            return;
        }

        // 计算剩余时间
        long currentTime = System.currentTimeMillis();
        // Counts down to the stored deadline, not a fixed five minutes; a deadline 90 000 ms away
        // shows 01:30 on the first tick.
        long remainingTime = targetTime - currentTime;

        // 创建 CountDownTimer 对象
        timer = new CountDownTimer(remainingTime, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // 计算剩余时间的分钟和秒
                long totalSeconds = millisUntilFinished / 1000;
                // Example: 125 000 ms left gives 125 seconds, which is 2 minutes and 5 seconds,
                // shown as the digits 0, 2, 0, 5.
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;

                // 获取每个数字的十位和个位
                int minuteTens = (int) (minutes / 10);
                int minuteOnes = (int) (minutes % 10);
                int secondTens = (int) (seconds / 10);
                int secondOnes = (int) (seconds % 10);

                // 将每个数字设置到 TextView 中
                tv_time_1.setText(String.valueOf(minuteTens));
                tv_time_2.setText(String.valueOf(minuteOnes));
                tv_time_3.setText(String.valueOf(secondTens));
                tv_time_4.setText(String.valueOf(secondOnes));
            }

            // Forces 00:00 at the end, since the last tick can land before the remaining time
            // reaches zero.
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // 倒计时结束时将所有 TextView 设置为零
                tv_time_1.setText("0");
                tv_time_2.setText("0");
                tv_time_3.setText("0");
                tv_time_4.setText("0");
            }
        };

        // 开始计时
        timer.start();
    }

    @Override
    public void dismiss() {
        // Cancelled before the base dismiss so no tick lands after the dialog closes.
        releaseTimer();
        super.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also releases on stop; releaseTimer tolerates being reached from both dismiss and
        // onStop.
        releaseTimer();
    }

    private void releaseTimer() {
        // The field is null after the first release, so a second call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The subclass hook runs first, then the dialog closes whichever button was pressed.
        if (id == R.id.tv_start_free) {
            start_free();

        } else if (id == R.id.iv_close) {
            close();
        }
        dismiss();
    }


    /**
     * Supplied by the subclass; called on the close icon just before dismiss.
     */
    public abstract void close();

    /**
     * Supplied by the subclass; called on the main button in both trial and buy-now modes.
     */
    public abstract void start_free();
}
