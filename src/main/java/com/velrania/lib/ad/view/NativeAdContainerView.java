package com.velrania.lib.ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velrania.lib.ad.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/** The shimmering placeholder a native ad's container shows while the ad loads. */
public class NativeAdContainerView extends FrameLayout {
    public NativeAdContainerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_native_ad_container, this, true);
        ShimmerLayout shimmer = (ShimmerLayout) getChildAt(0);
        shimmer.startShimmerAnimation();
    }
}
