/*
 * Keeps one composable lambda that draws AirPressureScreen from a default AirPressureUiState, with
 * no ViewModel or repository involved.
 */
package com.jpeng.demo.ui.pressure

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsAirPressureScreenKt {
  internal val defaultAirPressureScreenContent: @Composable () -> Unit = { AirPressureScreen(state = AirPressureUiState()) }
}
