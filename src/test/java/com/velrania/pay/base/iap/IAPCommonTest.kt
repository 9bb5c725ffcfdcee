/*
 * Checks the product details IAPCommon returns for the app's SKU list after billing is initialised
 * as the splash does it. The activity and SKU list come from MainActivity. startLikeTheSplash
 * calls init and drains the looper, so the connection is ready before any query. products calls
 * querySkuDetails and needs its callback to have run before it returns.
 */
package com.velrania.pay.base.iap

import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.util.SKUUtils
import com.velrania.pay.base.enums.IAPChannelType
import com.velrania.pay.base.enums.IAPDurationType
import com.velrania.pay.base.enums.IAPSkuType
import com.velrania.pay.base.product.IAPProduct
import com.velrania.pay.base.product.IAPProductResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** IAPCommon as the splash starts it: the products, on the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class IAPCommonTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val iap = IAPCommon.getInstance()
    /**
     * A getter, so the list is built from SKUUtils on each read.
     */
    private val skus get() = SKUUtils.getInstance().getSkuList(activity)

    @Before
    fun startLikeTheSplash() {
        iap.init(activity, skus) { _, _, _ -> }
        ShadowLooper.idleMainLooper()
    }

    private fun products(list: List<IAPProduct>): List<IAPProductResult> {
        var answer: List<IAPProductResult>? = null
        // Results are kept only on success; if the callback fails or has not run, answer stays
        // null and the !! fails the test with a NullPointerException.
        iap.querySkuDetails(list) { success, _, results -> if (success) answer = results }
        return answer!!
    }

    @Test
    fun productsComeBackForCatalogueIdsOnly() {
        // An id the catalogue lacks, added to the app's list to see that it is left out.
        val unknown = IAPProduct("subs_monthly_x", IAPSkuType.SUBS, IAPChannelType.GOOGLE_PAY, IAPDurationType.MONTHLY, false, true, true)
        // associateBy keys by product id; with duplicate ids the last result would win.
        val results = products(skus + unknown).associateBy { it.productId }
        // subs_weekly is off sale in the app's list, and the catalogue has no subs_monthly_x.
        assertEquals(setOf("subs_yearly", "subs_weekly_sale", "subs_weekly_ori"), results.keys)
        val yearly = results.getValue("subs_yearly")
        assertEquals(listOf("$29.99", "29.99", "USD"), listOf(yearly.formattedPrice, yearly.payPrice, yearly.currencyCode))
        // The yearly plan has a three-day free trial and no offer price.
        assertEquals(3, yearly.freeTrialDays)
        assertNull(yearly.skuOfferInfo)
        assertEquals(IAPDurationType.ANNUAL, yearly.iapDurationType)
        val sale = results.getValue("subs_weekly_sale")
        // The sale plan's base price is $4.99, with a $1.99 offer price.
        assertEquals("$4.99" to "$1.99", sale.formattedPrice to sale.skuOfferInfo.formattedPrice)
    }
}
