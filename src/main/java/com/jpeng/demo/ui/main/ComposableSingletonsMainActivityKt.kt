package com.jpeng.demo.ui.main

import androidx.compose.runtime.Composable
import com.jpeng.demo.ui.theme.TemperatureTheme

object ComposableSingletonsMainActivityKt {
    internal val lambda1: @Composable () -> Unit = {
        TemperatureApp()
    }

    /**
     * Wraps lambda1 so TemperatureApp always renders inside TemperatureTheme.
     */
    internal val lambda2: @Composable () -> Unit = {
        TemperatureTheme(content = lambda1)
    }
}
