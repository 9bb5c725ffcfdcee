/*
 * Helpers for payment flows: building the order description text from the configured flavor,
 * delivery id and app name, picking the server function record that matches a pay item, and
 * reading the app's own package info from the configured context.
 */
package com.wm.common.user.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.pay.PayInfoBean;
import com.wm.common.user.bean.FunctionBean;

import java.util.List;

public final class UserCommonUtil {
    private UserCommonUtil() {
    }

    public static String getPayDesc(String duration, String appName) {
        String desc = "";
        String flavor = CommonConfig.getInstance().getFlavor();
        StringBuilder str = new StringBuilder();
        // The flavor must be non-null, since a null fails this comparison and then split throws.
        // "honor" in any case gives "R"; otherwise the first letter of each underscore-separated
        // part is upper-cased, so "abc_def" gives "AD" and "abc__def" skips the empty middle part.
        if ("honor".equalsIgnoreCase(flavor)) {
            str.append("R");
        } else {
            // 取渠道名各段首字母的大写
            String[] split = flavor.split("_");
            for (String s : split) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                if (s.length() < 1) {
                    continue;
                }
                s = s.substring(0, 1).toUpperCase();
                str.append(s);
            }
        }
        // Uses the same duration codes as the payment tracking; an unknown code leaves the text
        // empty and a null code throws.
        switch (duration) {
            case "-1":
                desc = "一天";
                break;
            case "-3":
                desc = "三天";
                break;
            case "-7":
                desc = "七天";
                break;
            case "1":
                desc = "一个月";
                break;
            case "3":
                desc = "三个月";
                break;
            case "6":
                desc = "六个月";
                break;
            case "12":
                desc = "一年";
                break;
            case "24":
                desc = "两年";
                break;
            case "13":
                desc = "永久";
                break;
        }
        String deliveryId = CommonConfig.getInstance().getDeliveryId();
        // StringBuilder appends a null string as "null", so a missing delivery id is turned into
        // an empty string first.
        if (TextUtils.isEmpty(deliveryId)) {
            deliveryId = "";
        }
        StringBuilder pay_desc;
        // With no app name the description spells out the duration: app name "X", duration "1",
        // empty delivery id and flavor "abc_def" give "X - VIP增值服务 -(一个月) - AD". A given app name
        // "Y" with delivery id "7" gives just "Y7-AD" and drops the duration text.
        if (TextUtils.isEmpty(appName)) {
            pay_desc = new StringBuilder()
                    .append(CommonConfig.getInstance()
                            .getAppName())
                    .append(" - VIP增值服务 -(")
                    .append(desc)
                    .append(")")
                    .append(deliveryId)
                    .append(" - ")
                    .append(str.toString());
        } else {
            pay_desc = new StringBuilder()
                    .append(appName)
                    .append(deliveryId)
                    .append("-")
                    .append(str.toString());
        }
        return pay_desc.toString();
    }

    /**
     * 从服务器获取的功能数据中过滤出payinfoBean对应的数据
     *
     * @param functionBeans 服务器返回的功能数据
     * @param payInfoBean   支付的相关信息
     * @return 对应的功能数据，没有时返回null
     */
    public static FunctionBean filterFunctionBean(List<FunctionBean> functionBeans, PayInfoBean payInfoBean) {
        // Returns the first record whose id and purchase type both match; TextUtils.equals treats
        // two nulls as equal, and a null list throws.
        for (FunctionBean functionBean : functionBeans) {
            if (TextUtils.equals(functionBean.getFunctionId(), payInfoBean.getFuncId()) &&
                    TextUtils.equals(functionBean.getPurchasingType(), payInfoBean.getPayType())) {
                return functionBean;
            }
        }
        return null;
    }

    /**
     * Get the app's information.
     *
     * @return PackageInfo
     */
    public static PackageInfo getPackageInfo() {
        Context context = CommonConfig.getInstance().getContext();
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        String packageName = CommonConfig.getInstance().getContext().getPackageName();
        try {
            // Flags 0 ask for no extra sections; if the package is not found the trace is printed
            // and null is returned.
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
}
