package com.jpeng.demo.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jpeng.demo.ui.theme.TemperatureTheme

/**
 * Wraps a screen preview in the app theme over the app background, as TemperatureApp shows it.
 */
@Composable
fun AppScreenPreview(content: @Composable () -> Unit) {
    TemperatureTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            AppBackground(modifier = Modifier.fillMaxSize())
            content()
        }
    }
}
