/*
 * Loads AdMob native ads into a caller's FrameLayout, showing a placeholder while the request runs
 * and swapping in a small or medium template once an ad arrives. Loaded ads are kept per source
 * string, so the same source is not loaded again until releaseAd destroys and forgets its ad. Both
 * load methods follow one path: clear the container, add the placeholder, then build an AdLoader.
 * Its success lambda fills and attaches the template, and its listener hides the container on
 * failure. Analytics load_ad events mark start, success and fail for each source.
 */
package com.velrania.lib.ad.admob;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wm.common.util.AnalysisUtil;
import com.velrania.lib.ad.interf.IAdShowListener;
import com.velrania.lib.ad.interf.INativeAd;
import com.velrania.lib.ad.view.NativeAdContainerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生广告
 */

public class AdmobNativeAd implements INativeAd {
    /**
     * One ad per source. A present entry blocks further loads for that source and keeps the ad
     * alive until releaseAd.
     */
    private final Map<String, NativeAd> nativeAdMap = new HashMap<>();

    @Override
    public void loadAndShowAd(Activity activity, FrameLayout adContainer, String source, String adId, IAdShowListener listener) {
        // If this source already holds an ad, the call returns at once and leaves the container as
        // it is.
        if (nativeAdMap.get(source) != null) return;
        String[] analysis = new String[]{"type", "native", "step", "start", "source", source};
        AnalysisUtil.onEvent("load_ad", analysis);
        // The container is shown and emptied before the placeholder goes in, so earlier content is
        // dropped even if this load then fails.
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        // 加载中的占位视图
        NativeAdContainerView adView = new NativeAdContainerView(activity);
        adContainer.addView(adView);

        AdLoader adLoader = new AdLoader.Builder(activity, adId)
                .forNativeAd(ad -> {
                    Log.d("LZzz!AD", "[ADMOB广告]原生广告加载成功...");
                    String[] successAnalysis = new String[]{"type", "native", "step", "success", "source", source};
                    AnalysisUtil.onEvent("load_ad", successAnalysis);
                    // Stored before inflating, so the source counts as loaded and a repeat call is
                    // ignored.
                    nativeAdMap.put(source, ad);
                    // Inflated with no parent, then added to the container in place of the
                    // placeholder.
                    NativeAdView realAdView = (NativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.gnt_small_template_view, null);
                    populateNativeAdView(ad, realAdView);
                    adContainer.removeView(adView);
                    adContainer.addView(realAdView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.w("LZzz!AD", "[ADMOB广告]原生广告加载失败：" + adId + adError.getMessage());
                        String[] analysis = new String[]{"type", "native", "step", "fail", "source", source};
                        AnalysisUtil.onEvent("load_ad", analysis);
                        // On failure the placeholder is removed and the whole container hidden.
                        // The listener is told only of failures, never of success.
                        adContainer.removeView(adView);
                        adContainer.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onAdFailed(adError.getCode(), adError.getMessage());
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Log.d("LZzz!AD", "[ADMOB广告]原生广告点击...");
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public void loadAndShowMediumAd(Activity activity, FrameLayout adContainer, String source, String adId, IAdShowListener listener) {
        // Same flow as loadAndShowAd, differing only in the medium template layout. It shares the
        // same per-source map, so a source loaded by either method blocks both.
        if (nativeAdMap.get(source) != null) return;
        String[] analysis = new String[]{"type", "native", "step", "start", "source", source};
        AnalysisUtil.onEvent("load_ad", analysis);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        // 加载中的占位视图
        NativeAdContainerView adView = new NativeAdContainerView(activity);
        adContainer.addView(adView);

        AdLoader adLoader = new AdLoader.Builder(activity, adId)
                .forNativeAd(ad -> {
                    Log.d("LZzz!AD", "[ADMOB广告]原生广告加载成功...");
                    String[] successAnalysis = new String[]{"type", "native", "step", "success", "source", source};
                    AnalysisUtil.onEvent("load_ad", successAnalysis);
                    nativeAdMap.put(source, ad);
                    NativeAdView realAdView = (NativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.gnt_medium_template_view, null);
                    populateNativeAdView(ad, realAdView);
                    adContainer.removeView(adView);
                    adContainer.addView(realAdView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.w("LZzz!AD", "[ADMOB广告]原生广告加载失败：" + adId + adError.getMessage());
                        String[] analysis = new String[]{"type", "native", "step", "fail", "source", source};
                        AnalysisUtil.onEvent("load_ad", analysis);
                        adContainer.removeView(adView);
                        adContainer.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onAdFailed(adError.getCode(), adError.getMessage());
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Log.d("LZzz!AD", "[ADMOB广告]原生广告点击...");
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Copies the ad's assets into the template views and registers them with the NativeAdView;
     * setNativeAd comes last so the SDK sees every registered view. The media view is optional,
     * but icon, primary, secondary and cta are used without null checks, so the template must
     * contain them.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.media_view);
        if (mediaView != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
            adView.setMediaView(mediaView);
        }

        ImageView icon = adView.findViewById(R.id.icon);
        NativeAd.Image iconDrawable = nativeAd.getIcon();
        // The icon image is set only when the ad supplies one, yet the view is registered either
        // way.
        if (iconDrawable != null) icon.setImageDrawable(iconDrawable.getDrawable());
        adView.setIconView(icon);

        TextView primary = adView.findViewById(R.id.primary);
        primary.setText(nativeAd.getHeadline());
        adView.setHeadlineView(primary);

        TextView secondary = adView.findViewById(R.id.secondary);
        // Body text is shown, but this view is not registered as the body asset.
        secondary.setText(nativeAd.getBody());

        AppCompatButton cta = adView.findViewById(R.id.cta);
        cta.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(cta);
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void releaseAd(String source) {
        // Unknown sources are ignored. Otherwise the ad is destroyed and its entry removed, so the
        // source can load again.
        NativeAd nativeAd = nativeAdMap.get(source);
        if (nativeAd == null) return;
        nativeAd.destroy();
        nativeAdMap.remove(source);
    }

    @Override
    public boolean isAdLoaded() {
        // True when any source holds an ad, not a particular one.
        return !nativeAdMap.isEmpty();
    }
}
