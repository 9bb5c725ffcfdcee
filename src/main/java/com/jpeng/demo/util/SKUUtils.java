/*
 * Builds the list of in-app products that SplashAdActivity3 registers with IAPCommon. The list
 * depends on a store channel chosen by comparing fixed store names with "google". Each branch
 * fills in the product ids and payment channel for one store, either by building IAPProduct
 * objects directly or through VipProductHelper shortcuts. A lazily created singleton gives access
 * to the list.
 */
package com.jpeng.demo.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.wm.common.R;
import com.wm.common.vip.VipProductHelper;
import com.velrania.pay.base.enums.IAPChannelType;
import com.velrania.pay.base.enums.IAPDurationType;
import com.velrania.pay.base.enums.IAPSkuType;
import com.velrania.pay.base.product.IAPProduct;

import java.util.ArrayList;
import java.util.List;

public class SKUUtils {

    private static SKUUtils instance;

    private SKUUtils() {
    }

    /**
     * The instance is created on the first call and returned on every later one.
     */
    public static SKUUtils getInstance() {
        if (instance == null)
            instance = new SKUUtils();

        return instance;
    }


    public List<IAPProduct> getSkuList(Context context) {
        List<IAPProduct> skuList = new ArrayList<>();
        VipProductHelper productHelper = new VipProductHelper();
        // Each condition compares two fixed literals, and none of them equals "google", so only
        // the final else branch runs; the other branches hold the ids and payment channels for
        // other stores.
        if ("oppo".equals("google") ||
                "vivo".equals("google") ||
                "transsion".equals("google")
        ) {
            // The store branches read strings through Utils.getApp() and the com.wm.common
            // resources, not the context argument.
            skuList.add(productHelper.getPermanent(Utils.getApp(), "V_0_13_200637", IAPChannelType.TECH_PAY));
            skuList.add(new IAPProduct(Utils.getApp().getString(R.string.yi_nian_hui_yuan), null, null, "V_0_12_153754", IAPSkuType.SUBS, IAPChannelType.TECH_PAY, IAPDurationType.ANNUAL, false, false, true, null, null));
            skuList.add(new IAPProduct(Utils.getApp().getString(R.string.yi_yue_hui_yuan), null, null, "V_0_1_813864", IAPSkuType.SUBS, IAPChannelType.TECH_PAY, IAPDurationType.MONTHLY, false, false, true, null, null));
        } else if ("samsung".equals("google")) {
            skuList.add(productHelper.getPermanent(Utils.getApp(), "V_0_13_945900", IAPChannelType.TECH_PAY));
            skuList.add(new IAPProduct(Utils.getApp().getString(R.string.yi_nian_hui_yuan), null, null, "V_0_12_470485", IAPSkuType.SUBS, IAPChannelType.TECH_PAY, IAPDurationType.ANNUAL, false, false, true, null, null));
            skuList.add(new IAPProduct(Utils.getApp().getString(R.string.yi_yue_hui_yuan), null, null, "V_0_1_826279", IAPSkuType.SUBS, IAPChannelType.TECH_PAY, IAPDurationType.MONTHLY, false, false, true, null, null));
        } else if ("huawei".equals("google")) {
            skuList.add(productHelper.getPermanent(Utils.getApp(), "unzip_inapp_lifetime", IAPChannelType.HUAWEI_PAY));
            skuList.add(productHelper.getYearAuto(Utils.getApp(), "unzip_subs_yearly", IAPChannelType.HUAWEI_PAY));
            skuList.add(productHelper.getMonthAuto(Utils.getApp(), "unzip_subs_monthly", IAPChannelType.HUAWEI_PAY));
            skuList.add(productHelper.getWeekAuto(Utils.getApp(), "unzip_subs_weekly", IAPChannelType.HUAWEI_PAY));
        } else if ("xiaomi".equals("google")) {
            skuList.addAll(productHelper.getQuickAutoList(Utils.getApp(), IAPChannelType.XIAOMI_PAY, "permanent_vip", "subs_one_year", "subs_one_month", "subs_one_week"));
        } else if ("rustore".equals("google")) {
            skuList.addAll(productHelper.getQuickAutoList(Utils.getApp(), IAPChannelType.RUSTORE_PAY, "unzip_permanent", "unzip_yearly_subscription", "unzip_monthly_subscription", "unzip_weekly_subscription"));
        } else {
            // Google Play branch: one annual subscription and three weekly ones, titled from this
            // app's own string resources through the context argument.
            skuList.add(new IAPProduct(context.getString(com.jpeng.demo.R.string.year_of_1), context.getString(com.jpeng.demo.R.string.year_of_user), null, "subs_yearly", IAPSkuType.SUBS, IAPChannelType.GOOGLE_PAY, IAPDurationType.ANNUAL, false, true, true, null, null));
            skuList.add(new IAPProduct(context.getString(com.jpeng.demo.R.string.week_of_1), context.getString(com.jpeng.demo.R.string.week_of_use), null, "subs_weekly_sale", IAPSkuType.SUBS, IAPChannelType.GOOGLE_PAY, IAPDurationType.WEEKLY, false, true, true, null, null));
            skuList.add(new IAPProduct(context.getString(com.jpeng.demo.R.string.week_of_1), context.getString(com.jpeng.demo.R.string.week_of_use), null, "subs_weekly_ori", IAPSkuType.SUBS, IAPChannelType.GOOGLE_PAY, IAPDurationType.WEEKLY, false, true, true, null, null));
            // subs_weekly differs from the other two weekly products only in the third boolean
            // argument, false instead of true.
            skuList.add(new IAPProduct(context.getString(com.jpeng.demo.R.string.week_of_1), context.getString(com.jpeng.demo.R.string.week_of_use), null, "subs_weekly", IAPSkuType.SUBS, IAPChannelType.GOOGLE_PAY, IAPDurationType.WEEKLY, false, true, false, null, null));

        }
        // The list keeps the order products were added in, so they reach IAPCommon.init in that
        // order.
        return skuList;
    }

    public static boolean isShowPay() {
        // Always true; no store or VIP state is consulted.
        return true;
    }

}
