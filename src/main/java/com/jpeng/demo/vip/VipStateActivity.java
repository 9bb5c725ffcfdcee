/*
 * Shows the user's subscription state and links to restore, the legal pages and subscription
 * instructions. onCreate binds the layout to VipCenterVM, makes the status bar transparent and
 * registers the Stripe callback. It then runs init, which builds the config, records the path
 * source, wires the views and starts a silent purchase restore. A restore logs in, queries
 * purchase history and refreshes the status text on the UI thread; only a restore the user starts
 * shows a toast on success. Both the back icon and system back go through safetyFinish, which
 * returns to MainActivity when the screen was opened at launch.
 */
package com.jpeng.demo.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jpeng.demo.constants.AppConstant;
import com.jpeng.demo.databinding.WmFragmentVipSrateBinding;
import com.jpeng.demo.ui.main.MainActivity;
import com.jpeng.demo.util.SKUUtils;
import com.wm.common.privacy.WebActivity;
import com.wm.common.util.AnalysisUtil;
import com.wm.common.vip.bean.VipCenterInfo;
import com.wm.common.vip.interf.IConfigInfo;
import com.wm.common.vip.vm.VipCenterVM;
import com.velrania.pay.base.iap.IAPCommon;
import com.velrania.pay.base.iap.IRequestListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VipStateActivity extends AppCompatActivity implements IConfigInfo<VipCenterInfo> {

    /**
     * Serves both as the extras key read by initData and as the fallback path-source value when
     * there are no extras and no launch flag.
     */
    public static String PATH_SOURCE = "pathSource";

    private WmFragmentVipSrateBinding binding;
    private Animation rotationAnimation;
    private SubscriptionInstructionsDialog dialog;
    private VipCenterVM viewModel;
    private VipCenterInfo configInfo;
    private boolean hintShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WmFragmentVipSrateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(VipCenterVM.class);
        binding.setModel(viewModel);
        // Lets LiveData bound in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        // 透明状态栏
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true); // true 表示深色图标

        IAPCommon.getInstance().initStripeCallback(this);
        init();

        // 返回键处理
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // System back takes the same exit path as the back icon.
                safetyFinish();
            }
        });
    }


    /**
     * 页面初始化
     */
    private void init() {
        // Ends the screen when no config is available; the getConfigInfo shown here always returns
        // a new object.
        configInfo = getConfigInfo();
        if (null == configInfo) {
            Log.e("LZzz!APP", "VIP页面未获取到配置信息!!!");
            finish();
            return;
        }
        // initView's click handlers use configInfo and the path source, which are set up before
        // it.
        initData();
        initView();

        //仅恢复
        restoreVip(true);
    }

    private void initData() {
        // Extras win: when any extras exist, their pathSource value is used, and it is null if
        // that key is absent.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            viewModel.setPathSource(bundle.getString(PATH_SOURCE));
        } else {
            // Without extras, the launch flag picks SplashAdActivity; otherwise the PATH_SOURCE
            // constant itself becomes the source.
            boolean isLaunchOpen = SPUtils.getInstance().getBoolean("isLaunchVip", false);
            if (isLaunchOpen) {
                viewModel.setPathSource("SplashAdActivity");
            } else {
                viewModel.setPathSource(PATH_SOURCE);
            }
        }
        rotationAnimation = AnimationUtils.loadAnimation(this, com.wm.common.R.anim.rotate_animation);
        // Analytics event tagged with the resolved source.
        AnalysisUtil.onEvent("vip_onCreate", "source", viewModel.getPathSource());

    }


    /**
     * isOnCreate true runs silently on success; false is the user-started restore and reports the
     * outcome.
     */
    private void restoreVip(boolean isOnCreate) {
        IAPCommon.getInstance().requestLogin(this, new IRequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Runs only after login succeeds.
                IAPCommon.getInstance().queryPurchaseHistory((success, errorMsg, alreadyOnTime, list) -> {
                    // View updates and toasts are posted to the UI thread before they touch views.
                    runOnUiThread(() -> {
                        updateVipView();
                        // The status text refreshes in both cases; the toast is skipped for the
                        // silent restore at startup.
                        if (!isOnCreate) {
                            if (success) {
                                ToastUtils.showLong(getString(com.wm.common.R.string.restore_success));
                            } else {
                                ToastUtils.showLong(getString(com.wm.common.R.string.restore_failed));
                            }
                        }
                    });

                });
            }

            @Override
            public void onFailed(int code, String message) {
                // A login failure shows the failure toast even for the silent restore.
                ToastUtils.showLong(getString(com.wm.common.R.string.restore_failed));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 刷新会员数据
     */
    private void updateVipView() {
        // 先检测是否是VIP
        Log.d("LZzz!PAY", "[VIP]刷新用户状态");
        // Three outcomes: a permanent VIP shows the permanent text, a dated VIP shows the end
        // date, and a non-VIP leaves the text as the layout set it.
        if (IAPCommon.getInstance().isVIP3()) {
            if (IAPCommon.getInstance().isPermanentVIP2()) {
                Log.d("LZzz!PAY", "[VIP]永久VIP");
                binding.tvVipDes.setText(getString(com.wm.common.R.string.permanent_validity));
            } else {
                Log.d("LZzz!PAY", "[VIP]普通VIP");
                //显示有效时长
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date endDate = IAPCommon.getInstance().queryVIPDuration();
                // Without an end date the text stays as it was and only an error is logged.
                if (null == endDate) {
                    Log.e("LZzz!PAY", "[VIP]普通VIP获取有效时长失败!!");
                    return;
                }
                // The end date is shown as year-month-day digits using the device locale.
                binding.tvVipDes.setText(getString(com.wm.common.R.string.vip_until, dateFormat.format(endDate)));
                Log.e("SBI-->", "updateVipView: " + getString(com.wm.common.R.string.is_vip_member) + " " + dateFormat.format(endDate));
            }
        } else {
            Log.d("LZzz!PAY", "[VIP]非VIP");
        }
    }

    private void initView() {
        // 创建渐变颜色数组
        int[] colors = new int[]{
                0xFFD0ACFF, // 开始颜色
                0xFFFFC5FF  // 结束颜色
        };
        // 应用渐变颜色
        binding.description.setGradientColors(colors);

        // Same exit path as system back.
        binding.ivBack.setOnClickListener(v -> safetyFinish());
        // User-started restore: reports success or failure by toast.
        binding.tvRestore.setOnClickListener(v -> {
            AnalysisUtil.onEvent("vip_restore", "source", viewModel.getPathSource());
            restoreVip(false);
        });
        binding.tvPrivacypollcy.setOnClickListener(v -> {
            AnalysisUtil.onEvent("vip_privacy", "source", viewModel.getPathSource());
            // Each legal link opens WebActivity with the URL from configInfo and a fixed English
            // title.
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
        SpannableString spannableString = new SpannableString(getString(com.wm.common.R.string.login_out));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        // Fills the status text from the current local state before the restore started in init
        // completes.
        updateVipView();
    }

    private void jumpSubscriptionManagement() {
        // Passed to the dialog as an empty string.
        String disclosure = "";
        String packageName = configInfo.getFlavorName();

        String subscriptionInfo = getString(com.wm.common.R.string.subscription_information);
        // Flavors not listed keep the default subscription_information text; the four listed first
        // share the Stripe text.
        switch (packageName) {
            case "transsion":
            case "oppo":
            case "vivo":
            case "samsung"://stripe
                subscriptionInfo = getString(com.wm.common.R.string.subscription_information_stripe);
                break;
            case "xiaomi":
                subscriptionInfo = getString(com.wm.common.R.string.subscription_information_xiaomi);
                break;
            case "rustore":
                subscriptionInfo = getString(com.wm.common.R.string.subscription_information_ru);
                break;

            case "huawei":
                subscriptionInfo = getString(com.wm.common.R.string.subscription_information_hw);
                break;
        }

        // Created once per activity and reused, so the text chosen on the first call is what later
        // calls show.
        if (null == dialog) {
            dialog = new SubscriptionInstructionsDialog(this, disclosure, subscriptionInfo);
        }

        dialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is loaded in initData, so it is null if init ended early.
        if (null != rotationAnimation) {
            rotationAnimation.cancel();
        }
    }

    @Override
    public VipCenterInfo getConfigInfo() {
        // Built fresh on each call; init stores the result in configInfo.
        VipCenterInfo config = new VipCenterInfo();
        config.setTermsOfServiceUrl(AppConstant.TERM_OF_USE);
        config.setPrivacyPolicyUrl(AppConstant.PRIVACY_POLICY);

        List<String> featureList = new ArrayList<>();
        featureList.add(getString(com.jpeng.demo.R.string.feature_remove_ads));
        featureList.add(getString(com.jpeng.demo.R.string.feature_faster_weather));
        config.setFeatureList(featureList);
        // Product ids come from SKUUtils for this context.
        config.setSkuList(SKUUtils.getInstance().getSkuList(this));
        config.setDevEmail("support@app.example");

        return config;
    }

    private void safetyFinish() {
        // When opened at launch, goes to MainActivity and clears the flag so a later exit just
        // finishes; otherwise it only finishes.
        boolean isLaunchOpen = SPUtils.getInstance().getBoolean("isLaunchVip", false);
        if (isLaunchOpen) {
            startActivity(new Intent(this, MainActivity.class));
            SPUtils.getInstance().put("isLaunchVip", false);
            finish();
        } else {
            finish();
        }
    }
}
