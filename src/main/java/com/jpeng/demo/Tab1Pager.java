/*
 * Shows the temperature page: a thermometer bar that grows to the current temperature, Celsius and
 * Fahrenheit readouts, a felt temperature, the place name, a VIP entry and a rate button. Data
 * arrives in a Bundle, either the fragment arguments read during view creation or a later direct
 * call to updateImformation. That method stores the Celsius value, fills the labels and then calls
 * updateUi, which reads the stored value to size the bar. Views are found in init, so
 * updateImformation needs init to have run first.
 */
package com.jpeng.demo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jpeng.demo.data.dto.WeatherResult;
import com.jpeng.demo.vip.VipActivity;
import com.wm.common.util.NetworkUtil;
import com.velrania.pay.base.iap.IAPCommon;

import java.util.List;

public class Tab1Pager extends Fragment {

    private ImageView mAddressImageView;
    private LinearLayout meter;
    /**
     * Y scale of the bar from the last updateUi run; staratemp receives a copy right after the
     * animation starts.
     */
    public float temp;
    public float staratemp;
    private LinearLayout alcohol;
    private TextView location;
    private TextView realTemperature;
    private TextView thermo_c_f;
    private WeatherResult weatherResult;
    /**
     * Raw Celsius value from the bundle; both getters round it to one decimal on read.
     */
    private float temperatureC;

    private ImageButton hongdian;
    private TextView rateTv;

    /**
     * Converts the stored Celsius value, then rounds: 25 gives 25·9/5+32 = 77.0.
     */
    public float getTemperatureF() {
        return getFloatOne((temperatureC * 9.0f / 5.0f) + 32.0f);
    }

    /**
     * Rounds half up to one decimal via Math.round on ten times the value: 23.46 gives
     * round(234.6)=235, then 23.5; -0.05 gives round(-0.5)=0, then 0.0.
     */
    public float getFloatOne(float f) {
        return Math.round(f * 10.0f) / 10.0f;
    }

    public float getTemperatureC() {
        return getFloatOne(temperatureC);
    }

    public void setTemperatureC(float temperatureC) {
        this.temperatureC = temperatureC;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.tab1, null);
        init(view);
        return view;
    }

    /**
     * Below zero, the meter and the bar take blue backgrounds.
     */
    private void updateUi() {
        if (getTemperatureC() < 0) {
            Drawable meterBackground = getResources().getDrawable(R.drawable.bg_1_blue_bg);
            Drawable alcoholBackground = getResources().getDrawable(R.drawable.bg_1_blue_tiao);
            meter.setBackground(meterBackground);
            alcohol.setBackground(alcoholBackground);
        }

        float start = 0.0f;
        // Maps Celsius to the bar's Y scale: -20 gives 32/514≈0.062, 15 gives
        // (0.5·492+32)/514≈0.541, and 50 gives 524/514≈1.019, just over full height.
        temp = (((getTemperatureC() + 20) / 70 * 492 + 32) / 514);
        // Scales only Y, from zero to temp, pivoting at half width and at 1.1 of the bar's own
        // height, so the bar grows upward from just below its bottom edge; fill-after keeps the
        // final height once the two-second run ends.
        ScaleAnimation animation = new ScaleAnimation(1, 1,
                start, temp , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.1f);// 在Y轴上从0缩放到temp
        animation.setDuration(2000);// 设置动画持续时间
        animation.setFillEnabled(true);// 使其可以填充
        animation.setFillAfter(true);
        alcohol.startAnimation(animation);
        staratemp = temp;

        ScaleAnimation temperatureAnimation = new ScaleAnimation(
                1, 1, 1, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        temperatureAnimation.setDuration(10);
        temperatureAnimation.setFillEnabled(true);
        temperatureAnimation.setFillAfter(true);

        meter.startAnimation(temperatureAnimation);

        // Both values come from the rounded getters, e.g. 25.0℃/77.0℉.
        thermo_c_f.setText(getTemperatureC() + "℃" + "/" + getTemperatureF() + "℉");
    }


    /**
     * Finds every view first, then wires the VIP and rate buttons, and applies the arguments last,
     * because updateImformation writes into the views found here.
     */
    private void init(final View view) {
        meter = view.findViewById(R.id.meter);
        alcohol = view.findViewById(R.id.alcohol);
        thermo_c_f = view.findViewById(R.id.temperature);
        location = view.findViewById(R.id.location);
        realTemperature = view.findViewById(R.id.realTemperature);
        rateTv = view.findViewById(R.id.rateTv);
        mAddressImageView = view.findViewById(R.id.dingwei);

        // VIP gif
        ImageView iv_gif_vip = view.findViewById(R.id.iv_gif_vip);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_vip_gif)
                .into(iv_gif_vip);
        LinearLayout ll_vip = view.findViewById(R.id.ll_vip);

        // When offline, shows a network error toast and stays on the page; when online, opens
        // VipActivity with this page's source tag.
        ll_vip.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected(requireActivity())) {
                ToastUtils.showLong(getString(com.wm.common.R.string.network_error));
                return;
            }

            Log.e("SBI-->", "init: " + IAPCommon.getInstance().isVIP3());

            Intent intent = new Intent(getActivity(), VipActivity.class);
            intent.putExtra(VipActivity.PATH_SOURCE, "Tab1Pager_icon");
            startActivity(intent);
        });


        hongdian = view.findViewById(R.id.hongdian);
        Bundle bundle = getArguments();
        if (bundle != null) {
            updateImformation(bundle);
        }
        rateTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 如果有应用商店，则弹出对应应用商店界面

                if (hasAnyMarketInstalled(getActivity())) {
                    // Store link to this app's own package; FLAG_ACTIVITY_NEW_TASK lets it start
                    // as its own task.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "没有应用商店", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
     * 判断是否安装应用市场
     */
    private boolean hasAnyMarketInstalled(Context context) {
        // Probes with a market details link for a fixed package; any activity that resolves it
        // counts as a store, and an empty result means none.
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> list = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() != 0) { //有能处理 market 链接的应用
            return true;
        }

        return false;
    }


    public void updateImformation(Bundle bundle) {
        // Missing keys read as 0.0 and 0, so an empty bundle shows 0 degrees.
        temperatureC = (float) bundle.getDouble("temp");
        int humidity = bundle.getInt("humidity");
        float sencible = (float) getSendibleC(temperatureC, humidity);
        // A null address leaves the pin and label as they were; an empty one hides the pin; any
        // other text shows the pin and fills the label.
        if (bundle.getString("address") != null) {
            if (bundle.getString("address").isEmpty()) {
                mAddressImageView.setVisibility(View.GONE);
            } else {
                mAddressImageView.setVisibility(View.VISIBLE);
                location.setText(bundle.getString("address"));
            }
        }
        realTemperature.setText("("
                + getString(R.string.Somatosensory) + ":" + getFloatOne(sencible) + "℃" + ")");
        // Must come after the assignment above, since updateUi reads temperatureC.
        updateUi();

    }

    /**
     * Returns felt temperature in Celsius. It converts to Fahrenheit and takes a simple estimate;
     * only when that estimate reaches 80 °F is it replaced with the full polynomial in temperature
     * and humidity. Example: 20 °C and 50% give 68 °F and an estimate of 0.5·(68+61+0+4.7)=66.85.
     * That is under 80, so the result is (66.85−32)/1.8≈19.36, shown as 19.4.
     */
    double getSendibleC(double tem, int humidity) {
        double tem_f = 1.8 * tem + 32;
        double tem_ff = 0.5 * (tem_f + 61 + ((tem_f - 68) * 1.2) + (0.094 * humidity));// 算出华氏体感温度
        double senc_f = tem_ff;
        if (tem_ff >= 80) {
            senc_f = -42.379 + 2.04901523 * tem_f + 10.14333127 * humidity - .22475541 * tem_f * humidity - .00683783 * tem_f * tem_f
                    - .05481717 * humidity * humidity + .00122874 * tem_f * tem_f * humidity
                    + .00085282 * tem_f * humidity * humidity - .00000199 * tem_f * tem_f * humidity * humidity;
        }
        return (senc_f - 32) / 1.8;

    }

}
