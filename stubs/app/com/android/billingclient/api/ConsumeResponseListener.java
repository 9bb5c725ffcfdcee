/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which needs the Play Store app
 * that no machine here has. It answers unpaid: see BillingClient.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
