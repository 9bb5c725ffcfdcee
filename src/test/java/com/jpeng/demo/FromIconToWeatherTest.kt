/*
 * Drives one path through the real activities under Robolectric. A local stub weather server is
 * reached through a system property, and a granted GPS location is simulated. Each activity is
 * built from the intent its predecessor started, so the order matters: splash with its ad, then
 * the VIP screen, then back, then the main screen. The test then waits for the weather to show and
 * switches tabs through Compose.
 */
package com.jpeng.demo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.ui.splash.SplashAdActivity3
import com.jpeng.demo.vip.VipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import weatherstub.OpenWeatherStub

/**
 * The whole way a new user takes, with the stand-in weather server and a location: the icon, the
 * splash and its open ad, the purchase screen, back to the app, whose tabs show the weather there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FromIconToWeatherTest {
    /**
     * An empty rule, because the activities are built by Robolectric rather than launched by the
     * rule; the rule still finds their Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Port 0 lets the system pick a free port; the actual address comes from baseUrl().
     */
    private val server = OpenWeatherStub.start(0)

    @After
    fun stopServer() {
        server.stop()
        // The property is cleared so a later test does not reach this stopped server.
        System.clearProperty("openweather.baseUrl")
    }

    /** Starts the activity the previous one asked for, as the system does. */
    private fun next(from: Activity): Activity {
        // Reading nextStartedActivity consumes the intent, so each call sees only the newest
        // request.
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun aNewUserReachesTheWeatherWhereTheyAre() {
        // Set before any activity starts, so the weather service uses the stub's address from its
        // first request.
        System.setProperty("openweather.baseUrl", server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<Application>()
        installManifestProviders()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix is stamped with the current time and uses the GPS provider, the provider the
        // permission above covers.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.7; longitude = 139.7; time = System.currentTimeMillis() }
        )

        val splash = Robolectric.buildActivity(SplashAdActivity3::class.java).setup().get()
        // The splash shows its open ad as a dialog, and the ad is closed before the started
        // activity is read.
        closeShownAd()
        val vip = next(splash)
        assertEquals(VipActivity::class.java, vip.javaClass)
        (vip as VipActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(MainActivity::class.java, next(vip).javaClass)

        // Waits up to 10 s, running the main looper on each check, because the weather answer
        // arrives off the main thread. 12.1°C is the temperature shown for the stub's answer at
        // this location.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodesWithTextCount("12.1°C") > 0
        }
        compose.onNodeWithText("12.1°C").assertIsDisplayed()
        // Tabs are found by content description; each tap switches to the tab whose value is then
        // asserted.
        compose.onNodeWithContentDescription("Humidity").performClick()
        compose.onNodeWithText("58%").assertIsDisplayed()
        compose.onNodeWithContentDescription("Pressure").performClick()
        compose.onNodeWithText("1016.0 hPa").assertIsDisplayed()
    }

    /**
     * Counts matching nodes instead of asserting on one, so the wait above can poll while the text
     * is still absent without failing.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
