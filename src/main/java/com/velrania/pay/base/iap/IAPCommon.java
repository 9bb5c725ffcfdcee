package com.velrania.pay.base.iap;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.velrania.pay.base.enums.IAPSkuType;
import com.velrania.pay.base.google.gbs.GoogleBillingHelper;
import com.velrania.pay.base.listener.IAPCommonInterface;
import com.velrania.pay.base.listener.IAPProductPurchaseResponseListener;
import com.velrania.pay.base.listener.IAPProductResultResponseListener;
import com.velrania.pay.base.listener.IAPQueryPurchaseResponseListener;
import com.velrania.pay.base.order.IAPPurchaseOrder;
import com.velrania.pay.base.product.IAPProduct;
import com.velrania.pay.base.product.IAPProductResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's one door to payments, handing on to the channel this build sells through (Google
 * Play). VIP state is what billing reports: the purchases of the last query and of purchases made
 * since, each given its expiry from its product's period.
 */
public class IAPCommon {
    private static volatile IAPCommon instance;

    private final IAPCommonInterface channel = GoogleBillingHelper.getInstance();
    private final List<IAPProduct> products = new ArrayList<>();
    private final Map<String, IAPPurchaseOrder> orders = new LinkedHashMap<>();
    private Application application;

    private IAPCommon() {
    }

    public static IAPCommon getInstance() {
        if (instance == null) {
            synchronized (IAPCommon.class) {
                if (instance == null) {
                    instance = new IAPCommon();
                }
            }
        }
        return instance;
    }

    /**
     * Connects the channel, loads the products, then reads the purchases billing holds: the
     * channel answers the products once it is connected.
     */
    public void init(Activity activity, List<IAPProduct> skuList, IAPProductResultResponseListener listener) {
        application = activity.getApplication();
        products.clear();
        products.addAll(skuList);
        channel.init(activity, skuList, (success, message, results) -> {
            queryPurchaseHistory(null);
            listener.onProductResultResponse(success, message, results);
        });
    }

    public Application getApplication() {
        return application;
    }

    public void initStripeCallback(Activity activity) {
        channel.initStripeCallback(activity);
    }

    public void requestLogin(Activity activity, IRequestListener<String> listener) {
        channel.requestLogin(activity, listener);
    }

    public boolean isPaymentSupported() {
        return channel.isPaymentSupported();
    }

    public void querySkuDetails(List<IAPProduct> skuList, IAPProductResultResponseListener listener) {
        channel.querySkuDetails(skuList, listener);
    }

    /** Replaces the known purchases with what billing reports now. */
    public void queryPurchaseHistory(IAPQueryPurchaseResponseListener listener) {
        synchronized (orders) {
            orders.clear();
        }
        channel.queryPurchaseHistory((success, message, code, list) -> {
            if (success) {
                list.forEach(this::record);
                storeVipState();
            }
            if (listener != null) {
                listener.onQueryPurchaseResponse(success, message, code, list);
            }
        });
    }

    public void purchase(Activity activity, IAPProductResult product, IAPProductPurchaseResponseListener listener) {
        channel.purchase(activity, product, (success, message, code, order) -> {
            if (success && order != null) {
                record(order);
                storeVipState();
            }
            listener.onProductPurchaseResponse(success, message, code, order);
        });
    }

    /** VIP while a bought purchase is known whose period has not run out. */
    public boolean isVIP3() {
        Date now = new Date();
        for (IAPPurchaseOrder order : snapshot()) {
            if (Boolean.TRUE.equals(order.getVip())
                    && (order.getTimeExpire() == null || IAPUtils.convertString2Date(order.getTimeExpire()).after(now))) {
                return true;
            }
        }
        return false;
    }

    /** VIP for good: a bought one-time product, which has no period. */
    public boolean isPermanentVIP2() {
        for (IAPPurchaseOrder order : snapshot()) {
            if (Boolean.TRUE.equals(order.getVip()) && order.getTimeExpire() == null && order.getOrderDurationType() == null) {
                return true;
            }
        }
        return false;
    }

    /** The latest expiry among the bought subscriptions, or null when none has one. */
    public Date queryVIPDuration() {
        Date latest = null;
        for (IAPPurchaseOrder order : snapshot()) {
            if (Boolean.TRUE.equals(order.getVip()) && order.getTimeExpire() != null) {
                Date expiry = IAPUtils.convertString2Date(order.getTimeExpire());
                if (latest == null || expiry.after(latest)) {
                    latest = expiry;
                }
            }
        }
        return latest;
    }

    /** What the ads read to stay away from a subscriber. */
    private void storeVipState() {
        SPUtils.getInstance().put("payIsVip", isVIP3());
    }

    private List<IAPPurchaseOrder> snapshot() {
        synchronized (orders) {
            return new ArrayList<>(orders.values());
        }
    }

    /**
     * A subscription runs one period from its order time, renewing period by period while it
     * auto-renews; a one-time product has no expiry.
     */
    private void record(IAPPurchaseOrder order) {
        for (IAPProduct product : products) {
            if (product.getProductId().equals(order.getProductId())
                    && product.getProductType() == IAPSkuType.SUBS && product.getIapDurationType() != null) {
                order.setOrderDurationType(product.getIapDurationType());
                long period = order.getDuration();
                long expiry = order.getOrderTime().getTime() + period;
                while (Boolean.TRUE.equals(order.getAutoRenewing()) && expiry <= System.currentTimeMillis()) {
                    expiry += period;
                }
                order.setTimeExpire(new SimpleDateFormat(IAPConstants.IAPDateFormat, Locale.US).format(new Date(expiry)));
            }
        }
        synchronized (orders) {
            orders.put(order.getPurchaseToken(), order);
        }
    }
}
