/*
 * Runs the subscription purchase screen. onCreate binds the layout and the VipCenterVM, then init
 * builds the config, sets up data and views, adjusts the scroll position, queries products and
 * silently restores purchases. showLoading, dismissLoading and showErrorPage switch between the
 * loading, error and content groups. The product selected in VipListAdapter drives the description
 * text and the buy button. Purchase results are sent to analytics and refresh the VIP label.
 * Leaving the screen goes through safetyFinish, which opens MainActivity when the "isLaunchVip"
 * preference is set.
 */
package com.jpeng.demo.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jpeng.demo.R;
import com.jpeng.demo.constants.AppConstant;
import com.jpeng.demo.databinding.WmFragmentVipBinding;
import com.jpeng.demo.ui.main.MainActivity;
import com.jpeng.demo.util.SKUUtils;
import com.wm.common.privacy.WebActivity;
import com.wm.common.util.AnalysisUtil;
import com.wm.common.util.NetworkUtil;
import com.wm.common.vip.bean.VipCenterInfo;
import com.wm.common.vip.interf.IConfigInfo;
import com.wm.common.vip.vm.VipCenterVM;
import com.velrania.lib.track.TrackManager;
import com.velrania.pay.base.enums.PayErrorType;
import com.velrania.pay.base.iap.IAPCommon;
import com.velrania.pay.base.iap.IAPCommonInitializer;
import com.velrania.pay.base.iap.IRequestListener;
import com.velrania.pay.base.product.IAPProductResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class VipActivity extends AppCompatActivity implements IConfigInfo<VipCenterInfo> {

    /**
     * Serves both as the intent extra key for the source and as the fallback source value when the
     * screen has no extras and no launch flag.
     */
    public static String PATH_SOURCE = "pathSource";
    private Animation rotationAnimation;
    private WmFragmentVipBinding binding;
    private VipCenterVM viewModel;
    private VipCenterInfo configInfo;
    private boolean hintShown = false;
    private SubscriptionInstructionsDialog dialog;

    private VipListAdapter vipListAdapter;
    private final AtomicBoolean isCustom = new AtomicBoolean(false);
    /**
     * Replaced by the latest non-empty product query result.
     */
    private List<IAPProductResult> productResultLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WmFragmentVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(VipCenterVM.class);
        binding.setModel(viewModel);
        binding.setLifecycleOwner(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        // Registers this activity with IAPCommon before init issues any product, login or purchase
        // request.
        IAPCommon.getInstance().initStripeCallback(this);
        init();
        // Routes system back through safetyFinish, so it behaves the same as the back arrow,
        // including the launch-flag redirect.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                safetyFinish();
            }
        });
    }

    /**
     * The order matters. initData creates vipListAdapter and rotationAnimation, which initView and
     * requestProducts then use: showLoading starts the animation and initView attaches the
     * adapter. A null config finishes the activity before any of this runs.
     */
    private void init() {
        this.configInfo = getConfigInfo();
        if (this.configInfo == null) {
            Log.e("LZzz!APP", "VIP页面未获取到配置信息!!!");
            finish();
            return;
        }
        initData();
        initView();
        initAbTest();
        requestProducts();
        restoreVip(true);
    }

    /**
     * Picks the source for analytics. When extras exist, their PATH_SOURCE string is used, which
     * may be null if that key is absent. Otherwise the "isLaunchVip" flag gives
     * "SplashAdActivity", and with no flag the literal "pathSource" is used.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            viewModel.setPathSource(bundle.getString(PATH_SOURCE));
        } else {
            if (SPUtils.getInstance().getBoolean("isLaunchVip", false)) {
                viewModel.setPathSource("SplashAdActivity");
            } else {
                viewModel.setPathSource(PATH_SOURCE);
            }
        }
        Log.e("SBI-->", "initData: " + viewModel.getPathSource());
        rotationAnimation = AnimationUtils.loadAnimation(this, com.wm.common.R.anim.rotate_animation);
        vipListAdapter = new VipListAdapter();
        // Selecting a row in the adapter re-renders the description and button text for that
        // product.
        vipListAdapter.setListener(this::setVipDesView);
        AnalysisUtil.onEvent("vip_onCreate", "source", viewModel.getPathSource());

    }

    /**
     * The layout listener removes itself first so it fires only once. After 100 ms the scroll view
     * moves so that the bottom edge of ivCenter sits at the top of the viewport.
     */
    private void initAbTest(){
        binding.nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 延迟 100ms 执行
                binding.nestedScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.nestedScrollView.scrollTo(0, binding.ivCenter.getBottom());
                    }
                }, 100);
            }
        });
    }

    /**
     * Logs in first and queries purchase history only after login succeeds. The view refresh is
     * posted to the UI thread. Success or failure toasts appear only when the user tapped restore
     * (isOnCreate false). A login failure shows the failure toast in both cases.
     */
    private void restoreVip(boolean isOnCreate) {
        IAPCommon.getInstance().requestLogin(this, new IRequestListener<String>() {
            @Override
            public void onSuccess(String o) {
                IAPCommon.getInstance().queryPurchaseHistory((success, message, code, iapQueryPurchasesResult) -> runOnUiThread(() -> {
                    updateVipView();
                    if (!isOnCreate) {
                        if (success) {
                            ToastUtils.showLong(getString(com.wm.common.R.string.restore_success));
                        } else {
                            ToastUtils.showLong(getString(com.wm.common.R.string.restore_failed));
                        }
                    }
                }));
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.showLong(getString(com.wm.common.R.string.restore_failed));
            }
        });
    }

    private void requestProducts() {
        showLoading();
        // An empty list counts as failure and shows the error page, just as a failed query does.
        IAPCommon.getInstance().querySkuDetails(configInfo.getSkuList(), (success, message, iapProductResultList) -> {
            if (success) {
                if (iapProductResultList.isEmpty()) {
                    showErrorPage();
                } else {
                    Log.e("SBI-->", "requestProducts: " + iapProductResultList.size());
                    productResultLists = iapProductResultList;
                    AnalysisUtil.onEvent("vip_list", "status", "success", "source", viewModel.getPathSource());
                    //异常页面不展示 适配页面
                    dismissLoading();
                    // Posting to rvVip runs the adapter update on the main thread.
                    // setVipDesView(null) then falls back to whatever item the adapter has
                    // selected after receiving the data.
                    binding.rvVip.post(() -> {
                        vipListAdapter.setData(iapProductResultList);
                        setVipDesView(null);
                    });
                }
            } else {
                Log.i("LZzz!APP", "查询内购商品失败：" + message);
                showErrorPage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so losing the network switches to the error page even if
        // products were already shown.
        if (!NetworkUtil.isConnected(this)) {
            showErrorPage();
        }
    }

    /**
     * Only a non-permanent VIP with a known expiry date changes the UI: the shimmer stops, the
     * button turns grey and its label shows the expiry date. A permanent VIP, a non-VIP or a
     * missing date only writes a log.
     */
    private void updateVipView() {
        Log.d("LZzz!PAY", "[VIP]刷新用户状态");
        if (IAPCommon.getInstance().isVIP3()) {
            if (IAPCommon.getInstance().isPermanentVIP2()) {
                Log.d("LZzz!PAY", "[VIP]永久VIP");
            } else {
                Log.d("LZzz!PAY", "[VIP]普通VIP");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = IAPCommon.getInstance().queryVIPDuration();
                if (date == null) {
                    Log.e("LZzz!PAY", "[VIP]普通VIP获取有效时长失败!!");
                    return;
                }
                binding.shimmerLayout.stopShimmerAnimation();
                binding.tvPayMoney.setBackground(getDrawable(R.drawable.shape_a9a9a9_r12));
                // The label is set only when the adapter has a selected item. A product with
                // free-trial days uses the trial-in-progress text only if the formatted date is
                // empty, and otherwise shows vip_until with the "yyyy-MM-dd" date.
                if (vipListAdapter != null && vipListAdapter.getSelectItem()!=null) {
                    if (vipListAdapter.getSelectItem().getFreeTrialDays() > 0) {
                        if (TextUtils.isEmpty(simpleDateFormat.format(date))) {
                            binding.tvPayMoney.setText(getString(R.string.free_trial_in_progress));
                        } else {
                            binding.tvPayMoney.setText(getString(com.wm.common.R.string.vip_until, simpleDateFormat.format(date)));
                        }
                    } else {
                        binding.tvPayMoney.setText(getString(com.wm.common.R.string.vip_until, simpleDateFormat.format(date)));
                    }
                }
            }
        } else {
            Log.d("LZzz!PAY", "[VIP]非VIP");
        }
    }

    private void showPayErrorDialog() {
    }

    private void initView() {
        binding.shimmerLayout.startShimmerAnimation();
        binding.ivBack.setOnClickListener(v -> safetyFinish());
        binding.tvRestore.setOnClickListener(v -> {
            AnalysisUtil.onEvent("vip_restore", "source", viewModel.getPathSource());
            restoreVip(false);
        });
        binding.rvFeatures.setAdapter(new FeatureListAdapter(configInfo.getFeatureList()));
        binding.rvVip.setAdapter(vipListAdapter);
        // Without an item animator, row changes redraw at once instead of fading.
        binding.rvVip.setItemAnimator(null);
        // Reads the selection at click time. If nothing is selected yet, buy returns without
        // purchasing, unless the user is already VIP.
        binding.tvPayMoney.setOnClickListener(v -> buy(vipListAdapter.getSelectItem()));
        binding.tvPrivacypollcy.setOnClickListener(v -> {
            AnalysisUtil.onEvent("vip_privacy", "source", viewModel.getPathSource());
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webUrl", configInfo.getPrivacyPolicyUrl());
            intent.putExtra("title", "Privacy Policy");
            startActivity(intent);
        });
        binding.tvTermsOfService.setOnClickListener(v -> {
            AnalysisUtil.onEvent("vip_service", "source", viewModel.getPathSource());
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webUrl", configInfo.getTermsOfServiceUrl());
            intent.putExtra("title", "Terms of Service");
            startActivity(intent);
        });
        binding.tvSubscriptionManagement.setOnClickListener(v -> jumpSubscriptionManagement());
        binding.retryButton.setOnClickListener((v) -> {
            AnalysisUtil.onEvent("vip_retry", "source", viewModel.getPathSource());
            requestProducts();
        });
        SpannableString spannableString = new SpannableString(getString(com.wm.common.R.string.login_out));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        // Shows whatever VIP state IAPCommon reports at this point. restoreVip refreshes it again
        // once the history query returns.
        updateVipView();
    }

    /**
     * A null argument falls back to the adapter's selection. Only auto-renewing products change
     * the text: with an offer, the description shows the offer price and the regular price and the
     * button reads claim_deal; without one, it shows the duration in days and go_premium. Other
     * products leave the previous text in place.
     */
    private void setVipDesView(IAPProductResult iapProductResult) {
        if (iapProductResult == null) {
            iapProductResult = vipListAdapter.getSelectItem();
        }

        if (iapProductResult != null && iapProductResult.isAutoRenew()) {
            if (iapProductResult.getSkuOfferInfo() != null) {
                binding.tvVipDes.setText(getString(R.string.low_price, iapProductResult.getSkuOfferInfo().getFormattedPrice(), iapProductResult.getFormattedPrice()));
                binding.tvPayMoney.setText(R.string.claim_deal);
            } else {
                binding.tvPayMoney.setText(R.string.go_premium);
                binding.tvVipDes.setText(getString(com.wm.common.R.string.mei_ci_hui_yuan_des, iapProductResult.getIapDurationType().days));
            }
        }
    }

    private void buy(IAPProductResult iapProductResult) {
        // The VIP check comes before the null check, so a VIP user gets the toast even when
        // nothing is selected.
        if (IAPCommon.getInstance().isVIP3()) {
            ToastUtils.showShort(getString(R.string.already_vip));
            return;
        }
        if (iapProductResult == null) {
            return;
        }

        // 埋点：点击购买按钮
        AnalysisUtil.onEvent("vip_pay_click",
                "scene", "direct_pay",
                "product_id", iapProductResult.getProductId(),
                "usd_price", iapProductResult.getUsdPrice(),
                "source", viewModel.getPathSource());

        // Reset before each purchase.
        isCustom.set(false);
        IAPCommon.getInstance().purchase(this, iapProductResult, (success, message, code, iapPurchaseOrderList) -> {
            Log.d("LZzz!PAY", "[VIP]支付完成回调..." + success + " " + Thread.currentThread().getName());
            if (success) {
                // 付款回调 埋点
                AnalysisUtil.onEvent("vip_pay_success",
                        "product_id", iapProductResult.getProductId(),
                        "usd_price", iapProductResult.getUsdPrice(),
                        "pay_type", IAPCommonInitializer.getType(),
                        "source", viewModel.getPathSource());
                // The callback thread is only logged, so the toast and view refresh are posted to
                // the UI thread.
                runOnUiThread(() -> {
                    Toast.makeText(this, getString(com.wm.common.R.string.purchase_success), Toast.LENGTH_SHORT).show();
                    updateVipView();
                });
                // A non-numeric USD price only skips the tracking event, because the
                // NumberFormatException is caught here.
                try {
                    TrackManager.getInstance().purchaseEvent(this,
                            iapProductResult.getProductId(),
                            iapProductResult.getCurrencyCode(),
                            1,
                            Double.parseDouble(iapProductResult.getUsdPrice()));
                } catch (NumberFormatException e) {
                    Log.w("SBI-->", "转换失败：字符串格式错误！");
                }
            } else {
                // A cancellation is recognised by comparing the callback message with the
                // PAYMENT_CANCELLED code; every other failure is logged as vip_pay_fail.
                if (PayErrorType.PAYMENT_CANCELLED.getCode().equals(message)) {
                    // 付款取消回调
                    AnalysisUtil.onEvent("vip_pay_cancel",
                            "product_id", iapProductResult.getProductId(),
                            "usd_price", iapProductResult.getUsdPrice(),
                            "pay_type", IAPCommonInitializer.getType(),
                            "source", viewModel.getPathSource());
                } else {
                    // 付款回调 埋点
                    AnalysisUtil.onEvent("vip_pay_fail",
                            "product_id", iapProductResult.getProductId(),
                            "usd_price", iapProductResult.getUsdPrice(),
                            "pay_type", IAPCommonInitializer.getType(),
                            "source", viewModel.getPathSource());
                }
            }
        });
    }

    private void jumpSubscriptionManagement() {
        String content = "";
        switch (configInfo.getFlavorName()) {
            // default shares the google branch, so an unlisted flavor shows the Google
            // subscription text.
            default:
            case "google":
                content = getString(com.wm.common.R.string.subscription_information);
                break;

            case "rustore":
                content = getString(com.wm.common.R.string.subscription_information_ru);
                break;
            case "oppo":
            case "vivo":
            case "transsion":
            case "samsung":
                content = getString(com.wm.common.R.string.subscription_information_stripe);
                break;
            case "xiaomi":
                content = getString(com.wm.common.R.string.subscription_information_xiaomi);
                break;
            case "huawei":
                content = getString(com.wm.common.R.string.subscription_information_hw);
                break;
        }

        // The dialog is created once with the content from the first call and reused afterwards.
        // Later calls reshow that same content.
        if (dialog == null) {
            dialog = new SubscriptionInstructionsDialog(this, "", content);
        }
        dialog.show();
    }

    /**
     * Leaves only the loading group visible and starts the spinner rotation.
     */
    private void showLoading() {
        binding.loadingGroup.setVisibility(View.VISIBLE);
        binding.errorGroup.setVisibility(View.GONE);
        binding.vipContentGroup.setVisibility(View.GONE);

        binding.loadingImageView.startAnimation(rotationAnimation);
    }

    /**
     * Stops the spinner, shows the product content and hides defaultContent, which showErrorPage
     * makes visible.
     */
    private void dismissLoading() {
        binding.loadingImageView.clearAnimation();
        binding.loadingGroup.setVisibility(View.GONE);
        binding.errorGroup.setVisibility(View.GONE);
        binding.vipContentGroup.setVisibility(View.VISIBLE);
        binding.defaultContent.setVisibility(View.GONE);
    }

    private void showErrorPage() {
        // Wrapped in runOnUiThread because it is called from IAP callbacks as well as from
        // onResume. Each call also logs a failed vip_list event.
        runOnUiThread(() -> {
            // 埋点：产品列表加载失败
            AnalysisUtil.onEvent("vip_list", "status", "failed", "source", viewModel.getPathSource());
            binding.defaultContent.setVisibility(View.VISIBLE);
            binding.loadingImageView.clearAnimation();
            binding.loadingGroup.setVisibility(View.GONE);
            binding.errorGroup.setVisibility(View.VISIBLE);
            binding.vipContentGroup.setVisibility(View.GONE);
            // The current connectivity picks between the network-loss view and the request-failed
            // view.
            if (!NetworkUtil.isConnected(this)) {
                binding.errorMessage.setText(com.wm.common.R.string.network_error);
                binding.requestFailed.setVisibility(View.GONE);
                binding.networkLoss.setVisibility(View.VISIBLE);
            } else {
                binding.errorMessage.setText(com.wm.common.R.string.product_request_failed);
                binding.requestFailed.setVisibility(View.VISIBLE);
                binding.networkLoss.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotationAnimation != null) {
            rotationAnimation.cancel();
        }
    }

    /**
     * Builds a fresh config on each call: fixed policy links, two feature strings and the SKU list
     * from SKUUtils.
     */
    @Override
    public VipCenterInfo getConfigInfo() {
        VipCenterInfo vipCenterInfo = new VipCenterInfo();
        vipCenterInfo.setTermsOfServiceUrl(AppConstant.TERM_OF_USE);
        vipCenterInfo.setPrivacyPolicyUrl(AppConstant.PRIVACY_POLICY);
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.feature_remove_ads));
        list.add(getString(R.string.feature_faster_weather));
        vipCenterInfo.setFeatureList(list);
        vipCenterInfo.setSkuList(SKUUtils.getInstance().getSkuList(this));
        vipCenterInfo.setDevEmail("developer@mail.example");
        return vipCenterInfo;
    }

    private void safetyFinish() {
        // When the screen was opened with the launch flag, it starts MainActivity and clears the
        // flag, so later exits just finish.
        if (SPUtils.getInstance().getBoolean("isLaunchVip", false)) {
            startActivity(new Intent(this, MainActivity.class));
            SPUtils.getInstance().put("isLaunchVip", false);
            finish();
        } else {
            finish();
        }

    }
}
