package com.velrania.lib.ad

import com.jpeng.demo.adOnScreen
import com.jpeng.demo.awayFor
import com.jpeng.demo.closeShownAd
import com.jpeng.demo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The interstitial shown on return from the background, on the AdMob stand-in. A class of its own:
 * the background detector counts activities process-wide. The lifecycle clock is the test's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.velrania.lib.lifecycle"])
class InterstitialOnReturnTest {
    @Test
    fun backAfterTheTriggerTimeShowsAnInterstitialButNotTwiceInAMinute() {
        // The test clock starts near zero; a real one is long past the strategy's start at 0.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.awayFor(10)
        assertEquals(null, adOnScreen())
        main.awayFor(31)
        assertEquals("Interstitial ad", adOnScreen())
        closeShownAd()
        main.awayFor(31)
        assertEquals(null, adOnScreen())
    }
}
