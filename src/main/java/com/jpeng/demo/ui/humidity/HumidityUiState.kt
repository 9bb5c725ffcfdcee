/*
 * Single humidity reading for display, 65 until repository data arrives.
 */
package com.jpeng.demo.ui.humidity

data class HumidityUiState(
    val humidity: Int = 65
)
