/*
 * Tests both copies of the four tab pagers, the current one and the one from the old package. Each
 * pager is hosted in a bare FragmentActivity and given its weather values as fragment arguments.
 * Checks read the shown texts, started intents and toasts, and read private fields through
 * reflection where a view exposes no getter.
 */
package com.jpeng.demo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jpeng.demo.view.WaterWaveProgress
import com.jpeng.demo.vip.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.jpeng.demo.ui.old.Tab1Pager as OldTab1Pager
import com.jpeng.demo.ui.old.Tab2Pager as OldTab2Pager
import com.jpeng.demo.ui.old.Tab3Pager as OldTab3Pager
import com.jpeng.demo.ui.old.Tab4Pager as OldTab4Pager

/** The earlier version's tab pagers, both copies, each given its arguments in a plain host. */
@RunWith(RobolectricTestRunner::class)
class TabPagersTest {
    /**
     * One host for the whole test; every show() replaces the previous pager in the same container.
     */
    private val host: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Doubles and Ints are stored with their own types. Any other value is stored as a string, so
     * "London" reaches the pager as a string argument.
     */
    private fun show(pager: Fragment, vararg args: Pair<String, Any>): View {
        pager.arguments = Bundle().apply {
            args.forEach { (key, value) ->
                when (value) {
                    is Double -> putDouble(key, value)
                    is Int -> putInt(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }
        // commitNow makes the view exist on return, so requireView() below cannot fail for a
        // pending transaction.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, pager).commitNow()
        return pager.requireView()
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Reads a private field. By default it looks on the runtime class; a field declared in a
     * superclass needs its class passed, as with RotateAnimation.
     */
    private fun <T> Any.field(name: String, type: Class<*> = javaClass): T =
        type.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    @Test
    fun tab1ShowsTheThermometerBothScalesAndFeelsLike() {
        for (pager in listOf(Tab1Pager(), OldTab1Pager())) {
            val view = show(pager, "temp" to 20.0, "humidity" to 50, "address" to "London")
            // 20 °C is shown with its Fahrenheit value: 20 × 9 / 5 + 32 = 68.0.
            assertEquals("20.0℃/68.0℉", view.text(R.id.temperature))
            assertEquals("(Feels like:19.4℃)", view.text(R.id.realTemperature))
            assertEquals("London", view.text(R.id.location))
            assertTrue(view.requireViewById<View>(R.id.alcohol).animation is ScaleAnimation)
        }
    }

    @Test
    fun tab1OpensTheVipScreenOnlineAndTheStoreWhenThereIsOne() {
        for (pager in listOf(Tab1Pager(), OldTab1Pager())) {
            val view = show(pager, "temp" to 20.0)
            view.requireViewById<View>(R.id.ll_vip).performClick()
            val vip = shadowOf(host).nextStartedActivity
            assertEquals(VipActivity::class.java.name, vip.component!!.className)
            // The VIP intent carries the source tag the pager sets for this icon.
            assertEquals("Tab1Pager_icon", vip.getStringExtra(VipActivity.PATH_SOURCE))

            view.requireViewById<View>(R.id.rateTv).performClick()
            // With no app that answers a market intent, tapping rate shows a toast instead of
            // starting anything.
            assertEquals("没有应用商店", ShadowToast.getTextOfLatestToast())
        }
        // Registers a store activity for a market details intent. After this, tapping rate starts
        // a market intent for the app's own package instead of showing the toast.
        val market = Intent().setData(Uri.parse("market://details?id=android.browser"))
        shadowOf(host.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store.app"; name = "Store" }
        })
        show(Tab1Pager()).requireViewById<View>(R.id.rateTv).performClick()
        val store = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "market://details?id=com.jpeng.demo", store.action to store.dataString)

        // With no active network, the old pager's VIP tap shows the network error from the common
        // module.
        shadowOf(host.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        show(OldTab1Pager()).requireViewById<View>(R.id.ll_vip).performClick()
        // latestToastText is used because this toast may carry its own view instead of plain text.
        assertEquals(host.getString(com.wm.common.R.string.network_error), latestToastText())
    }

    @Test
    fun tab2ShowsTheHumidityAndTheWave() {
        for (pager in listOf(Tab2Pager(), OldTab2Pager())) {
            val view = show(pager, "humidity" to 65)
            assertEquals("Humidity:65%", view.text(R.id.humidity))
            val wave = view.requireViewById<WaterWaveProgress>(R.id.waterWaveProgress1)
            assertEquals(65, wave.field<Int>("progress"))
            assertTrue(wave.field<Any?>("waveAnimator") != null)
        }
    }

    @Test
    fun tab3ShowsThePressureAndTurnsTheNeedle() {
        for (pager in listOf(Tab3Pager(), OldTab3Pager())) {
            val view = show(pager, "pressure" to 1013.0)
            assertEquals("1013.0Hpa", view.text(R.id.press))
            val needle = view.requireViewById<View>(R.id.zhen).animation as RotateAnimation
            // The needle's end angle for 1013 hPa is read from RotateAnimation's private
            // mToDegrees field.
            assertEquals(-34.8f, needle.field<Float>("mToDegrees", RotateAnimation::class.java), 0.001f)
        }
    }

    @Test
    fun tab4ShowsTheComfortIndexAndDimsTheBarsAboveIt() {
        // 20 °C, 50 % and 2 m/s: the first version's comfort value is 64.8, rank 8; the later
        // version's apparent temperature is 18.4 °C, rank 7.
        val first = show(Tab4Pager(), "temp" to 20.0, "humidity" to 50, "speed" to 2.0)
        // The shown index is the rank times ten, so rank 8 shows 80 and, below, rank 7 shows 70.
        assertEquals("Comfort index:80", first.text(R.id.comfortable))
        assertEquals(host.getString(R.string.ssd_5), first.text(R.id.descption))
        val later = show(OldTab4Pager(), "temp" to 20.0, "humidity" to 50, "speed" to 2.0)
        assertEquals("Comfort index:70", later.text(R.id.comfortable))
        assertEquals(host.getString(R.string.ssd_6), later.text(R.id.descption))
        // 8 - 7 = 1 bar, the top one, goes grey after 300 ms.
        Thread.sleep(700)
        ShadowLooper.idleMainLooper()
        // Bars _1 to _8 are found by resource name. Only bars[0], which is _1, is expected in
        // grey.
        val bars = (1..8).map { later.requireViewById<View>(resources("_$it")).background }
        assertEquals(R.drawable.bg_4_kuan_default, shadowOf(bars[0]).createdFromResId)
        assertTrue(bars.drop(1).none { shadowOf(it).createdFromResId == R.drawable.bg_4_kuan_default })
    }

    @Test
    fun tab4LeftWhileItsBarsAreStillQueuedDoesNotCrash() {
        // At 0 °C both pagers queue bar updates. Removing the pager before they run must not
        // throw, and the pager ends up detached with no context.
        for (pager in listOf(Tab4Pager(), OldTab4Pager())) {
            show(pager, "temp" to 0.0, "humidity" to 50, "speed" to 2.0)
            Thread.sleep(700)
            host.supportFragmentManager.beginTransaction().remove(pager).commitNow()
            ShadowLooper.idleMainLooper()
            assertEquals(null, pager.context)
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a missing bar fails at requireViewById.
     */
    private fun resources(name: String) = host.resources.getIdentifier(name, "id", host.packageName)
}
