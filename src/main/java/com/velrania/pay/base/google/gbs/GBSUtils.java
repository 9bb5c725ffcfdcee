/*
 * Maps Play Billing data onto the pay library's types. Prices arrive in micros and amount turns
 * them into plain decimal strings. ISO billing periods become day counts through days, which
 * counts a month as 30 days and a year as 365. Purchases become orders tagged GOOGLE_PAY whose VIP
 * flag follows the purchased state.
 */
package com.velrania.pay.base.google.gbs;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.velrania.pay.base.enums.IAPChannelType;
import com.velrania.pay.base.enums.IAPPurchaseState;
import com.velrania.pay.base.enums.IAPSkuType;
import com.velrania.pay.base.order.IAPPurchaseOrder;
import com.velrania.pay.base.product.IAPProductResult;
import com.velrania.pay.base.product.SkuOfferInfo;

import java.math.BigDecimal;
import java.time.Period;
import java.util.Date;
import java.util.List;

/** Turns Play Billing's products and purchases into the pay library's own types. */
public final class GBSUtils {
    private GBSUtils() {
    }

    /**
     * A subscription is priced from its first offer, the one a purchase uses: the last phase is the
     * regular price, a free phase gives the free-trial days and a paid introductory phase goes to
     * the SkuOfferInfo. Returns null for a product with no price.
     */
    public static IAPProductResult convertProductDetails2IAPProductResult(ProductDetails details) {
        // Any product type other than SUBS is priced as a one-time product.
        boolean subscription = BillingClient.ProductType.SUBS.equals(details.getProductType());
        IAPProductResult result = new IAPProductResult(details.getProductId(), subscription ? IAPSkuType.SUBS : IAPSkuType.INAPP);
        result.setTitle(details.getName());
        if (!subscription) {
            ProductDetails.OneTimePurchaseOfferDetails price = details.getOneTimePurchaseOfferDetails();
            // A one-time product with no offer details has no price, so the caller gets null.
            if (price == null) {
                return null;
            }
            setPrice(result, price.getFormattedPrice(), price.getPriceAmountMicros(), price.getPriceCurrencyCode());
            return result;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        ProductDetails.PricingPhase regular = phases.get(phases.size() - 1);
        ProductDetails.PricingPhase intro = null;
        // The subList leaves out the last, regular phase. Example: phases [free P1W, 0.99 P1M ×3,
        // 9.99 P1M] give 7 trial days, an intro offer at 0.99 lasting 30 days, and a regular price
        // of 9.99. If several free phases exist, the last one sets the trial; only the first paid
        // phase becomes the offer.
        for (ProductDetails.PricingPhase phase : phases.subList(0, phases.size() - 1)) {
            if (phase.getPriceAmountMicros() == 0) {
                // Math.max(1, …) counts at least one period when the cycle count is 0. Example:
                // P3D with count 0 gives 3 days, and P1W with count 2 gives 14.
                result.setFreeTrialDays(days(phase.getBillingPeriod()) * Math.max(1, phase.getBillingCycleCount()));
            } else if (intro == null) {
                intro = phase;
            }
        }
        setPrice(result, regular.getFormattedPrice(), regular.getPriceAmountMicros(), regular.getPriceCurrencyCode());
        if (intro != null) {
            SkuOfferInfo offer = new SkuOfferInfo();
            offer.setFormattedPrice(intro.getFormattedPrice());
            offer.setPayPrice(amount(intro.getPriceAmountMicros()));
            // One billing period's days; the phase's cycle count is not applied here.
            offer.setDuration(days(intro.getBillingPeriod()));
            result.setSkuOfferInfo(offer);
        }
        return result;
    }

    /** A bought purchase makes its owner VIP; a pending one does not yet. */
    public static IAPPurchaseOrder convertPurchase2IAPPurchaseOrder(Purchase purchase) {
        IAPPurchaseOrder order = new IAPPurchaseOrder();
        // Only the first product of the purchase is kept; with an empty product list the id is
        // null.
        order.setProductId(purchase.getProducts().isEmpty() ? null : purchase.getProducts().get(0));
        order.setOrderId(purchase.getOrderId());
        order.setPurchaseToken(purchase.getPurchaseToken());
        order.setOrderTime(new Date(purchase.getPurchaseTime()));
        order.setAutoRenewing(purchase.isAutoRenewing());
        order.setIAPChannelType(IAPChannelType.GOOGLE_PAY);
        boolean bought = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        // Any state other than purchased or pending maps to UNSPECIFIED.
        order.setIAPPurchaseState(bought ? IAPPurchaseState.PURCHASED
                : purchase.getPurchaseState() == Purchase.PurchaseState.PENDING ? IAPPurchaseState.PENDING : IAPPurchaseState.UNSPECIFIED);
        order.setVip(bought);
        return order;
    }

    private static void setPrice(IAPProductResult result, String formatted, long micros, String currency) {
        result.setFormattedPrice(formatted);
        result.setPayPrice(amount(micros));
        // usdPrice gets the same figure as payPrice, in the product's own currency.
        result.setUsdPrice(amount(micros));
        result.setCurrencyCode(currency);
    }

    private static String amount(long micros) {
        // Scale 6 turns micros into units. Example: 9 990 000 gives "9.99". For 10 000 000,
        // stripTrailingZeros yields 1E+1, and toPlainString writes "10".
        return BigDecimal.valueOf(micros, 6).stripTrailingZeros().toPlainString();
    }

    /** Days in an ISO 8601 period such as P3D, P1W, P1M or P1Y. */
    private static int days(String isoPeriod) {
        // Period.parse stores weeks as days, so P1W gives 7, P1M gives 30 and P1Y gives 365. A
        // malformed string throws DateTimeParseException.
        Period period = Period.parse(isoPeriod);
        return period.getYears() * 365 + period.getMonths() * 30 + period.getDays();
    }
}
