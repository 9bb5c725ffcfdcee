/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which needs the Play Store app
 * that no machine here has. It answers unpaid: see BillingClient.
 */
package com.android.billingclient.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The products this stand-in sells, in US dollars. Ids it does not list are unknown to it. */
final class Catalogue {
    static final Map<String, ProductDetails> PRODUCTS = new LinkedHashMap<>();

    static {
        // A year, with a three-day free trial first.
        subscription("subs_yearly", "Yearly", "P1Y", 29_990_000L, "free-trial", "P3D", 0L);
        // A week, the first week at an introductory price.
        subscription("subs_weekly_sale", "Weekly", "P1W", 4_990_000L, "intro-week", "P1W", 1_990_000L);
        subscription("subs_weekly_ori", "Weekly", "P1W", 4_990_000L, null, null, 0L);
        subscription("subs_weekly", "Weekly", "P1W", 3_990_000L, null, null, 0L);
    }

    private Catalogue() {
    }

    private static void subscription(String id, String name, String period, long micros,
                                     String offerId, String offerPeriod, long offerMicros) {
        ProductDetails.PricingPhase regular = phase(micros, period, 0);
        ProductDetails.SubscriptionOfferDetails basePlan =
                new ProductDetails.SubscriptionOfferDetails(id + ":base", Collections.singletonList(regular));
        ProductDetails details;
        if (offerId == null) {
            details = new ProductDetails(id, BillingClient.ProductType.SUBS, name, null, Collections.singletonList(basePlan));
        } else {
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                    id + ":" + offerId, Arrays.asList(phase(offerMicros, offerPeriod, 1), regular));
            details = new ProductDetails(id, BillingClient.ProductType.SUBS, name, null, Arrays.asList(offer, basePlan));
        }
        PRODUCTS.put(id, details);
    }

    private static ProductDetails.PricingPhase phase(long micros, String period, int cycles) {
        String formatted = micros == 0 ? "Free" : String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0);
        return new ProductDetails.PricingPhase(formatted, micros, "USD", period, cycles);
    }
}
