/*
 * Checks that the splash screen goes on without an ad when the ad library has nothing to fill its
 * open ad with: no ad is on screen, the splash finishes and the purchase screen is started next.
 * installManifestProviders is called before each test. The splash is built and the looper drained
 * inside TestAds.withNoFill, so the ad load fails while the splash waits for it.
 */
package com.velrania.lib.ad

import com.google.android.gms.ads.TestAds
import com.jpeng.demo.adOnScreen
import com.jpeng.demo.installManifestProviders
import com.jpeng.demo.ui.splash.SplashAdActivity3
import com.jpeng.demo.vip.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The splash without its open ad, on the AdMob stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    @Before
    fun systemStart() = installManifestProviders()

    @Test
    fun aFailedAdLoadGoesOnWithoutAnAd() {
        // The block's value is the splash activity, so it can be checked after the no-fill setting
        // ends.
        val splash = TestAds.withNoFill {
            Robolectric.buildActivity(SplashAdActivity3::class.java).setup().get().also { ShadowLooper.idleMainLooper() }
        }
        assertEquals(null, adOnScreen())
        assertTrue(splash.isFinishing)
        // With no ad, the next screen is VipActivity and not MainActivity.
        assertEquals(VipActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
