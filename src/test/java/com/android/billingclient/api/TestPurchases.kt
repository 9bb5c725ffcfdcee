package com.android.billingclient.api

/**
 * Test-only door into the billing stand-in: hands the store a purchase, as if the user had bought
 * the product on another device, or empties its catalogue. The app itself has no way to do this.
 */
object TestPurchases {
    /** Runs block while the store lists no products at all. */
    fun withEmptyCatalogue(block: () -> Unit) {
        val saved = LinkedHashMap(Catalogue.PRODUCTS)
        Catalogue.PRODUCTS.clear()
        try {
            block()
        } finally {
            Catalogue.PRODUCTS.putAll(saved)
        }
    }

    fun clear() = BillingClient.OWNED.clear()

    fun handIn(productId: String, token: String, purchaseTime: Long, autoRenewing: Boolean) {
        BillingClient.OWNED += Purchase(
            """{"orderId":"GPA.$token","productId":"$productId","purchaseTime":$purchaseTime,""" +
                """"purchaseToken":"$token","purchaseState":0,"autoRenewing":$autoRenewing,"acknowledged":true}""",
            "",
        )
    }
}
