/*
 * Shows the humidity page: a wave-style progress view filled to the humidity percentage, a text
 * readout, the place name and a VIP entry. init finds the views, sets up the VIP button and, when
 * arguments exist, passes them to updateImformation. That method can also be called later with a
 * new Bundle, once the views exist.
 */
package com.jpeng.demo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jpeng.demo.view.WaterWaveProgress;
import com.jpeng.demo.vip.VipActivity;
import com.wm.common.util.NetworkUtil;

public class Tab2Pager extends Fragment {
    private ImageButton hongdian;
    private TextView humidity;
    WaterWaveProgress waveProgress;
    private ImageView image;
    private TextView location;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.tab2, null);
        init(view);
        return view;
    }

    private void init(View view) {

        location = view.findViewById(R.id.location);
        humidity = view.findViewById(R.id.humidity);
        waveProgress = view.findViewById(R.id.waterWaveProgress1);
        location = view.findViewById(R.id.location);
        image = view.findViewById(R.id.dingwei);
        hongdian = view.findViewById(R.id.hongdian);

        // VIP gif
        ImageView iv_gif_vip = view.findViewById(R.id.iv_gif_vip);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_vip_gif)
                .into(iv_gif_vip);

        // When offline, shows a network error toast and returns; when online, opens VipActivity
        // with this page's source tag.
        iv_gif_vip.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected(requireActivity())) {
                ToastUtils.showLong(getString(com.wm.common.R.string.network_error));
                return;
            }
            Intent intent = new Intent(getActivity(), VipActivity.class);
            intent.putExtra(VipActivity.PATH_SOURCE, "Tab2Pager_icon");
            startActivity(intent);
        });

        // Arguments are applied last, so every view that updateImformation touches has already
        // been found.
        Bundle bundle = getArguments();
        if (bundle != null) {
            updateImformation(bundle);
            Log.i("xx", "not null");
        }

    }

    public void updateImformation(Bundle bundle) {
        // A missing key reads as 0, giving an empty wave and a 0% label.
        int humidityValue = bundle.getInt("humidity");
        humidity.setText(getString(R.string.humitity) + ":" + humidityValue + "%");

        // The progress view is fully configured before animateWave starts, with humidity as its
        // progress value; setShowNumerical(false) hides the in-wave number, since the text label
        // shows it.
        int bgColor = 0xffffff;
        waveProgress.setWaterBgColor(bgColor);
        waveProgress.setProgress(humidityValue);
        waveProgress.setShowProgress(true);
        waveProgress.setShowNumerical(false);
        waveProgress.setRingWidth(20.0f);
        waveProgress.setFontSize(60);
        waveProgress.setProgress2WaterWidth(0);
        waveProgress.animateWave();

        // A null address leaves the pin and label unchanged; an empty one hides the pin; other
        // text shows the pin and fills the label.
        if (bundle.getString("address") != null) {
            if (bundle.getString("address").isEmpty()) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                location.setText(bundle.getString("address"));
            }
        }
   }

}
