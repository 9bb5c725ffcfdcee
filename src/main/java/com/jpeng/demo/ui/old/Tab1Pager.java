/*
 * Shows the current temperature as an animated thermometer, with Celsius and Fahrenheit text, a
 * feels-like value, the location, a VIP entry and an app-store rating link. Values arrive in a
 * Bundle, either the fragment arguments read in init or a later updateImformation call.
 * updateImformation stores the Celsius value in temperatureC, writes the feels-like text and then
 * calls mUpdateUi, which derives the column scale, starts the animations and writes the dual-unit
 * text. Every update path needs init to have bound the views first.
 */
package com.jpeng.demo.ui.old;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jpeng.demo.R;
import com.jpeng.demo.data.dto.WeatherResult;
import com.jpeng.demo.vip.VipActivity;
import com.wm.common.util.NetworkUtil;
import com.velrania.pay.base.iap.IAPCommon;

import java.util.List;

public class Tab1Pager extends Fragment {

    /**
     * Vertical scale of the alcohol column last computed by mUpdateUi; staratemp keeps a copy of
     * the same value.
     */
    public float temp;
    private LinearLayout meter;
    private TextView thermo_c_f;
    private float temperatureC;
    private LinearLayout alcohol;
    public float staratemp;
    private ImageButton hongdian;
    private WeatherResult weatherResult;

    /**
     * Converts and then rounds to one decimal: 25 ℃ gives 25 × 9 / 5 + 32 = 77.0 ℉.
     */
    public float getTemperatureF() {
        return getFloatOne(temperatureC * 9.0f / 5.0f + 32);
    }

    /**
     * Math.round on a float returns an int, so 23.46 becomes 234.6, rounds to 235 and divides back
     * to 23.5. Halves round toward positive infinity, so -2.25 gives -2.2.
     */
    public float getFloatOne(float num) {
        return (float) Math.round(num * 10) / 10;
    }

    public float getTemperatureC() {
        return getFloatOne(temperatureC);
    }

    public void setTemperatureC(float temperatureC) {
        this.temperatureC = temperatureC;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1, null);
        init(view);
        return view;
    }

    private void mUpdateUi() {

        // Below 0 ℃ the meter and the column switch to blue backgrounds. No branch restores them,
        // so a later warm update on the same view keeps the blue set earlier.
        if (getTemperatureC() < 0) {
            Drawable meterBackground = getResources().getDrawable(R.drawable.bg_1_blue_bg);
            Drawable alcoholBackground = getResources().getDrawable(R.drawable.bg_1_blue_tiao);
            meter.setBackground(meterBackground);
            alcohol.setBackground(alcoholBackground);
        }
        // Map the temperature (-20..50 ℃) to the scale of the thermometer column
        temp = ((getTemperatureC() + 20) / 70 * 492 + 32) / 514;


        // The column grows from zero height to temp, pivoting just below its own bottom. For 15 ℃,
        // temp = ((15 + 20) / 70 × 492 + 32) / 514 = 278 / 514 ≈ 0.54; the ends -20 and 50 give
        // about 0.06 and 1.02.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, temp, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.1f);
        scaleAnimation.setDuration(2000);
        // Together with fill-after, keeps the final scale once the two seconds end, instead of
        // snapping back to full height.
        scaleAnimation.setFillEnabled(true);
        ///动画结束后保留状态
        scaleAnimation.setFillAfter(true);
        alcohol.startAnimation(scaleAnimation);
        staratemp = temp;
        // Scales from 1.0 to 1.0, so the meter keeps its size; the 10 ms run only applies an
        // identity transform.
        ScaleAnimation meterAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        meterAnimation.setDuration(10);
        meterAnimation.setFillEnabled(true);
        meterAnimation.setFillAfter(true);
        meter.startAnimation(meterAnimation);

        // Both values pass through getFloatOne, so the text reads, for example, "25.0℃/77.0℉".
        thermo_c_f.setText(getTemperatureC() + "℃" + "/" + getTemperatureF() + "℉");
    }

    private void init(View view) {
        meter = view.findViewById(R.id.meter);
        alcohol = view.findViewById(R.id.alcohol);
        thermo_c_f = view.findViewById(R.id.temperature);
        location = view.findViewById(R.id.location);
        realTemperature = view.findViewById(R.id.realTemperature);
        rateTv = view.findViewById(R.id.rateTv);
        mAddressImageView = view.findViewById(R.id.dingwei);
        ImageView imageView = view.findViewById(R.id.iv_gif_vip);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_vip_gif)
                .into(imageView);
        // Checks connectivity first: offline, it shows the shared network-error toast and stays on
        // this page; otherwise it opens VipActivity tagged with this page's source string.
        view.findViewById(R.id.ll_vip).setOnClickListener(v -> {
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
        final Bundle arguments = getArguments();
        // With no arguments the views keep their layout defaults until updateImformation is called
        // from outside.
        if (arguments != null) updateImformation(arguments);
        rateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInstalled = hasAnyMarketInstalled(getActivity());
                if (isInstalled) {
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "没有应用商店", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private boolean hasAnyMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() != 0;
    }

    public void updateImformation(Bundle bundle) {
        // Keys are "temp" (double, ℃), "humidity" (int, percent) and an optional "address". A
        // missing number reads as 0, so an empty Bundle shows 0 ℃.
        temperatureC = (float) bundle.getDouble("temp");
        int humidity = bundle.getInt("humidity");
        float sensible = (float) getSendibleC(temperatureC, humidity);
        // A null address leaves the location view as it was. An empty one hides the pin icon but
        // keeps the old text, and any other value shows the icon and the text.
        if (bundle.getString("address") != null) {
            if (bundle.getString("address").isEmpty()) {
                mAddressImageView.setVisibility(View.GONE);
            } else {
                mAddressImageView.setVisibility(View.VISIBLE);
                location.setText(bundle.getString("address"));
            }
        }
        // The feels-like value is rounded to one decimal before being wrapped in parentheses with
        // its label.
        realTemperature.setText("(" + getString(R.string.Somatosensory) + ":" + getFloatOne(sensible) + "℃" + ")");
        //更新UI
        mUpdateUi();
    }

    private ImageView mAddressImageView;
    private TextView location;
    private TextView realTemperature;

    private TextView rateTv;

    // 计算出体感温度

    /**
     * @param TC 温度：摄氏度
     * @param RH 湿度：1-100（%）
     * @return 体感温度：摄氏度
     */
    double getSendibleC(double TC, int RH) {
        // 摄氏转华氏
        double TF = 1.8 * TC + 32;
        // 简单体感温度
        double ST_Min_F = 0.5 * (TF + 61.0 + ((TF - 68.0) * 1.2) + (RH * 0.094));
        // 华氏体感温度
        double ST_F = 0;
        // 体感温度计算方式
        if (ST_Min_F >= 80) {
            // 温湿度综合
            ST_F = -42.379 + 2.04901523 * TF + 10.14333127 * RH - 0.22475541 * TF * RH
                    - 0.00683783 * TF * TF - 0.05481717 * RH * RH + 0.00122874 * TF * TF * RH
                    + 0.00085282 * TF * RH * RH - 0.00000199 * TF * TF * RH * RH;
        } else {
            // Below 80 ℉ the simple estimate is used as is: 20 ℃ at 50 % gives 0.5 × (68 + 61 + 0
            // + 4.7) = 66.85 ℉, about 19.4 ℃. At 30 ℃ and 60 % the estimate is 87.12 ℉, so the
            // temperature-humidity polynomial above is used instead.
            ST_F = ST_Min_F;
        }
        // 华氏转摄氏
        return (ST_F - 32) / 1.8;

    }
}
