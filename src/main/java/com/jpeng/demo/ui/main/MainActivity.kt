/*
 * Shows the weather screen and keeps it supplied with weather for the device's current position.
 * On create, and on each later resume, it checks location permission, network and location
 * services. It then tries three location sources in turn: the cached last location, a one-shot
 * high-accuracy fix, and finally a single-update location request. The first non-null location is
 * handed to the repository on the lifecycle scope. The isRefreshingWeather flag is shared by all
 * these steps, so a new refresh cannot start while one is running. Permission denials and disabled
 * location services lead to dialogs that point at system settings.
 */
package com.jpeng.demo.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.jpeng.demo.R
import com.jpeng.demo.data.repository.AppContainer
import com.jpeng.demo.data.repository.WeatherRepository
import com.lz.ad.log.ZLog
import com.wm.common.util.NetworkUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val repository: WeatherRepository = AppContainer.weatherRepository
    /**
     * Set just before the location chain starts. It is cleared in onLocationResolved's finally
     * block, or when the single update brings no location; while it is true,
     * refreshLocationWeather returns at once.
     */
    private var isRefreshingWeather = false
    // onCreate already starts a refresh, so the first onResume is skipped
    private var skipNextResumeRefresh = true

    /**
     * Holds the pending single-update callback so it can be removed before a new request or in
     * onDestroy; null when no update is pending.
     */
    private var locationCallback: LocationCallback? = null
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts. Any one grant is enough, which matches hasLocationPermission.
     */
    private val requestLocationPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            if (grantResults.values.any { granted -> granted }) {
                refreshLocationWeather()
            } else if (
                !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
                !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                // Reached when neither permission may show a rationale. After a denial this
                // usually means the system will no longer prompt, so only the app settings page
                // can grant it.
                showPermissionSettingsDialog(getString(R.string.location_permission_explanation))
            } else {
                Toast.makeText(this, R.string.permission_error, Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        enableEdgeToEdge()
        setContent(content = ComposableSingletonsMainActivityKt.themedTemperatureApp)
        // The first resume after this is skipped, so this call alone starts the initial load, and
        // it may prompt for permissions instead.
        requestLocationWeather()
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResumeRefresh) {
            skipNextResumeRefresh = false
            return
        }
        // Later resumes, such as returning from a settings screen, refresh only when permission is
        // already held and never prompt.
        if (hasLocationPermission()) {
            refreshLocationWeather()
        }
    }

    override fun onDestroy() {
        // Drops a pending single update so its callback cannot fire after the activity is gone.
        locationCallback?.let { callback ->
            fusedLocationClient.removeLocationUpdates(callback)
        }
        locationCallback = null
        super.onDestroy()
    }

    private fun requestLocationWeather() {
        if (hasLocationPermission()) {
            refreshLocationWeather()
        } else {
            requestLocationPermissions.launch(locationPermissions)
        }
    }

    private fun hasLocationPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }

    private fun refreshLocationWeather() {
        // The permission check repeats here because this method is also reached from onResume and
        // from the permission callback.
        if (isRefreshingWeather || !hasLocationPermission()) {
            return
        }
        if (!NetworkUtil.isConnected(this)) {
            // Returns before the flag is set, so the next resume tries again.
            Toast.makeText(this, R.string.wang_luo, Toast.LENGTH_SHORT).show()
            return
        }
        // Returning from the location settings screen triggers onResume, which retries.
        if (!isLocationServiceEnabled()) {
            showLocationServiceDialog()
            return
        }

        isRefreshingWeather = true
        // First source, the cached fix: null (nothing recorded) or a failure falls through to
        // requestCurrentLocation.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location -> if (location != null) onLocationResolved(location) else requestCurrentLocation() }
            .addOnFailureListener { error ->
                ZLog.w(error, "获取最近定位失败!!")
                requestCurrentLocation()
            }
    }

    private fun requestCurrentLocation() {
        // Second source, an active high-accuracy fix with no cancellation token: null or a failure
        // falls through to a single-update request.
        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            .addOnSuccessListener { location -> if (location != null) onLocationResolved(location) else requestSingleLocationUpdate() }
            .addOnFailureListener { error ->
                ZLog.w(error, "Failed to resolve current location")
                requestSingleLocationUpdate()
            }
    }

    private fun requestSingleLocationUpdate() {
        // Third source: a 3000 ms interval, a 1000 ms minimum and at most one update, without
        // waiting for an accurate fix, so the first fix delivered ends the request.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 3000L)
            .setMinUpdateIntervalMillis(1000L)
            .setMaxUpdates(1)
            .setWaitForAccurateLocation(false)
            .build()

        // Keeps at most one callback registered.
        locationCallback?.let { callback -> fusedLocationClient.removeLocationUpdates(callback) }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                val location = result.lastLocation
                // Unregisters itself and clears the field, so onDestroy has nothing left to
                // remove.
                fusedLocationClient.removeLocationUpdates(this)
                locationCallback = null
                if (location != null) {
                    onLocationResolved(location)
                } else {
                    // The only point where the chain ends without a location, so the flag must be
                    // cleared here or every later refresh would be blocked.
                    isRefreshingWeather = false
                    Toast.makeText(this@MainActivity, R.string.shu_ju, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Results arrive on the main looper, so the callback changes the flag and shows toasts on
        // the UI thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
    }

    private fun onLocationResolved(location: Location) {
        // The coroutine is tied to the activity's lifecycle and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                repository.refreshCurrentLocationWeather(location.latitude, location.longitude)
            } catch (cancelled: CancellationException) {
                // The screen went away; that is no data error.
                throw cancelled
            } catch (error: Throwable) {
                ZLog.e(error, "获取天气信息异常!!")
                Toast.makeText(this@MainActivity, R.string.shu_ju, Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on success, error and cancellation alike, so the flag never stays set after
                // the repository call.
                isRefreshingWeather = false
            }
        }
    }

    private fun isLocationServiceEnabled(): Boolean {
        // A missing LocationManager counts as disabled; either the GPS or the network provider
        // being on is enough.
        val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun showLocationServiceDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_required)
            .setMessage(R.string.location_text)
            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showPermissionSettingsDialog(message: String) {
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_required)
            .setMessage(message)
            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package URI makes the settings screen open this app's own details page.
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
