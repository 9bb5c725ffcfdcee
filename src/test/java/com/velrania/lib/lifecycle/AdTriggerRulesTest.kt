/*
 * Exercises AdTriggerManager's rules for showing an ad when the app returns from the background,
 * and the spacing InterstitialAdStrategy keeps between ads. Before each test the trigger time is
 * set to 30 seconds and the show strategy replaced by one that records the simple class name of
 * the activity it is given, so tests see when and where an ad would have shown. awayFor reports
 * main as backgrounded, advances the main looper's clock by the given seconds, and reports the app
 * as foregrounded on the chosen activity.
 */
package com.velrania.lib.lifecycle

import android.app.Activity
import com.blankj.utilcode.util.SPUtils
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.vip.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The lifecycle package is instrumented so that its clock is the one the test advances. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.velrania.lib.lifecycle"])
class AdTriggerRulesTest {
    private val trigger = AdTriggerManager.getInstance()
    private val shownOn = mutableListOf<String>()
    /**
     * Built and set up once per test instance; it is both the activity sent to the background and
     * the default one returned to.
     */
    private val main: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Before
    fun recordingStrategy() {
        // 30 seconds is 30000 milliseconds.
        trigger.setAdTriggerTime(TimeUnit.SECONDS.toMillis(30))
        trigger.setAdShowStrategy { shownOn += it.javaClass.simpleName }
    }

    private fun awayFor(seconds: Long, returnTo: Activity = main) {
        trigger.onAppBackgrounded(main)
        // Advancing the looper moves the clock that the instrumented lifecycle package reads.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
        trigger.onAppForegrounded(returnTo)
    }

    @Test
    fun anAdNeedsTheTriggerTimeAwayAndShowsOncePerReturn() {
        // 29 seconds is under the 30-second trigger, so nothing is recorded.
        awayFor(29)
        assertEquals(emptyList<String>(), shownOn)
        awayFor(30)
        // Exactly 30 seconds meets the trigger; a second foreground call with no background
        // between them adds nothing, so one entry remains.
        trigger.onAppForegrounded(main)
        assertEquals(listOf("MainActivity"), shownOn)
    }

    @Test
    fun noAdOnThePurchaseScreenForAVipOrWhileDisabled() {
        // Built without setup: no lifecycle runs, it only serves as the activity returned to.
        val vip = Robolectric.buildActivity(VipActivity::class.java).get()
        // Returning to the purchase screen shows nothing, even after 60 seconds.
        awayFor(60, returnTo = vip)
        // With payIsVip set, a 60-second absence shows nothing.
        SPUtils.getInstance().put("payIsVip", true)
        awayFor(60)
        SPUtils.getInstance().put("payIsVip", false)
        // With the trigger disabled, nothing shows either; it is enabled again before the
        // assertion so later use starts enabled.
        trigger.setEnabled(false)
        awayFor(60)
        trigger.setEnabled(true)
        // None of the three 60-second absences led to an ad.
        assertEquals(emptyList<String>(), shownOn)
    }

    @Test
    fun theInterstitialStrategyKeepsAMinuteBetweenAds() {
        // Each attempt shows the loading cover, then the ad.
        fun attempts() = ShadowDialog.getShownDialogs().count { it is com.velrania.lib.dialog.FullScreenDialog }
        // The test clock starts near zero; a real one is long past the strategy's start at 0.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        // Created after the clock moves, so its first showAd counts as well past the last ad.
        val strategy = InterstitialAdStrategy()
        strategy.showAd(main)
        // 59 seconds after the first attempt the second call is too early, so the count stays at
        // 1.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS)
        strategy.showAd(main)
        assertEquals(1, attempts())
        // One more second makes 60 seconds since the first attempt, so the third call shows again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        strategy.showAd(main)
        assertEquals(2, attempts())
    }
}
