/*
 * Shows the air pressure page: a needle view rotated to the pressure, a text readout, the place
 * name and a VIP entry. init finds the views and wires the VIP button before handing any arguments
 * to updateImformation. That method reads pressure and address from the Bundle and starts the
 * needle animation; it may be called again later with new data.
 */
package com.jpeng.demo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jpeng.demo.dashboardview.view.DashboardView;
import com.jpeng.demo.vip.VipActivity;
import com.wm.common.util.NetworkUtil;

public class Tab3Pager extends Fragment {

    private DashboardView dashboardView;
    private ImageButton hongdian;
    private ImageView image;
    private LinearLayout indicator;
    private TextView location;
    private TextView press;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.tab3, null);
        init(view);
        return view;
    }

    private void init(View view) {
        location = view.findViewById(R.id.location);
        image = view.findViewById(R.id.dingwei);
        press = view.findViewById(R.id.press);
        indicator = view.findViewById(R.id.zhen);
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
            intent.putExtra(VipActivity.PATH_SOURCE, "Tab3Pager_icon");
            startActivity(intent);
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            updateImformation(bundle);
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateImformation(Bundle bundle) {
        // A missing key reads as 0.0.
        float pressure = (float) bundle.getDouble("pressure");
        if (bundle.getString("address") != null) {
            if (bundle.getString("address").isEmpty()) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                location.setText(bundle.getString("address"));
            }
        }
        // Shows the float as it is, e.g. 1013.0Hpa.
        press.setText(pressure + "Hpa");
        // The needle swings from -200 degrees to ((p−1100)/50)·20, so each 50 hPa is 20 degrees:
        // 1100 ends at 0, 1013 at −34.8 and 1000 at −40. The pivot sits near the left edge, at
        // about 8.4% of the width, and at half height.
        RotateAnimation animation = new RotateAnimation(-200
                , ((pressure - 1100) / 50f) * 20
                , Animation.RELATIVE_TO_SELF, 0.084415585f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);// 设置动画持续时间
        animation.setFillAfter(true);
        // setAnimation plus startNow runs the rotation on this view, and fill-after holds the
        // needle at its end angle.
        indicator.setAnimation(animation);
        animation.startNow();
    }
}
