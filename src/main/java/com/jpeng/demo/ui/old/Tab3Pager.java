/*
 * Shows air pressure as a number and as a needle that rotates onto a dial, plus the location and a
 * VIP entry. As on the other pages, init binds the views and passes any arguments to
 * updateImformation. updateImformation reads "pressure" and "address" and starts a one-second
 * needle animation each time it is called.
 */
package com.jpeng.demo.ui.old;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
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
import com.jpeng.demo.dashboardview.view.DashboardView;
import com.jpeng.demo.vip.VipActivity;
import com.wm.common.util.NetworkUtil;

public class Tab3Pager extends Fragment {

    private TextView press;
    private DashboardView dashboardView;
    private LinearLayout indicator;
    private ImageView image;
    private TextView location;

    @SuppressLint("UseRequireInsteadOfGet")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab3, null);
        init(view);
        return view;
    }

    private ImageButton hongdian;

    private void init(View view) {
        location = view.findViewById(R.id.location);
        image = view.findViewById(R.id.dingwei);
        press = view.findViewById(R.id.press);
        // The layout with id zhen is the needle that gets rotated.
        indicator = view.findViewById(R.id.zhen);
        hongdian = view.findViewById(R.id.hongdian);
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
            intent.putExtra(VipActivity.PATH_SOURCE, "Tab3Pager_icon");
            startActivity(intent);
        });
        final Bundle arguments = getArguments();
        if (arguments != null)
            updateImformation(arguments);
    }

    public void updateImformation(Bundle bundle) {
        // Read as a double and narrowed to float; a missing key gives 0.
        float pressure = (float) bundle.getDouble("pressure");
        if (bundle.getString("address") != null) {
            if (bundle.getString("address").isEmpty()) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                location.setText(bundle.getString("address"));
            }
        }


        // The float is printed unrounded, so 1013.0 shows as "1013.0Hpa".
        press.setText(pressure + "Hpa");
        // The needle turns from -200° to 0.4° per hPa measured from 1100 hPa. 1013 hPa ends at
        // (1013 − 1100) / 50 × 20 = -34.8°, 1100 hPa ends at 0°, and 600 hPa ends at -200°, where
        // it does not move. The pivot lies near the left edge, halfway down.
        RotateAnimation rotateAnimation = new RotateAnimation(-200.0f, (pressure - 1100) / 50 * 20,
                RotateAnimation.RELATIVE_TO_SELF, 0.084415585f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        // Keeps the needle at its end angle after the animation finishes.
        rotateAnimation.setFillAfter(true);
        // setAnimation only attaches the animation; startNow sets its start time so it plays from
        // the next draw.
        indicator.setAnimation(rotateAnimation);
        rotateAnimation.startNow();
    }
}
