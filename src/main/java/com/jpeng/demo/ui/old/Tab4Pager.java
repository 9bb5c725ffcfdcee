/*
 * Shows a comfort index derived from temperature, humidity and wind speed, with a text description
 * and a row of eight bars. updateImformation computes an apparent temperature and turns it into a
 * rank from 1 to 8. It then starts a background thread that, every 300 ms, sends the index of the
 * next bar to the handler, which repaints that bar on the handler's thread. onStop interrupts the
 * thread and onDestroyView drops bar messages still queued, so these two lifecycle calls bound how
 * long the sequence runs.
 */
package com.jpeng.demo.ui.old;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jpeng.demo.R;
import com.jpeng.demo.vip.VipActivity;
import com.wm.common.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class Tab4Pager extends Fragment {

    /**
     * The eight bar layouts in order _1 to _8; the handler uses a message's arg1 as the index into
     * this list.
     */
    List<LinearLayout> list;
    public static int UPDATA_LINELAYOUT = 1;
    ImageView image;
    TextView location;
    /**
     * The most recently started bar thread, kept so onStop can interrupt it.
     */
    Thread thread;
    TextView comfortable;
    /**
     * Last computed rank, 1 to 8; the thread reads it to decide how many bars to repaint.
     */
    int rank;
    TextView descption;

    @SuppressLint("UseRequireInsteadOfGet")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab4, null);
        init(view);
        Log.i("dd", "enter tab4");
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Interrupting wakes the thread from sleep with InterruptedException, which ends its loop.
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bars already sent by the thread are dropped with the view, before the page leaves.
        handler.removeCallbacksAndMessages(null);
    }

    ImageButton hongdian;

    private void init(View view) {
        list = new ArrayList<>();
        LinearLayout line1 = view.findViewById(R.id._1);
        LinearLayout line2 = view.findViewById(R.id._2);
        LinearLayout line3 = view.findViewById(R.id._3);
        LinearLayout line4 = view.findViewById(R.id._4);
        LinearLayout line5 = view.findViewById(R.id._5);
        LinearLayout line6 = view.findViewById(R.id._6);
        LinearLayout line7 = view.findViewById(R.id._7);
        LinearLayout line8 = view.findViewById(R.id._8);
        list.add(line1);
        list.add(line2);
        list.add(line3);
        list.add(line4);
        list.add(line5);
        list.add(line6);
        list.add(line7);
        list.add(line8);

        location = view.findViewById(R.id.location);
        comfortable = view.findViewById(R.id.comfortable);
        descption = view.findViewById(R.id.descption);
        image = view.findViewById(R.id.dingwei);
        ImageView imageView = view.findViewById(R.id.iv_gif_vip);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_vip_gif)
                .into(imageView);
        imageView.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected(requireActivity())) {
                ToastUtils.showLong(getString(com.wm.common.R.string.network_error));
                return;
            }
            Intent intent = new Intent(getActivity(), VipActivity.class);
            intent.putExtra(VipActivity.PATH_SOURCE, "Tab4Pager_icon");
            startActivity(intent);
        });
        hongdian = view.findViewById(R.id.hongdian);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Log.e("SBI-->", "init: ");
            updateImformation(arguments);
        }
    }

    /**
     * Coefficients of the linear apparent-temperature estimate below. windUnitToMs of 1.0 uses
     * "speed" unchanged.
     */
    private double humidityCoeff = 0.33;  // 湿度系数
    private double windCoeff = 0.7;  // 风速系数
    private double offsetCoeff = 4.0;  // 偏置常数
    private double windUnitToMs = 1.0;
    /**
     * Apparent temperatures from 20 to 26 ℃ score 100; each degree outside that band costs
     * penaltyPerDegree points.
     */
    private double comfortMinC = 20.0;
    private double comfortMaxC = 26.0;
    private double penaltyPerDegree = 6.0;

    public void updateImformation(Bundle bundle) {
        if (bundle.getString("address") != null) {
            if (bundle.getString("address").isEmpty()) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                location.setText(bundle.getString("address"));
            }
        }
        // Keys "temp" and "speed" are doubles and "humidity" is an int; any missing key reads as
        // 0.
        double temp = bundle.getDouble("temp");
        int humidity = bundle.getInt("humidity");
        double wind_speed = bundle.getDouble("speed");
        // 体感温度
        double sendible = computeApparentTemperature(temp, humidity, wind_speed);
        Log.i("dd++++-->", sendible + "");
        rank = getRankFromAT(sendible);
        String description = getDescriptionByAT(sendible);
        Log.i("dd++++-->", getString(R.string.Comfort_index) + ":" + rank * 10);
        // The shown index is rank × 10, so it runs from 10 to 80.
        comfortable.setText(getString(R.string.Comfort_index) + ":" + rank * 10);
        descption.setText(description);

        /**
         * 根据不同的舒适指数改变drawable的背景
         */
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                try {
                    // Sends 8 − rank messages with arg1 = 0, 1, and so on. Rank 6 repaints bars 0
                    // and 1 over 600 ms, rank 8 repaints none, and rank 1 repaints the first
                    // seven.
                    while (index < (8 - rank)) {
                        Thread.sleep(300);
                        Message message = new Message();
                        message.arg1 = index;
                        handler.sendMessage(message);
                        index++;
                    }
                } catch (InterruptedException e) {
                }
            }
        });
        thread.start();
    }

    private double computeApparentTemperature(double tempC, int humidityPercent, double windSpeed) {
        // For example, 25 ℃, 60 % and 2 m/s give e = 0.6 × 6.105 × exp(17.27 × 25 / 262.7) ≈ 0.6 ×
        // 6.105 × 5.173 ≈ 18.95. The result is 25 + 0.33 × 18.95 − 0.7 × 2 − 4 ≈ 25.85 ℃.
        double wsMs = windSpeed * windUnitToMs;
        // Humidity is clamped to 0..100 before becoming a fraction, so 120 counts as 100 % and -5
        // as 0 %.
        double h = Math.max(0, Math.min(100, humidityPercent)) / 100.0;
        double e = h * 6.105 * Math.exp(17.27 * tempC / (237.7 + tempC));

        // 线性体感温度近似
        return tempC + humidityCoeff * e - windCoeff * wsMs - offsetCoeff;
    }

    /**
     * Thresholds are tested from hottest down and the first match wins. For example, 25.85 gives
     * ssd_5, and anything below 0 gives ssd_9.
     */
    private String getDescriptionByAT(double at) {
        if (at >= 40) return getString(R.string.ssd_1);
        if (at >= 35) return getString(R.string.ssd_2);
        if (at >= 30) return getString(R.string.ssd_3);
        if (at >= 26) return getString(R.string.ssd_4);
        if (at >= 20) return getString(R.string.ssd_5);
        if (at >= 15) return getString(R.string.ssd_6);
        if (at >= 9) return getString(R.string.ssd_7);
        if (at >= 0) return getString(R.string.ssd_8);
        return getString(R.string.ssd_9);
    }

    /**
     * 25.85 lies inside 20..26, so it scores 100 and round(100 / 12.5) = 8. At 30 the gap is 4,
     * giving a score of 76 and 76 / 12.5 = 6.08, so rank 6. At 5 the gap is 15, giving a score of
     * 10 and 0.8, so rank 1.
     */
    private int getRankFromAT(double at) {
        double score;
        if (at >= comfortMinC && at <= comfortMaxC) {
            score = 100.0;
        } else {
            if (at < comfortMinC) {
                double diff = comfortMinC - at;
                score = Math.max(0.0, 100.0 - penaltyPerDegree * diff);
            } else { // at > comfortMax
                double diff = at - comfortMaxC;
                score = Math.max(0.0, 100.0 - penaltyPerDegree * diff);
            }
        }

        // 映射到 1..8  (0-100 -> 1..8)
        int rank = (int) Math.round(score / (100.0 / 8.0)); // score/12.5 -> 1..8
        // Scores below 6.25 round to 0 and are raised to 1, so every rank lies between 1 and 8.
        if (rank < 1) rank = 1;
        if (rank > 8) rank = 8;
        return rank;
    }

    private boolean inTheRange(int value, int min, int max) {
        return value >= min && value <= max;
    }


    /**
     * Created during field initialisation, so it delivers messages on the looper of the thread
     * that constructs the fragment. Each message repaints bar arg1 with the default bar drawable,
     * and getResources there needs the fragment to still be attached.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("dd-->", String.valueOf(msg.arg1));
            Drawable drawable = getResources().getDrawable(R.drawable.bg_4_kuan_default);
            list.get(msg.arg1)
                    .setBackground(drawable);
        }
    };
}
