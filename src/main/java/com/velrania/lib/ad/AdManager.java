/*
 * Routes ad requests for app-open, rewarded, interstitial, banner and native ads to adapter
 * classes for each network, created by reflection, behind a lazily created singleton. initialize
 * walks the keys returned by Utils.getAllStaticStringFields(AdType.class) and instantiates an
 * initializer for each. It records in adTypeList, in that order, only the keys whose initializer
 * could be created, so index 0 becomes the default network for every overload without an adType.
 * Adapters are built on first request by the getXxxByType methods and cached in one map per ad
 * kind, so loads and later shows reach the same object. The list-wide show methods read those
 * caches rather than creating adapters, so a load normally has to come before a show.
 */
package com.velrania.lib.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.velrania.lib.ad.constant.AdType;
import com.velrania.lib.ad.interf.IAd;
import com.velrania.lib.ad.interf.IAdInitialize;
import com.velrania.lib.ad.interf.IAdShowListener;
import com.velrania.lib.ad.interf.IAppOpenAd;
import com.velrania.lib.ad.interf.IBannerAd;
import com.velrania.lib.ad.interf.INativeAd;
import com.velrania.lib.ad.interf.IRequestListener;
import com.velrania.lib.ad.interf.IRewardAd;
import com.velrania.lib.base.ManifestConfigReader;
import com.velrania.lib.base.Utils;
import com.velrania.lib.lifecycle.AdTriggerManager;
import com.velrania.lib.lifecycle.AppBackgroundDetector;
import com.velrania.lib.lifecycle.InterstitialAdStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it another
     * thread could see a non-null reference to an object whose constructor has not finished.
     */
    private static volatile AdManager instance;

    /**
     * Network keys whose initializer was created, in initialize's iteration order. Empty until
     * initialize finds at least one, which is why nearly every public method first checks isEmpty.
     */
    List<String> adTypeList = new ArrayList<>();
    /**
     * Show tag remembered by the default-network loadInterstitialAd. TextUtils.isEmpty treats null
     * and "" alike, so the first non-empty value sticks. Example: a call with "level_end" followed
     * by a call with "menu" loads both times with "level_end". A first call with null leaves the
     * field empty, and the next call overwrites it.
     */
    String interstitialAd = "";

    private AdManager() {
        // Rejects a second construction once the singleton exists, for example a reflective call
        // to this private constructor.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to create an instance.");
        }
    }

    public static AdManager getInstance() {
        // The first unsynchronized check avoids taking the lock on every call once the instance
        // exists.
        if (instance == null) {
            synchronized (AdManager.class) {
                // The second check, made under the lock, stops two threads that both passed the
                // first check from creating two managers.
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        // Later calls return this same object, so adTypeList and the adapter caches are shared by
        // every caller.
        return instance;
    }

    /**
     * 初始化广告平台的初始化器
     */
    public void initialize(Context context, long showIntervalTime) {
        // 1. 拿到所有渠道
        List<String> types = Utils.getAllStaticStringFields(AdType.class);
        // 2. 开启广告
        if (showIntervalTime > 0)
            initializeAdSystem((Application) context.getApplicationContext(), showIntervalTime);
        // 3. 遍历，去查找对应的渠道获取初始化器并初始化
        for (String type : types) {
            // Null either for a key outside the three handled in getInitializeByType or when that
            // network's class cannot be created. The network is then skipped and never becomes
            // eligible as a default.
            IAdInitialize adInitialize = getInitializeByType(type);
            if (adInitialize == null) {
                Log.w("LZzz!AD", type + "未获取到广告初始实例对象!");
                continue;
            }
            // 加入初始化
            adInitialize.initialize(context);
            // Added only after its initializer has run, so list order equals the order of the
            // types list. For example, with types [admob, huawei], admob becomes the default.
            adTypeList.add(type);
        }
    }

    /**
     * 启用自动广告触发，VIP用户不启用
     */
    private void initializeAdSystem(Application application, long showIntervalTime) {
        // The VIP flag is read from SPUtils under "payIsVip", defaulting to false, and is read
        // again on the next line for the decision.
        Log.w("LZzz!AD", "initializeAdSystem-vip状态: " + SPUtils.getInstance().getBoolean("payIsVip", false));
        // 已经是VIP，不进行初始化
        if (SPUtils.getInstance().getBoolean("payIsVip", false)) return;
        // 注册app切换前后台管理
        AppBackgroundDetector.getInstance().register(application);
        //设置到广告管理
        AdTriggerManager instance = AdTriggerManager.getInstance();
        // Runs only when showIntervalTime > 0 (checked in initialize) and the user is not VIP. The
        // interval is handed unchanged to AdTriggerManager.
        instance.setAdTriggerTime(showIntervalTime);
        // A new InterstitialAdStrategy is installed each time initializeAdSystem runs.
        instance.setAdShowStrategy(new InterstitialAdStrategy());
    }
    //======================================================================================================

    /**
     * @param iAdShowListener 当自动广告播放完后回调
     */
    public void loadAndShowOpenAd(Activity activity, String adUnitId, IAdShowListener iAdShowListener) {
        //默认使用第一个渠道
        if (adTypeList.isEmpty()) {
            // An empty list means initialize was not called or no network could be created. The
            // caller gets code -1 with this message.
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) iAdShowListener.onAdFailed(-1, message);
            return;
        }
        // Delegates to the first initialized network. The overload below repeats the empty-list
        // check.
        loadAndShowOpenAd(adTypeList.get(0), activity, adUnitId, iAdShowListener);
    }

    /**
     * adType is not checked against adTypeList. Any key that getAppOpenAdByType can instantiate is
     * used, once at least one network is initialized.
     */
    public void loadAndShowOpenAd(String adType, Activity activity, String adUnitId, IAdShowListener iAdShowListener) {
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 1. 根据渠道获取指定实例
        IAppOpenAd adShowAdapter = getAppOpenAdByType(adType);
        // Null when the key is unknown or the adapter class cannot be created. A successful lookup
        // is cached for the next call.
        if (adShowAdapter == null) {
            String message = "未获取到广告实例对象!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 2. 加载并显示广告
        adShowAdapter.loadAndShowAd(activity, adUnitId, iAdShowListener);
    }
    //======================================================================================================

    /**
     * 加载激励广告
     *
     * @param context           建议用全局的ApplicationContext
     * @param adShowTime        激励广告的展示时机
     * @param rewardRequestGame 激励广告的统计
     * @param iRequestListener  回调
     */
    public void loadRewardedAd(Context context, String adUnitId, String rewardRequestGame, int adShowTime, IRequestListener<String> iRequestListener) {
        // On this path only a log entry is written; iRequestListener is not invoked.
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            return;
        }
        // Loads on the first network, whose adapter is then cached in iRewardMap, where the
        // list-wide showRewardedAd looks for it.
        loadRewardedAd(adTypeList.get(0), context, adUnitId, rewardRequestGame, adShowTime, iRequestListener);
    }

    public void loadRewardedAd(String adType, Context context, String adUnitId, String rewardRequestGame, int adShowTime, IRequestListener<String> iRequestListener) {
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            return;
        }
        // 1.根据adType获取指定实例
        IRewardAd IRewardAd = getRewardAdByType(adType);
        // For an unknown key or an adapter class that cannot be created, nothing is loaded.
        if (IRewardAd == null) return;
        // 2.加载广告
        IRewardAd.loadAd(context, adUnitId, rewardRequestGame, adShowTime, iRequestListener);
    }

    /**
     * 展示激励广告
     *
     * @param iAdShowListener 回调
     */
    public void showRewardedAd(Activity context, String rewardGame, IAdShowListener iAdShowListener) {
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            Log.w("LZzz!AD", message);
            return;
        }
        // Holds, on each pass, the cached reward adapter for the current network, or null if none
        // was cached.
        IRewardAd rewardAd;
        // Networks are tried in adTypeList order, using only adapters already cached by an earlier
        // reward load. Unlike the interstitial loop, whether an ad is loaded is not checked.
        // Example: list [huawei, admob] with only admob cached goes to admob.
        for (String adType : adTypeList) {
            rewardAd = iRewardMap.get(adType);
            //如果没有实例，说明没有被广告位填充过，所以直接拿下一个
            if (rewardAd == null) continue;
            //开始展示
            showRewardedAd(adType, context, rewardGame, iAdShowListener);
            // Returning here keeps the final failure callback below from firing after a network
            // was chosen.
            return;
        }
        //如果循环一圈后，没找到可用的广告平台进行播放，那么执行最终回调
        if (iAdShowListener != null) {
            // Reached when no network in the list has a cached reward adapter, including when no
            // reward load has happened yet.
            iAdShowListener.onAdFailed(-1, "尚未初始化广告实例或无广告填充!");
        }
    }

    /**
     * 展示激励广告
     *
     * @param iAdShowListener 回调
     */
    public void showRewardedAd(String adType, Activity context, String rewardGame, IAdShowListener iAdShowListener) {
        // The same empty-list guard as the other overload, since this one is also public and can
        // be called directly.
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            Log.w("LZzz!AD", message);
            return;
        }
        // 根据adType获取指定实例
        IRewardAd adShowAdapter = iRewardMap.get(adType);
        //没有激励实例或展示失败时，改用插屏广告
        String interstitialAdUnitId = ManifestConfigReader.getMetaData(context, "ad_unit_interstitial");
        // Both fallback paths need the unit id. Without it a reward adapter still shows, and its
        // failure, like a missing adapter, reaches the listener as it is.
        if (interstitialAdUnitId == null && adShowAdapter == null) {
            // Logged under the strategy's tag. Both the reward adapter and the interstitial unit
            // id are unavailable, so the show ends here with code -1.
            Log.e("InterstitialAdStrategy", "app ad_unit_interstitial is null");
            if (iAdShowListener != null) iAdShowListener.onAdFailed(-1, "app ad_unit_interstitial is null");
            return;
        }
        // The cache is read directly instead of creating an adapter, so a key that was never
        // loaded goes straight to the interstitial fallback.
        if (adShowAdapter == null) {
            // The fallback uses the overload without adType, so the interstitial comes from
            // adTypeList.get(0), which may be a different network from adType. rewardGame is
            // passed along as the interstitial show tag.
            loadAndShowInterstitialAd(context, rewardGame, interstitialAdUnitId, iAdShowListener);
            return;
        }
        // The listener is wrapped so a reward failure can be turned into an interstitial attempt.
        // Every other callback is forwarded unchanged, with null listeners ignored.
        adShowAdapter.showAd(context, rewardGame, new IAdShowListener() {
            @Override
            public void onAdDismissed() {
                if (iAdShowListener != null) iAdShowListener.onAdDismissed();
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                // With a unit id the reward failure's code and message are dropped. The caller
                // sees only the interstitial outcome, so one show can end with interstitial
                // callbacks.
                if (interstitialAdUnitId == null) {
                    // With no unit id configured, the reward adapter's own code and message reach
                    // the caller unchanged.
                    if (iAdShowListener != null) iAdShowListener.onAdFailed(errorCode, message);
                    return;
                }
                // This also loads and shows on the first network in adTypeList, using the manifest
                // unit id read before the show began.
                loadAndShowInterstitialAd(context, rewardGame, interstitialAdUnitId, iAdShowListener);
            }

            @Override
            public void onAdWillShow() {
                if (iAdShowListener != null) iAdShowListener.onAdWillShow();
            }

            @Override
            public void onAdShowed() {
                if (iAdShowListener != null) iAdShowListener.onAdShowed();
            }

            @Override
            public void onAdFinish(int adType) {
                // The int parameter here shadows the enclosing String adType and is forwarded as
                // received.
                if (iAdShowListener != null) iAdShowListener.onAdFinish(adType);
            }
        });
    }

    /**
     * 加载并激励广告
     *
     * @param activity        上下文
     * @param rewardGame      激励的标源
     * @param iAdShowListener 回调
     */
    public void loadAndShowRewardedAd(Activity activity, String adUnitId, String rewardGame, IAdShowListener iAdShowListener) {
        // Fails through the listener with -1 before touching any adapter.
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // Uses the first network. The adapter created for it is cached, so a later showRewardedAd
        // can find it.
        loadAndShowRewardedAd(adTypeList.get(0), activity, adUnitId, rewardGame, iAdShowListener);
    }

    /**
     * 加载并激励广告
     *
     * @param activity        上下文
     * @param rewardGame      激励的标源
     * @param iAdShowListener 回调
     */
    public void loadAndShowRewardedAd(String adType, Activity activity, String adUnitId, String rewardGame, IAdShowListener iAdShowListener) {
        // Repeated because this overload is public and can be called directly with an explicit
        // key.
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 1. 根据渠道获取指定实例
        IRewardAd adShowAdapter = getRewardAdByType(adType);
        // getRewardAdByType creates and caches the adapter when needed. That cache entry is what
        // the show methods look up.
        if (adShowAdapter == null) {
            String message = "未获取到广告实例对象!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 2. 加载并显示广告
        adShowAdapter.loadAndShowAd(activity, adUnitId, rewardGame, iAdShowListener);
    }
    //======================================================================================================

    /**
     * 加载插屏广告
     *
     * @param context          建议用全局的ApplicationContext
     * @param adShowTime       插屏广告的展示时机
     * @param adShowGame       首次传入后被缓存，之后一直使用缓存值
     * @param iRequestListener 回调
     */
    public void loadInterstitialAd(Context context, String adUnitId, String adShowGame, int adShowTime, IRequestListener<String> iRequestListener) {
        // This runs before the empty-list check, so the tag is remembered even when no network is
        // initialized yet.
        if (TextUtils.isEmpty(interstitialAd)) {
            interstitialAd = adShowGame;
        }
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            return;
        }
        // The remembered tag is passed, not the adShowGame argument of this call.
        loadInterstitialAd(adTypeList.get(0), context, adUnitId, interstitialAd, adShowTime, iRequestListener);
    }

    /**
     * 加载插屏广告
     *
     * @param context          建议用全局的ApplicationContext
     * @param adShowTime       插屏广告的展示时机
     * @param adShowGame       插屏广告的展示标源
     * @param iRequestListener 回调
     */
    public void loadInterstitialAd(String adType, Context context, String adUnitId, String adShowGame, int adShowTime, IRequestListener<String> iRequestListener) {
        // As with the default overload, only a log entry is written; iRequestListener is not
        // invoked here.
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            return;
        }
        // 1.根据adType获取指定实例
        IAd IAdShowAdapter = getInterstitialAdByType(adType);
        // The adapter is created and cached here, so after a load showInterstitialAd can find it
        // in iInterstitialMap.
        if (IAdShowAdapter == null) {
            return;
        }
        // 2.选择加载
        if (!IAdShowAdapter.isAdLoaded()) {
            // Loading is skipped while the adapter reports an ad already loaded, and
            // iRequestListener is not called on that path. Repeated load calls therefore do not
            // stack requests.
            IAdShowAdapter.loadAd(context, adUnitId, adShowGame, adShowTime, iRequestListener);
        }
    }

    /**
     * 展示插屏广告
     *
     * @param iAdShowListener 回调
     */
    public void showInterstitialAd(Activity context, String adShowGame, IAdShowListener iAdShowListener) {
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        //按照配置的顺序依次尝试
        IAd interstitialAd;
        // Networks are tried in adTypeList order. A network counts only if its adapter is cached
        // and reports a loaded ad. Example: list [huawei, admob] with huawei cached but not loaded
        // and admob loaded goes to admob.
        for (String adType : adTypeList) {
            interstitialAd = iInterstitialMap.get(adType);
            if (interstitialAd == null) continue;
            //如果没有被加载过广告或者广告还未加载完毕，那么就跳过
            if (!interstitialAd.isAdLoaded()) continue;
            //开始展示
            showInterstitialAd(adType, context, adShowGame, iAdShowListener);
            // The return keeps the final failure callback from also firing.
            return;
        }
        //如果循环一圈后，没找到可用的广告平台进行播放，那么执行最终回调
        if (iAdShowListener != null) iAdShowListener.onAdFailed(-1, "尚未初始化广告实例或无广告填充!");
    }

    /**
     * 展示插屏广告
     *
     * @param iAdShowListener 回调
     */
    public void showInterstitialAd(String adType, Activity context, String adShowGame, IAdShowListener iAdShowListener) {
        // Guard for direct callers of this overload; the list-wide show reaches it only after the
        // list was non-empty.
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 1. 根据渠道获取指定实例
        IAd adShowAdapter = getInterstitialAdByType(adType);
        // The factory is used here, so an unloaded key still gets an adapter created before its
        // showAd is called.
        if (adShowAdapter == null) {
            return;
        }
        // 2. 展示广告
        adShowAdapter.showAd(context, adShowGame, iAdShowListener);
    }

    /**
     * 加载并展示插屏广告
     *
     * @param activity        上下文
     * @param adShowGame      展示的标源
     * @param iAdShowListener 回调
     */
    public void loadAndShowInterstitialAd(Activity activity, String adUnitId, String adShowGame, IAdShowListener iAdShowListener) {
        // Also the entry point for the rewarded fallback, which relies on this default-network
        // routing.
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // The first network in adTypeList serves the request.
        loadAndShowInterstitialAd(adTypeList.get(0), activity, adUnitId, adShowGame, iAdShowListener);
    }

    /**
     * 加载并展示插屏广告
     *
     * @param activity        上下文
     * @param adShowGame      展示的标源
     * @param iAdShowListener 回调
     */
    public void loadAndShowInterstitialAd(String adType, Activity activity, String adUnitId, String adShowGame, IAdShowListener iAdShowListener) {
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 1. 根据渠道获取指定实例
        IAd adShowAdapterMap = getInterstitialAdByType(adType);
        // Null only for an unknown key or an adapter class that cannot be created; the caller is
        // told with code -1.
        if (adShowAdapterMap == null) {
            String message = "未获取到广告实例对象!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 2. 加载并显示广告
        adShowAdapterMap.loadAndShowAd(activity, adUnitId, adShowGame, iAdShowListener);
    }
    //======================================================================================================


    /**
     * 加载并展示横幅广告
     *
     * @param activity        上下文
     * @param layout          广告容器
     * @param iAdShowListener 回调
     */
    public void loadAndShowBannerAd(Activity activity, FrameLayout layout, String adUnitId, String adShowGame, IAdShowListener iAdShowListener) {
        // Fails with -1 before any adapter or layout is touched.
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // Shows on the first network; the banner adapter is cached for a later releaseBannerAd.
        loadAndShowBannerAd(adTypeList.get(0), activity, layout, adUnitId, adShowGame, iAdShowListener);
    }

    /**
     * 加载并展示横幅广告
     *
     * @param activity        上下文
     * @param iAdShowListener 回调
     */
    public void loadAndShowBannerAd(String adType, Activity activity, FrameLayout layout, String adUnitId, String adShowGame, IAdShowListener iAdShowListener) {
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 1. 根据渠道获取指定实例
        IBannerAd adShowAdapterMap = getBannerAdByType(adType);
        // The same adapter instance serves the show and the later release for this key, because of
        // the cache.
        if (adShowAdapterMap == null) {
            String message = "未获取到广告实例对象!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 2. 加载并显示广告
        adShowAdapterMap.loadAndShowAd(activity, layout, adUnitId, adShowGame, iAdShowListener);
    }


    /**
     * 释放横幅广告资源
     */
    public void releaseBannerAd(String adUnitId) {
        // No network means nothing could have been shown, so only a log entry is written.
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            return;
        }
        // Releases on the first network, so it matches banners shown through the overload without
        // adType.
        releaseBannerAd(adTypeList.get(0), adUnitId);
    }

    /**
     * 释放横幅广告资源
     */
    public void releaseBannerAd(String adType, String adUnitId) {
        if (adTypeList.isEmpty()) {
            String message = "尚未初始化任何广告聚合实例!";
            Log.w("LZzz!AD", message);
            return;
        }
        // 1. 根据渠道获取指定实例
        IBannerAd adShowAdapterMap = getBannerAdByType(adType);
        // A release for an unknown key creates nothing useful and ends with a log entry.
        if (adShowAdapterMap == null) {
            String message = "未获取到广告实例对象!";
            Log.w("LZzz!AD", message);
            return;
        }
        // 2. 释放广告
        adShowAdapterMap.releaseAd(adUnitId);
    }
    //======================================================================================================

    /**
     * 加载并展示原生广告
     *
     * @param activity        上下文
     * @param layout          广告容器
     * @param adUnitId        广告ID
     * @param adShowGame      宣传标签
     * @param iAdShowListener 回调
     */
    public void loadAndShowNativeAd(Activity activity, FrameLayout layout, String adUnitId, String adShowGame, IAdShowListener iAdShowListener) {
        // The log line carries a prefix, but the listener gets the plain message.
        if (adTypeList.isEmpty()) {
            Log.w("LZzz!AD", "[广告]尚未初始化任何广告聚合实例!");
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, "尚未初始化任何广告聚合实例!");
            }
            return;
        }
        // The first network is used, as in the other default overloads.
        loadAndShowNativeAd(adTypeList.get(0), activity, layout, adUnitId, adShowGame, iAdShowListener);
    }

    /**
     * 加载并展示原生广告
     *
     * @param activity        上下文
     * @param layout          广告容器
     * @param adUnitId        广告ID
     * @param adShowGame      宣传标签
     * @param iAdShowListener 回调
     */
    public void loadAndShowNativeAd(String adType, Activity activity, FrameLayout layout, String adUnitId, String adShowGame, IAdShowListener iAdShowListener) {
        // 1. 根据渠道获取指定实例
        INativeAd iNativeAdShowAdapter = getNativeAdByType(adType);
        // Unlike most adType overloads, this one has no adTypeList check. It works for any key
        // whose native class can be created, even before initialize.
        if (iNativeAdShowAdapter == null) {
            String message = "未获取到广告实例对象!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 2. 加载并显示广告
        iNativeAdShowAdapter.loadAndShowAd(activity, layout, adUnitId, adShowGame, iAdShowListener);
    }

    /**
     * 加载并展示中等原生广告
     *
     * @param activity        上下文
     * @param layout          广告容器
     * @param adUnitId        广告ID
     * @param adShowGame      宣传标签
     * @param iAdShowListener 回调
     */
    public void loadAndShowMediumNativeAd(Activity activity, FrameLayout layout, String adUnitId, String adShowGame, IAdShowListener iAdShowListener) {
        if (adTypeList.isEmpty()) {
            Log.w("LZzz!AD", "[广告]尚未初始化任何广告聚合实例!");
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, "尚未初始化任何广告聚合实例!");
            }
            return;
        }
        loadAndShowMediumNativeAd(adTypeList.get(0), activity, layout, adUnitId, adShowGame, iAdShowListener);
    }

    /**
     * 加载并展示中等原生广告
     *
     * @param activity        上下文
     * @param layout          广告容器
     * @param adUnitId        广告ID
     * @param adShowGame      宣传标签
     * @param iAdShowListener 回调
     */
    public void loadAndShowMediumNativeAd(String adType, Activity activity, FrameLayout layout, String adUnitId, String adShowGame, IAdShowListener iAdShowListener) {
        // 1. 根据渠道获取指定实例
        INativeAd iNativeAdShowAdapter = getNativeAdByType(adType);
        // As in loadAndShowNativeAd, there is no adTypeList check. The same cached native adapter
        // handles the medium format through loadAndShowMediumAd.
        if (iNativeAdShowAdapter == null) {
            String message = "未获取到广告实例对象!";
            Log.w("LZzz!AD", message);
            if (iAdShowListener != null) {
                iAdShowListener.onAdFailed(-1, message);
            }
            return;
        }
        // 2. 加载并显示广告
        iNativeAdShowAdapter.loadAndShowMediumAd(activity, layout, adUnitId, adShowGame, iAdShowListener);
    }


    /**
     * 释放原生广告资源
     */
    public void releaseNativeAd(String adUnitId) {
        // Its log message differs from the other guards, but the effect is the same: nothing is
        // released.
        if (adTypeList.isEmpty()) {
            Log.w("LZzz!AD", "[广告]未获取到广告实例!!");
            return;
        }
        // Releases on the first network, matching native ads shown through the overloads without
        // adType.
        releaseNativeAd(adTypeList.get(0), adUnitId);
    }

    /**
     * 释放原生广告资源
     */
    public void releaseNativeAd(String adType, String adUnitId) {
        // This may create and cache a native adapter just to release, when none was used before.
        INativeAd iNativeAdShowAdapter = getNativeAdByType(adType);
        if (iNativeAdShowAdapter == null) {
            Log.w("LZzz!AD", "[广告]未获取到广告实例对象!");
            return;
        }
        // Releasing is handed to the adapter together with the unit id.
        iNativeAdShowAdapter.releaseAd(adUnitId);
    }
    //======================================================================================================

    //开屏
    private final Map<String, IAppOpenAd> iAppOpenAdMap = new HashMap<>(2);
    //激励广告
    private final Map<String, IRewardAd> iRewardMap = new HashMap<>(2);
    //插屏
    private final Map<String, IAd> iInterstitialMap = new HashMap<>(2);
    //横幅
    private final Map<String, IBannerAd> iBannerMap = new HashMap<>(2);
    //原生
    private final Map<String, INativeAd> iNativeMap = new HashMap<>(2);

    // 用于创建广告初始化器实例
    private IAdInitialize getInitializeByType(String adType) {
        // Needed because a switch on a null String throws NullPointerException.
        if (adType == null) {
            return null;
        }
        // Initializers are not cached: each call creates a fresh instance through reflection.
        switch (adType) {
            case "huawei":
                return getInstanceByClassName("com.velrania.lib.ad.huawei.HuaweiInitialize");
            case "yandex":
                return getInstanceByClassName("com.velrania.lib.ad.yandex.YandexInitialize");
            case "admob":
                return getInstanceByClassName("com.velrania.lib.ad.admob.AdmobInitialize");
            // Unknown keys yield null, and initialize skips them with a warning.
            default:
                return null;
        }
    }

    /**
     * 获取开屏实例广告实例
     *
     * @param adType 广告类型
     * @return 广告实例
     */
    private IAppOpenAd getAppOpenAdByType(String adType) {
        // Guard against a null key, which would make the switch throw.
        if (adType == null) {
            return null;
        }
        //从缓存中查找
        IAppOpenAd iAppOpenAd = iAppOpenAdMap.get(adType);
        // A cache hit returns the same instance, keeping state between a load and a show.
        if (iAppOpenAd != null) {
            return iAppOpenAd;
        }
        //查不到，就新建
        switch (adType) {
            // Only these three keys map to classes. Any other key leaves iAppOpenAd null and
            // nothing is cached.
            case "huawei":
                iAppOpenAd = getInstanceByClassName("com.velrania.lib.ad.huawei.HuaweiOpenAd");
                break;
            case "yandex":
                iAppOpenAd = getInstanceByClassName("com.velrania.lib.ad.yandex.YandexOpenAd");
                break;
            case "admob":
                iAppOpenAd = getInstanceByClassName("com.velrania.lib.ad.admob.AdmobOpenAd");
                break;
        }
        // Only successful creations are cached. A failed lookup is retried through reflection on
        // the next call.
        if (iAppOpenAd != null) {
            iAppOpenAdMap.put(adType, iAppOpenAd);
            return iAppOpenAd;
        }
        return null;
    }

    /**
     * 获取激励实例广告实例
     *
     * @param adType 广告类型
     * @return 广告实例
     */
    private IRewardAd getRewardAdByType(String adType) {
        // Guard against a null key before the map lookup and the switch.
        if (adType == null) {
            return null;
        }
        //从缓存中查找
        IRewardAd iRewardAd = iRewardMap.get(adType);
        // The cached adapter is what showRewardedAd reads directly from iRewardMap.
        if (iRewardAd != null) {
            return iRewardAd;
        }
        //查不到，就新建
        switch (adType) {
            case "huawei":
                iRewardAd = getInstanceByClassName("com.velrania.lib.ad.huawei.HuaweiRewardAd");
                break;
            case "yandex":
                iRewardAd = getInstanceByClassName("com.velrania.lib.ad.yandex.YandexRewardAd");
                break;
            case "admob":
                iRewardAd = getInstanceByClassName("com.velrania.lib.ad.admob.AdmobRewardAd");
                break;
        }
        // Failed creations are not cached, so they are retried on the next call.
        if (iRewardAd != null) {
            iRewardMap.put(adType, iRewardAd);
            return iRewardAd;
        }
        return null;
    }

    /**
     * 获取插屏广告实例
     *
     * @param adType 广告类型
     * @return 广告实例
     */
    private IAd getInterstitialAdByType(String adType) {
        // Guard against a null key, which would make the switch throw.
        if (adType == null) {
            return null;
        }
        //从缓存中查找
        IAd iAd = iInterstitialMap.get(adType);
        // A cached adapter keeps its loaded state, which showInterstitialAd checks through
        // isAdLoaded.
        if (iAd != null) {
            return iAd;
        }
        //查不到，就新建
        switch (adType) {
            case "huawei":
                iAd = getInstanceByClassName("com.velrania.lib.ad.huawei.HuaweiInterstitialAd");
                break;
            case "yandex":
                iAd = getInstanceByClassName("com.velrania.lib.ad.yandex.YandexInterstitialAd");
                break;
            case "admob":
                iAd = getInstanceByClassName("com.velrania.lib.ad.admob.AdmobInterstitialAd");
                break;
        }
        // Only a created adapter is stored; an unknown key returns null each time.
        if (iAd != null) {
            iInterstitialMap.put(adType, iAd);
            return iAd;
        }
        return null;
    }

    /**
     * 获取横幅广告实例
     *
     * @param adType 广告类型
     * @return 广告实例
     */
    private IBannerAd getBannerAdByType(String adType) {
        // Guard against a null key before lookup.
        if (adType == null) {
            return null;
        }
        //从缓存中查找
        IBannerAd iAd = iBannerMap.get(adType);
        // The cached instance lets releaseBannerAd reach the adapter that showed the banner.
        if (iAd != null) {
            return iAd;
        }
        //查不到，就新建
        switch (adType) {
            case "huawei":
                iAd = getInstanceByClassName("com.velrania.lib.ad.huawei.HuaweiBannerAd");
                break;
            case "yandex":
                iAd = getInstanceByClassName("com.velrania.lib.ad.yandex.YandexBannerAd");
                break;
            case "admob":
                iAd = getInstanceByClassName("com.velrania.lib.ad.admob.AdmobBannerAd");
                break;
        }
        // Caching only on success means a class that cannot be created is looked up again on each
        // call.
        if (iAd != null) {
            iBannerMap.put(adType, iAd);
            return iAd;
        }
        return null;
    }

    /**
     * 获取原生广告实例
     *
     * @param adType 广告类型
     * @return 广告实例
     */
    private INativeAd getNativeAdByType(String adType) {
        // Guard against a null key, which would make the switch throw.
        if (adType == null) {
            return null;
        }
        //从缓存中查找
        INativeAd iNativeAd = iNativeMap.get(adType);
        // Normal and medium native shows and releases all share this one cached instance per key.
        if (iNativeAd != null) {
            return iNativeAd;
        }
        //查不到，就新建
        switch (adType) {
            case "huawei":
                iNativeAd = getInstanceByClassName("com.velrania.lib.ad.huawei.HuaweiNativeAd");
                break;
            case "yandex":
                iNativeAd = getInstanceByClassName("com.velrania.lib.ad.yandex.YandexNativeAd");
                break;
            case "admob":
                iNativeAd = getInstanceByClassName("com.velrania.lib.ad.admob.AdmobNativeAd");
                break;
        }
        // Stored only when creation succeeded; otherwise null is returned and nothing is cached.
        if (iNativeAd != null) {
            iNativeMap.put(adType, iNativeAd);
            return iNativeAd;
        }
        return null;
    }


    /**
     * 用于根据类名创建实例
     */
    private <T> T getInstanceByClassName(String className) {
        // Creating adapters by reflection means this class compiles without the network modules on
        // the classpath. A missing module simply yields null.
        try {
            // Throws ClassNotFoundException when the named class is not in the app.
            Class<?> clazz = Class.forName(className);
            // newInstance needs an accessible no-argument constructor. The generic cast is
            // unchecked: a class of the wrong type fails with ClassCastException where the caller
            // assigns the result, outside this try.
            return (T) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            // The usual outcome when a network module is not bundled. Callers treat the null as
            // "network unavailable".
            Log.w("LZzz!AD", className + " 找不到实例类!!!");
            return null;
        } catch (Exception e) {
            // Covers failures to instantiate, such as an inaccessible or missing constructor or an
            // exception thrown by it. The stack trace is logged and null is returned.
            Log.w("LZzz!AD", className + " 初始化报错...", e);
            return null;
        }
    }
    //======================================================================================================
}
