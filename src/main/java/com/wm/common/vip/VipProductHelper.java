/*
 * Turns store product ids into IAPProduct definitions whose titles come from string resources. The
 * lifetime product is an INAPP sku with no duration. Year, month and week go through subscription
 * as SUBS skus, each with its IAPDurationType. The two kinds also differ in the second boolean
 * argument. getQuickAutoList builds all four for one channel in a new list on each call.
 */
package com.wm.common.vip;

import android.content.Context;

import com.wm.common.R;
import com.velrania.pay.base.enums.IAPChannelType;
import com.velrania.pay.base.enums.IAPDurationType;
import com.velrania.pay.base.enums.IAPSkuType;
import com.velrania.pay.base.product.IAPProduct;

import java.util.ArrayList;
import java.util.List;

/** Builds the usual VIP products of a store channel: lifetime, and auto-renewing year, month, week. */
public class VipProductHelper {

    /** A one-time purchase that never runs out. */
    public IAPProduct getPermanent(Context context, String productId, IAPChannelType channel) {
        // Passes null where the subscriptions pass their IAPDurationType.
        return new IAPProduct(context.getString(R.string.permanent_validity), null, null, productId,
                IAPSkuType.INAPP, channel, null, false, false, true, null, null);
    }

    public IAPProduct getYearAuto(Context context, String productId, IAPChannelType channel) {
        return subscription(context.getString(R.string.yi_nian_hui_yuan), productId, channel, IAPDurationType.ANNUAL);
    }

    public IAPProduct getMonthAuto(Context context, String productId, IAPChannelType channel) {
        return subscription(context.getString(R.string.yi_yue_hui_yuan), productId, channel, IAPDurationType.MONTHLY);
    }

    public IAPProduct getWeekAuto(Context context, String productId, IAPChannelType channel) {
        return subscription(context.getString(R.string.one_week), productId, channel, IAPDurationType.WEEKLY);
    }

    /** Lifetime, year, month and week, in that order. */
    public List<IAPProduct> getQuickAutoList(Context context, IAPChannelType channel, String permanentId,
                                             String yearId, String monthId, String weekId) {
        // A fresh list each call, which the caller may change. A null context fails at the first
        // getString.
        List<IAPProduct> products = new ArrayList<>();
        products.add(getPermanent(context, permanentId, channel));
        products.add(getYearAuto(context, yearId, channel));
        products.add(getMonthAuto(context, monthId, channel));
        products.add(getWeekAuto(context, weekId, channel));
        return products;
    }

    /**
     * Shared by the three auto-renewing builders, so they differ only in title and duration.
     */
    private IAPProduct subscription(String title, String productId, IAPChannelType channel, IAPDurationType duration) {
        return new IAPProduct(title, null, null, productId, IAPSkuType.SUBS, channel, duration, false, true, true, null, null);
    }
}
