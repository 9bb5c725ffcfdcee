/*
 * Runs MainActivity under Robolectric against a local OpenWeatherStub and shadowed location,
 * connectivity and permission services. It checks how the current-location city in the shared
 * repository and the screens react. Each test sets permissions, location state or network before
 * launch(), then answers the permission request, simulates fixes or idles the main looper, and
 * reads toasts, dialogs and started activities from the shadows. Network answers arrive off the
 * main thread, so waitFor polls with a timeout instead of asserting at once.
 */
package com.jpeng.demo.ui.main

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.jpeng.demo.R
import com.jpeng.demo.data.repository.AppContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import weatherstub.OpenWeatherStub
import java.util.concurrent.TimeUnit
import android.app.AlertDialog as PlatformAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityLocationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: OpenWeatherStub
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so each use fetches the shadow of the current application's
     * LocationManager.
     */
    private val locations get() = shadowOf(app.getSystemService(LocationManager::class.java))
    private val repository = AppContainer.weatherRepository
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Before
    fun startServer() {
        // Port 0 lets the stub pick a free port, and baseUrl() reports the one chosen.
        server = OpenWeatherStub.start(0)
        System.setProperty("openweather.baseUrl", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // The property is cleared so the stub's address does not carry into later tests in the
        // same JVM.
        System.clearProperty("openweather.baseUrl")
    }

    /**
     * first throws if no city is flagged as the current location, so the sample data must keep
     * one.
     */
    private fun currentCity() = repository.cities.value.first { it.isCurrentLocation }

    private fun simulate(lat: Double, lon: Double) = locations.simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            // The fix is stamped with the current time so it reads as fresh.
            time = System.currentTimeMillis()
        }
    )

    /**
     * setup() takes the activity through create, start and resume, so the start-up permission
     * request has already been made when it returns.
     */
    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The limit is ten seconds of wall time; on timeout, check fails with the name of the
        // awaited condition.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            // Results posted to the main looper run only when it is idled, so each poll idles it
            // before testing the condition again.
            ShadowLooper.idleMainLooper()
        }
    }

    private fun answerPermissions(activity: MainActivity, granted: Boolean) {
        // Answers the most recent request with its own request code and permission list.
        val request = shadowOf(activity).lastRequestedPermission
        // On a grant, the shadowed application also reports the permissions as held, matching the
        // result delivered below.
        if (granted) shadowOf(app).grantPermissions(*permissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One result goes out per requested permission, all granted or all denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        ShadowLooper.idleMainLooper()
    }

    /**
     * The cast fails if the last dialog shown is not a platform AlertDialog.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestDialog() as PlatformAlertDialog

    @Test
    fun asksForLocationPermissionAtStart() {
        val activity = launch().get()
        // Fine location, then coarse location, in that order.
        assertEquals(permissions.toList(), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun grantedPermissionRefreshesEveryTabWithTheLocationWeather() {
        // The fix is simulated before launch, so it is already there when the grant is answered.
        simulate(51.5, -0.1)
        val activity = launch().get()
        answerPermissions(activity, granted = true)
        waitFor("London") { currentCity().name == "London" }
        assertEquals("GB", currentCity().country)
        // The stub reports 10.6 °C, which is shown as "10.6°C", while the city keeps the value
        // rounded to 11.
        assertEquals(11, currentCity().temperature)
        assertEquals("Light Rain", currentCity().weather)
        compose.onNodeWithText("10.6°C").assertIsDisplayed()
        compose.onNodeWithContentDescription("Humidity").performClick()
        compose.onNodeWithText("81%").assertIsDisplayed()
        compose.onNodeWithContentDescription("Pressure").performClick()
        compose.onNodeWithText("1009.0 hPa").assertIsDisplayed()
        compose.onNodeWithContentDescription("Comfort").performClick()
        compose.onNodeWithText(app.getString(R.string.ssd_8)).assertIsDisplayed()
    }

    @Test
    fun permissionDeniedForGoodOffersTheAppSettings() {
        val activity = launch().get()
        // Unlike permissionDeniedOnceToasts, no rationale is set here, and the denial leads to the
        // explanation dialog.
        answerPermissions(activity, granted = false)
        val dialog = latestDialog()
        assertEquals(app.getString(R.string.location_permission_explanation), shadowOf(dialog).message.toString())
        // Clears the starts recorded so far, so nextStartedActivity below is the one the positive
        // button launched.
        shadowOf(activity).clearNextStartedActivities()
        dialog.getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.action)
        // The settings page opens for this app's own package.
        assertEquals("package:com.jpeng.demo", next.data.toString())
    }

    @Test
    fun permissionDeniedOnceToasts() {
        val activity = launch().get()
        // With a rationale to show, the denial ends in a toast rather than the settings dialog.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        answerPermissions(activity, granted = false)
        assertEquals(app.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun locationServiceOffOffersLocationSettings() {
        shadowOf(app).grantPermissions(*permissions)
        // Permissions are granted but location is off before launch, so a dialog asks to turn it
        // on and leads to the location settings.
        locations.setLocationEnabled(false)
        val activity = launch().get()
        val dialog = latestDialog()
        assertEquals(app.getString(R.string.location_text), shadowOf(dialog).message.toString())
        dialog.getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun offlineToastsNoNetwork() {
        shadowOf(app).grantPermissions(*permissions)
        // There is no active network at launch.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        launch()
        assertEquals(app.getString(R.string.wang_luo), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noLocationToastsNoData() {
        shadowOf(app).grantPermissions(*permissions)
        val before = currentCity()
        launch()
        // No fix comes: the one-shot current location times out, then the update request ends
        // when the provider is switched off.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.shu_ju), ShadowToast.getTextOfLatestToast())
        // The current city equals the one captured before launch, so nothing was replaced.
        assertEquals(before, currentCity())
    }

    @Test
    fun resumeRefreshesWhenPermitted() {
        shadowOf(app).grantPermissions(*permissions)
        simulate(51.5, -0.1)
        val controller = launch()
        waitFor("London") { currentCity().name == "London" }
        // A new fix arrives before pause and resume, and the resume with permission held loads the
        // weather again, now for Tokyo.
        simulate(35.7, 139.7)
        controller.pause().resume()
        waitFor("Tokyo") { currentCity().name == "Tokyo" }
        assertEquals("JP", currentCity().country)
    }

    @Test
    fun failingServerToastsAndKeepsTheData() {
        // This is set after startServer and overrides the property for this test only; the test
        // expects requests under the extra path to fail.
        System.setProperty("openweather.baseUrl", server.baseUrl() + "/down")
        shadowOf(app).grantPermissions(*permissions)
        simulate(51.5, -0.1)
        val before = currentCity()
        launch()
        // Polls until any toast appears, then checks that it is the no-data message.
        waitFor("the error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.shu_ju), ShadowToast.getTextOfLatestToast())
        assertEquals(before, currentCity())
    }
}
