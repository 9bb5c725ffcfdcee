/*
 * Holds two composable lambdas as single instances created once with the object: temperatureApp
 * calls TemperatureApp, and themedTemperatureApp passes it on as TemperatureTheme content.
 */
package com.jpeng.demo.ui.main

import androidx.compose.runtime.Composable
import com.jpeng.demo.ui.theme.TemperatureTheme

object ComposableSingletonsMainActivityKt {
    internal val temperatureApp: @Composable () -> Unit = {
        TemperatureApp()
    }

    /**
     * Wraps temperatureApp so TemperatureApp always renders inside TemperatureTheme.
     */
    internal val themedTemperatureApp: @Composable () -> Unit = {
        TemperatureTheme(content = temperatureApp)
    }
}
