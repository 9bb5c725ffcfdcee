package com.android.billingclient.api

/**
 * Test-only door into the billing stand-in: hands the store a purchase, as if the user had bought
 * the product on another device. The app itself has no way to do this.
 */
object TestPurchases {
    fun handIn(productId: String, token: String, purchaseTime: Long, autoRenewing: Boolean) {
        BillingClient.OWNED += Purchase(
            """{"orderId":"GPA.$token","productId":"$productId","purchaseTime":$purchaseTime,""" +
                """"purchaseToken":"$token","purchaseState":0,"autoRenewing":$autoRenewing,"acknowledged":true}""",
            "",
        )
    }
}
