package com.velrania.pay.base.iap

import com.android.billingclient.api.TestPurchases
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.util.SKUUtils
import com.jpeng.demo.util.VipUtilsLocal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** VIP state follows the purchases billing reports; only a test can hand one in. */
@RunWith(RobolectricTestRunner::class)
class VipFromPurchaseTest {
    private val day = TimeUnit.DAYS.toMillis(1)

    @Test
    fun reportedSubscriptionMakesVipUntilItsPeriodRunsOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val iap = IAPCommon.getInstance()
        // Bought 400 days ago and not renewed: the year ran out 35 days ago.
        val lapsed = System.currentTimeMillis() - 400 * day
        TestPurchases.handIn("subs_yearly", "old", lapsed, autoRenewing = false)
        iap.init(activity, SKUUtils.getInstance().getSkuList(activity)) { _, _, _ -> }
        ShadowLooper.idleMainLooper()
        assertFalse(VipUtilsLocal.isVip())

        // Bought 10 days ago and renewing: VIP until the year is up.
        val bought = System.currentTimeMillis() - 10 * day
        TestPurchases.handIn("subs_yearly", "new", bought, autoRenewing = true)
        iap.queryPurchaseHistory(null)
        assertTrue(VipUtilsLocal.isVip())
        assertFalse(iap.isPermanentVIP2())
        assertEquals((bought + 365 * day) / 1000, iap.queryVIPDuration().time / 1000)
    }
}
