/*
 * Keeps one lambda per destination, each with an AnimatedContentScope receiver and a
 * NavBackStackEntry parameter, the shape navigation destination content takes. Every lambda
 * ignores the entry and calls its screen route with no arguments.
 */
package com.jpeng.demo.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jpeng.demo.ui.comfort.ComfortScreenRoute
import com.jpeng.demo.ui.humidity.HumidityScreenRoute
import com.jpeng.demo.ui.pressure.AirPressureScreenRoute
import com.jpeng.demo.ui.settings.SettingsScreenRoute
import com.jpeng.demo.ui.temperature.TemperatureScreenRoute
import com.jpeng.demo.ui.weather.WeatherScreenRoute

object ComposableSingletonsTemperatureAppKt {
    /**
     * Object vals are created once, so each destination reuses this same lambda instance.
     */
    internal val weatherScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WeatherScreenRoute()
    }

    internal val temperatureScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TemperatureScreenRoute()
    }

    internal val humidityScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HumidityScreenRoute()
    }

    internal val airPressureScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AirPressureScreenRoute()
    }

    internal val comfortScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ComfortScreenRoute()
    }

    /**
     * Any arguments carried in the back-stack entry never reach SettingsScreenRoute.
     */
    internal val settingsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SettingsScreenRoute()
    }
}
