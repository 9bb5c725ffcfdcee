/*
 * Builds the list of in-app purchase products for the build's pay channel, behind a lazily created
 * single instance. getSkuList compares a fixed channel string against known channel names. It
 * fills a fresh list either through VipProductHelper factory calls or by building IAPProduct
 * entries directly. A channel string that matches no name falls through to the last branch, which
 * lists one yearly and two weekly subscriptions. isShowPay is a static switch that answers true.
 */
package com.jpeng.demo;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.wm.common.vip.VipProductHelper;
import com.velrania.pay.base.enums.IAPChannelType;
import com.velrania.pay.base.enums.IAPDurationType;
import com.velrania.pay.base.enums.IAPSkuType;
import com.velrania.pay.base.product.IAPProduct;

import java.util.ArrayList;
import java.util.List;

public class SKUUtils {

    /**
     * Set on the first getInstance call and then reused; the class keeps no other state.
     */
    private static SKUUtils instance;

    private SKUUtils() {
    }

    /**
     * Creates the object only when the field is still null and returns that same object on every
     * later call.
     */
    public static SKUUtils getInstance() {
        if (instance == null)
            instance = new SKUUtils();
        return instance;
    }


    /**
     * Returns a new ArrayList on each call. Where a lifetime product is offered it comes first,
     * then longer terms before shorter ones. The last branch reads its labels from the passed
     * context, while the other branches use the application from Utils.getApp().
     */
    public List<IAPProduct> getSkuList(Context context) {
        List<IAPProduct> products = new ArrayList<>();
        VipProductHelper vipProductHelper = new VipProductHelper();
        // pay channel of this build
        String payChannel = "google";
        if (payChannel.equals("xiaomi")) {
            // Hands the helper all four product ids below in one call and adds every product it
            // returns.
            products.addAll(vipProductHelper.getQuickAutoList(Utils.getApp(), IAPChannelType.XIAOMI_PAY,
                    "permanent_vip",
                    "subs_one_year",
                    "subs_one_month",
                    "subs_one_week"));
        } else if (payChannel.equals("transsion")
                || payChannel.equals("oppo")
                || payChannel.equals("vivo")) {
            //永久会员
            products.add(vipProductHelper.getPermanent(Utils.getApp(), "V_0_13_200637", IAPChannelType.TECH_PAY));
            //一年
            IAPProduct techAutoYear = new IAPProduct(Utils.getApp().getString(com.wm.common.R.string.yi_nian_hui_yuan), null, null, "V_0_12_153754", IAPSkuType.SUBS, IAPChannelType.TECH_PAY, IAPDurationType.ANNUAL, false, false, true, null, null);
            // These branches build their year and month subscriptions directly, with a title but
            // no description; only the lifetime entry comes from the helper.
            products.add(techAutoYear);
            //一月
            IAPProduct techAutoMonth = new IAPProduct(Utils.getApp().getString(com.wm.common.R.string.yi_yue_hui_yuan), null, null, "V_0_1_813864", IAPSkuType.SUBS, IAPChannelType.TECH_PAY, IAPDurationType.MONTHLY, false, false, true, null, null);
            products.add(techAutoMonth);

        } else if (payChannel.equals("samsung")) {
            //永久会员
            products.add(vipProductHelper.getPermanent(Utils.getApp(), "V_0_13_945900", IAPChannelType.TECH_PAY));
            //一年
            IAPProduct techAutoYear = new IAPProduct(Utils.getApp().getString(com.wm.common.R.string.yi_nian_hui_yuan), null, null, "V_0_12_470485", IAPSkuType.SUBS, IAPChannelType.TECH_PAY, IAPDurationType.ANNUAL, false, false, true, null, null);
            products.add(techAutoYear);
            //一月
            IAPProduct techAutoMonth = new IAPProduct(Utils.getApp().getString(com.wm.common.R.string.yi_yue_hui_yuan), null, null, "V_0_1_826279", IAPSkuType.SUBS, IAPChannelType.TECH_PAY, IAPDurationType.MONTHLY, false, false, true, null, null);
            products.add(techAutoMonth);
        } else if (payChannel.equals("huawei")) {
            // Each helper call returns one product for the given id and channel, added in
            // lifetime, year, month, week order.
            products.add(vipProductHelper.getPermanent(Utils.getApp(), "unzip_inapp_lifetime", IAPChannelType.HUAWEI_PAY));
            products.add(vipProductHelper.getYearAuto(Utils.getApp(), "unzip_subs_yearly", IAPChannelType.HUAWEI_PAY));
            products.add(vipProductHelper.getMonthAuto(Utils.getApp(), "unzip_subs_monthly", IAPChannelType.HUAWEI_PAY));
            products.add(vipProductHelper.getWeekAuto(Utils.getApp(), "unzip_subs_weekly", IAPChannelType.HUAWEI_PAY));
        } else if (payChannel.equals("rustore")) {
            products.addAll(vipProductHelper.getQuickAutoList(Utils.getApp(), IAPChannelType.RUSTORE_PAY, "unzip_permanent",
                    "unzip_yearly_subscription",
                    "unzip_monthly_subscription",
                    "unzip_weekly_subscription"));
        } else {//google channel
            // 一年
            IAPProduct product_year = new IAPProduct(context.getString(com.wm.common.R.string.one_year), context.getString(com.wm.common.R.string.one_time_payment_one_year), null, "subs_yearly", IAPSkuType.SUBS, IAPChannelType.GOOGLE_PAY, IAPDurationType.ANNUAL, false, true, true, null, null);
            products.add(product_year);
            //一周
            IAPProduct product_week_num = new IAPProduct(context.getString(com.wm.common.R.string.one_week), context.getString(com.wm.common.R.string.one_time_payment_one_week), null, "subs_weekly_ori", IAPSkuType.SUBS, IAPChannelType.GOOGLE_PAY, IAPDurationType.WEEKLY, false, true, true, null, null);
            products.add(product_week_num);
            //一周
            IAPProduct product_week = new IAPProduct(context.getString(com.wm.common.R.string.one_week), context.getString(com.wm.common.R.string.one_time_payment_one_week), null, "subs_weekly", IAPSkuType.SUBS, IAPChannelType.GOOGLE_PAY, IAPDurationType.WEEKLY, false, true, true, null, null);
            products.add(product_week);
        }
        return products;
    }

    /**
     * Answers true on every call, so any caller that gates pay screens on it shows them.
     */
    public static boolean isShowPay() {

        return true;
    }
}
