/*
 * Walks the purchase screen's error page through both of its causes in one test: a product query
 * that comes back empty, then a lost connection, then a Retry that loads the plans. Billing is
 * initialised and the screen built inside TestPurchases.withEmptyCatalogue, so the screen's first
 * load sees no products. Four visibilities (error group, content group, request-failed image,
 * network-loss image) are compared as one list of booleans, and the error message is compared with
 * the common library's strings. The connection is restored from a saved NetworkInfo before Retry
 * is pressed.
 */
package com.jpeng.demo.vip

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.TestPurchases
import com.jpeng.demo.R
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.util.SKUUtils
import com.velrania.pay.base.iap.IAPCommon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

/** The purchase screen's error page: its two causes, and Retry. */
@RunWith(RobolectricTestRunner::class)
class VipErrorPageTest {
    @Test
    fun noProductsThenOfflineShowTheirErrorsAndRetryLoadsThePlans() {
        // The host supplies the ConnectivityManager whose shadow sets the network, and the
        // activity billing is initialised with.
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val connectivity = shadowOf(host.getSystemService(ConnectivityManager::class.java))
        // Saved before any change, so the test can put the original connection back before Retry.
        val online = host.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo

        lateinit var controller: org.robolectric.android.controller.ActivityController<VipActivity>
        // The store has nothing from the start, as when the splash's first query came back empty.
        TestPurchases.withEmptyCatalogue {
            IAPCommon.getInstance().init(host, SKUUtils.getInstance().getSkuList(host)) { _, _, _ -> }
            // Built inside the block so that its own first product query also meets the empty
            // catalogue.
            controller = Robolectric.buildActivity(VipActivity::class.java).setup()
            ShadowLooper.idleMainLooper()
        }
        val vip = controller.get()
        fun shown(id: Int) = vip.requireViewById<View>(id).visibility == View.VISIBLE
        fun message() = vip.requireViewById<TextView>(R.id.error_message).text.toString()
        // Expected: the error group and the request-failed image shown, the plans and the
        // network-loss image hidden.
        assertEquals(listOf(true, false, true, false), listOf(shown(R.id.error_group), shown(R.id.vip_content_group), shown(R.id.request_failed), shown(R.id.network_loss)))
        assertEquals(vip.getString(com.wm.common.R.string.product_request_failed), message())

        // Losing the network shows its own error when the screen comes back.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // Pausing and resuming makes the screen check the connection again while it comes back.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, false), listOf(shown(R.id.network_loss), shown(R.id.request_failed)))
        assertEquals(vip.getString(com.wm.common.R.string.network_error), message())

        connectivity.setActiveNetworkInfo(online)
        // Outside the empty-catalogue block and with the network back, Retry is expected to hide
        // the errors and show the plans.
        vip.requireViewById<View>(R.id.retry_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false, true), listOf(shown(R.id.error_group), shown(R.id.vip_content_group)))
    }
}
