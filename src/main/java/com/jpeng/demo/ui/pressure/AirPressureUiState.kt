/*
 * Holds the single pressure value the air pressure screen shows, 1013.0 by default.
 */
package com.jpeng.demo.ui.pressure

data class AirPressureUiState(val pressure: Double = 1013.0)
