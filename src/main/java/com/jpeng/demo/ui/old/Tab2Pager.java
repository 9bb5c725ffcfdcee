/*
 * Shows relative humidity as text and on a wave progress gauge, together with the location and a
 * VIP entry. init binds the views, wires the VIP icon and passes any fragment arguments to
 * updateImformation. Later calls with a new Bundle redraw the same views, so init must have run
 * first.
 */
package com.jpeng.demo.ui.old;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jpeng.demo.R;
import com.jpeng.demo.view.WaterWaveProgress;
import com.jpeng.demo.vip.VipActivity;
import com.wm.common.util.NetworkUtil;

public class Tab2Pager extends Fragment {
    /**
     * Custom wave gauge whose progress is set directly to the humidity percent.
     */
    WaterWaveProgress waveProgress;
    private TextView humidity;
    private TextView location;
    private ImageView image;

    @SuppressLint("UseRequireInsteadOfGet")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab2, null);
        init(view);
        return view;
    }

    private ImageButton hongdian;

    private void init(View view) {
        location = view.findViewById(R.id.location);
        humidity = view.findViewById(R.id.humidity);
        waveProgress = view.findViewById(R.id.waterWaveProgress1);
        location = view.findViewById(R.id.location);
        image = view.findViewById(R.id.dingwei);
        hongdian = view.findViewById(R.id.hongdian);
        ImageView imageView = view.findViewById(R.id.iv_gif_vip);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_vip_gif)
                .into(imageView);
        // Only the animated icon itself is clickable here. When offline, a network-error toast
        // appears and nothing opens.
        imageView.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected(requireActivity())) {
                ToastUtils.showLong(getString(com.wm.common.R.string.network_error));
                return;
            }
            Intent intent = new Intent(getActivity(), VipActivity.class);
            intent.putExtra(VipActivity.PATH_SOURCE, "Tab2Pager_icon");
            startActivity(intent);
        });
        final Bundle arguments = getArguments();
        if (arguments != null) {
            updateImformation(arguments);
            Log.i("xx", "not null");
        }
    }

    public void updateImformation(Bundle bundle) {
        // A missing "humidity" key reads as 0, giving a ":0%" label and progress 0.
        int humidityValue = bundle.getInt("humidity");
        humidity.setText(getString(R.string.humitity) + ":" + humidityValue + "%");

        // Each update re-applies colour, ring width, font size and display flags before
        // animateWave. Repeated calls therefore restart the wave with the same look, and only the
        // progress differs.
        waveProgress.setWaterBgColor(0xffffff);
        waveProgress.setProgress(humidityValue);
        waveProgress.setShowProgress(true);
        waveProgress.setShowNumerical(false);
        waveProgress.setRingWidth(20);
        waveProgress.setFontSize(60);
        waveProgress.setProgress2WaterWidth(0);
        waveProgress.animateWave();
        // Null address keeps the old location, empty hides only the pin icon, and any other value
        // shows the icon and the text.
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
