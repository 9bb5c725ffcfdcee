package com.velrania.lib.ad

import com.android.billingclient.api.TestPurchases
import com.blankj.utilcode.util.SPUtils
import com.jpeng.demo.adOnScreen
import com.jpeng.demo.awayFor
import com.jpeng.demo.closeShownAd
import com.jpeng.demo.installManifestProviders
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.ui.splash.SplashAdActivity3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * A subscriber from the launcher: billing, connecting after the splash has started, reports the
 * purchase, the splash leads to the app and no interstitial shows on return. A class of its own,
 * as InterstitialOnReturnTest, which shows one without the purchase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.velrania.lib.lifecycle"])
class SubscriberReturnTest {
    @Test
    fun aSubscriberGoesToTheAppAndSeesNoInterstitialOnReturn() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        installManifestProviders()
        TestPurchases.handIn("subs_yearly", "year", System.currentTimeMillis(), autoRenewing = true)
        val splash = Robolectric.buildActivity(SplashAdActivity3::class.java).setup()
        closeShownAd()
        val target = shadowOf(splash.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, target.component!!.className)
        assertTrue(SPUtils.getInstance().getBoolean("is_show_interstitial"))

        val main = Robolectric.buildActivity(MainActivity::class.java, target).setup()
        splash.pause().stop().destroy()
        main.awayFor(45)
        assertEquals(null, adOnScreen())
    }
}
