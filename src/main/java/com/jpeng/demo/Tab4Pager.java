/*
 * Shows the comfort page: a comfort index and description computed from temperature, humidity and
 * wind speed, plus a row of eight bars. updateImformation computes the score and picks a rank and
 * a text. It then starts a worker thread that posts one message per bar to the handler, which
 * resets that bar to the default background. onStop interrupts the thread and onDestroyView drops
 * pending messages. init must fill the bar list before any message arrives.
 */
package com.jpeng.demo;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jpeng.demo.vip.VipActivity;
import com.wm.common.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class Tab4Pager extends Fragment {

    /**
     * The eight bars in layout order _1 to _8; a message's arg1 indexes into this list.
     */
    List<LinearLayout> list;
    ImageButton hongdian;
    ImageView image;
    TextView location;
    TextView comfortable;
    TextView descption;
    public static int UPDATA_LINELAYOUT = 1;
    /**
     * Last computed rank, from 0 to 8; the thread resets 8 minus rank bars.
     */
    int rank;
    Thread thread;
    // 将 arg1 对应的 LinearLayout 设为默认背景
    private Handler handler = new Handler() {
        // Built with no looper argument, so it runs on the looper of the thread that constructs
        // the fragment; arg1 must be 0 to 7 to index list.
        @Override
        public void handleMessage(Message msg) {
            Log.i("dd", String.valueOf(msg.arg1));
            Drawable d = getResources().getDrawable(R.drawable.bg_4_kuan_default);
            list.get(msg.arg1).setBackground(d);
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.tab4, null);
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
        // Interrupting wakes the thread's sleep with InterruptedException, which ends its loop
        // before any more bars are posted.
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

    /**
     * Bars are added in order, so index 0 is _1; updateImformation runs last because it uses the
     * views found here.
     */
    private void init(View view) {
        list = new ArrayList<>();
        LinearLayout linearLayout1 = view.findViewById(R.id._1);
        LinearLayout linearLayout2 = view.findViewById(R.id._2);
        LinearLayout linearLayout3 = view.findViewById(R.id._3);
        LinearLayout linearLayout4 = view.findViewById(R.id._4);
        LinearLayout linearLayout5 = view.findViewById(R.id._5);
        LinearLayout linearLayout6 = view.findViewById(R.id._6);
        LinearLayout linearLayout7 = view.findViewById(R.id._7);
        LinearLayout linearLayout8 = view.findViewById(R.id._8);
        list.add(linearLayout1);
        list.add(linearLayout2);
        list.add(linearLayout3);
        list.add(linearLayout4);
        list.add(linearLayout5);
        list.add(linearLayout6);
        list.add(linearLayout7);
        list.add(linearLayout8);

        location = view.findViewById(R.id.location);
        comfortable = view.findViewById(R.id.comfortable);
        descption = view.findViewById(R.id.descption);
        image = view.findViewById(R.id.dingwei);

        // VIP gif
        ImageView iv_gif_vip = view.findViewById(R.id.iv_gif_vip);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_vip_gif)
                .into(iv_gif_vip);

        iv_gif_vip.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected(requireActivity())) {
                ToastUtils.showLong(getString(com.wm.common.R.string.network_error));
                return;
            }

            Intent intent = new Intent(getActivity(), VipActivity.class);
            intent.putExtra(VipActivity.PATH_SOURCE, "Tab4Pager_icon");
            startActivity(intent);
        });
        hongdian = view.findViewById(R.id.hongdian);
        Bundle bundle = getArguments();
        if (bundle != null) {
            updateImformation(bundle);
        }
    }

    public void updateImformation(Bundle bundle){
        if (bundle.getString("address") != null) {
            if (bundle.getString("address").isEmpty()) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                location.setText(bundle.getString("address"));
            }
        }
        double temperature = bundle.getDouble("temp");
        int humidity = bundle.getInt("humidity");
        double speed = bundle.getDouble("speed");
        // Score d = (18.18+1.818·T)·(0.88+0.002·RH) + (T−32)/(45−T) − 3.2·v + 18.2. For T=20,
        // RH=50 and v=2: a=0.98, b=−0.48, c=6.4, so d≈53.45−0.48−6.4+18.2≈64.77. At T of exactly
        // 45 the divisor is zero and b becomes infinite in double arithmetic.
        double a = 0.88 + 0.002 * humidity;
        double b = (temperature - 32) / (45 - temperature);
        double c = 3.2 * speed;
        double d = (18.18 + 1.818 * (temperature)) * a + b - c + 18.2;
        Log.i("dd", String.valueOf(d));
        rank = getRank(d);
        String dis = getDescription(d);
        // Shown as rank times ten, e.g. rank 8 gives 80.
        comfortable.setText(getString(R.string.Comfort_index)+  ":" + rank * 10);
        descption.setText(dis);

        // Posts one message every 300 ms for i from 0 up to 7−rank, resetting bars from _1 upward;
        // rank 8 posts none, and rank 0 resets all eight.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 8-rank; i++) {
                        Thread.sleep(300);

                        Message message = new Message();
                        message.arg1 = i;
                        handler.sendMessage(message);
                    }
                }catch (InterruptedException e){}
            }});

        thread.start();
    }
    /**
     * Tests thresholds from the top down and returns the first match: 64.77 fails 86, 80, 76 and
     * 71 and takes ssd_5 at 59. Anything under 26 gets ssd_9, and so does NaN, which fails every
     * comparison.
     */
    private String getDescription(double d) {
        String dis = null;
        if (d >= 86) {
            dis = getString(R.string.ssd_1);}
        else if(d>=80){
            dis=getString(R.string.ssd_2);}
        else if(d>=76){
            dis = getString(R.string.ssd_3);}
        else if(d>=71){
            dis =getString(R.string.ssd_4);}
        else if(d>=59){
            dis =getString(R.string.ssd_5);}
        else if(d>=51){
            dis =getString(R.string.ssd_6);}
        else if(d>=39)
            dis=getString(R.string.ssd_7);
        else if(d>=26)
            dis = getString(R.string.ssd_8);
        else
            dis =getString(R.string.ssd_9);
        return dis;
    }
    /**
     * Truncates toward zero, then tests bands that don't overlap, so at most one sets the rank:
     * 64.77 gives 64 and rank 8, 70 gives 7, 90 gives 2. Values of 0 or below, above 100, or from
     * 57 to 63 match no band and give 0.
     */
    private int getRank(double d) {
        int i = (int) d;
        int rank = 0;
        if (inTheRange(i, 64, 68)) {
            rank = 8;
        }
        if (inTheRange(i, 49, 56) | inTheRange(i, 69, 72)) {
            rank = 7;
        }
        if (inTheRange(i, 41, 48) | inTheRange(i, 73, 76)) {
            rank = 6;
        }
        if (inTheRange(i, 33, 40) | inTheRange(i, 77, 80)) {
            rank = 5;
        }
        if (inTheRange(i, 25, 32) | inTheRange(i, 81, 84)) {
            rank = 4;
        }
        if (inTheRange(i, 17, 24) | inTheRange(i, 85, 88)) {
            rank = 3;
        }
        if (inTheRange(i, 9, 16) | inTheRange(i, 89, 92)) {
            rank = 2;
        }
        if (inTheRange(i, 1, 8) | inTheRange(i, 93, 100)) {
            rank = 1;
        }
        return rank;
    }
    /**
     * Both ends are inclusive.
     */
    private boolean inTheRange(int value, int rangeStart, int rangeEnd) {

        return value >= rangeStart && value <= rangeEnd;

    }
}
