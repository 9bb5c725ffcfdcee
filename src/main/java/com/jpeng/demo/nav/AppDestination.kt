/*
 * Defines every screen the app can navigate to as a fixed set of singleton destinations. Each one
 * carries its route string, title and label string resources, an icon with a matching string key,
 * and flags that decide whether the top bar and the city action appear. The companion object lists
 * the destinations for the bottom bar and for route lookup. It also maps a route string back to
 * its destination and falls back to a default when nothing matches.
 */
package com.jpeng.demo.nav

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cloud
import androidx.compose.material.icons.outlined.DeviceThermostat
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Opacity
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.ui.graphics.vector.ImageVector
import com.jpeng.demo.R

/**
 * By default the top bar is shown and the city action is hidden: only Weather turns the city
 * action on, and only Cities turns the top bar off.
 */
sealed class AppDestination(
    val route: String,
    @StringRes val titleRes: Int,
    @StringRes val labelRes: Int,
    val icon: ImageVector,
    val iconKey: String,
    val showTopBar: Boolean = true,
    val showCityAction: Boolean = false
) {
    data object Weather : AppDestination(
        route = "weather",
        titleRes = R.string.nav_weather_title,
        labelRes = R.string.nav_weather_label,
        icon = Icons.Outlined.Cloud,
        iconKey = "cloud-sun",
        showCityAction = true
    )

    data object Temperature : AppDestination(
        route = "temperature",
        titleRes = R.string.nav_temperature_title,
        labelRes = R.string.nav_temperature_label,
        icon = Icons.Outlined.DeviceThermostat,
        iconKey = "thermometer"
    )

    data object Humidity : AppDestination(
        route = "humidity",
        titleRes = R.string.nav_humidity_title,
        labelRes = R.string.nav_humidity_label,
        icon = Icons.Outlined.Opacity,
        iconKey = "droplets"
    )

    data object Pressure : AppDestination(
        route = "pressure",
        titleRes = R.string.nav_pressure_title,
        labelRes = R.string.nav_pressure_label,
        icon = Icons.Outlined.Speed,
        iconKey = "gauge"
    )

    /**
     * Comfort reuses Temperature's DeviceThermostat vector, so only iconKey ("comfort" versus
     * "thermometer") tells the two apart by icon.
     */
    data object Comfort : AppDestination(
        route = "comfort",
        titleRes = R.string.nav_comfort_title,
        labelRes = R.string.nav_comfort_label,
        icon = Icons.Outlined.DeviceThermostat,
        iconKey = "comfort"
    )

    data object Settings : AppDestination(
        route = "settings",
        titleRes = R.string.nav_settings_title,
        labelRes = R.string.nav_settings_label,
        icon = Icons.Outlined.Settings,
        iconKey = "settings"
    )

    data object Cities : AppDestination(
        route = "cities",
        titleRes = R.string.nav_cities_title,
        labelRes = R.string.nav_cities_label,
        icon = Icons.Outlined.LocationOn,
        iconKey = "location",
        showTopBar = false
    )

    companion object {
        // Weather and Cities are reachable but get no bottom-bar tab. Both lists are built on first
        // use, so a destination touched first has finished initializing by then.
        val bottomNavigation by lazy { listOf(Temperature, Humidity, Pressure, Comfort, Settings) }
        // Every route here is distinct, so the first match in fromRoute is the only possible match
        // and the list order does not change the result.
        val all by lazy { listOf(Weather, Temperature, Humidity, Pressure, Comfort, Settings, Cities) }

        // Unknown or missing routes fall back to the temperature screen.
        fun fromRoute(route: String?): AppDestination {
            // For example, "pressure" returns Pressure; null never equals a route, since routes
            // are non-null, so it skips the search result and yields Temperature, as does "radar".
            return all.firstOrNull { it.route == route } ?: Temperature
        }
    }
}
