/*
 * Covers VipStateActivity and VipActivity with and without a purchase that TestPurchases reports.
 * host is a MainActivity built once per test instance and used as billing's context. noPurchases
 * empties the reported purchases before each test. startBilling initialises IAPCommon, drains the
 * looper and then queries the purchase history again, so the singleton's VIP state reflects this
 * test's purchases. A purchase must be handed in before startBilling for that query to see it.
 */
package com.jpeng.demo.vip

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.TestPurchases
import com.jpeng.demo.R
import com.jpeng.demo.constants.AppConstant
import com.jpeng.demo.latestToastText
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.util.SKUUtils
import com.velrania.pay.base.iap.IAPCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** What the purchase and state screens show before and after a purchase is reported. */
@RunWith(RobolectricTestRunner::class)
class VipUserScreensTest {
    private val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Before
    fun noPurchases() = TestPurchases.clear()

    private fun startBilling() {
        // The callback's three arguments are ignored.
        IAPCommon.getInstance().init(host, SKUUtils.getInstance().getSkuList(host)) { _, _, _ -> }
        ShadowLooper.idleMainLooper()
        // Billing stays connected from an earlier test of this class, and then init reads nothing.
        IAPCommon.getInstance().queryPurchaseHistory(null)
    }

    /**
     * Reads the text of a TextView by id below any view, as a String.
     */
    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun stateScreenShowsTheStateAndItsLinks() {
        startBilling()
        val state = Robolectric.buildActivity(VipStateActivity::class.java).setup().get()
        val root = state.window.decorView
        // Not VIP: the label stays as laid out, and the silent restore shows no toast.
        assertEquals(state.getString(com.wm.common.R.string.subscribe_membership), root.text(R.id.tv_vip_des))
        assertEquals(null, latestToastText())

        root.requireViewById<View>(R.id.tv_privacypollcy).performClick()
        assertEquals(AppConstant.PRIVACY_POLICY, shadowOf(state).nextStartedActivity.getStringExtra("webUrl"))
        root.requireViewById<View>(R.id.tv_terms_of_service).performClick()
        assertEquals(AppConstant.TERM_OF_USE, shadowOf(state).nextStartedActivity.getStringExtra("webUrl"))
        root.requireViewById<View>(R.id.tv_subscription_management).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is SubscriptionInstructionsDialog)
    }

    @Test
    fun aReportedPurchaseShowsAsVipOnBothScreens() {
        // Bought two days ago, so still within its weekly period.
        val bought = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
        TestPurchases.handIn("subs_weekly_sale", "week", bought, autoRenewing = true)
        startBilling()
        // The expiry is the purchase time plus 7 days, formatted as year-month-day in the default
        // locale; bought two days ago gives a date five days ahead.
        val until = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(bought + TimeUnit.DAYS.toMillis(7)))

        val state = Robolectric.buildActivity(VipStateActivity::class.java).setup().get()
        assertEquals("VIP until $until", state.window.decorView.text(R.id.tv_vip_des))

        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // Drains posted work so the screen has read the VIP state before the tap.
        ShadowLooper.idleMainLooper()
        // A VIP tapping buy is expected to get the already_vip toast instead of a purchase.
        vip.requireViewById<View>(R.id.tv_pay_money).performClick()
        assertEquals(vip.getString(R.string.already_vip), latestToastText())
    }
}
