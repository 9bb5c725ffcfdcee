package com.jpeng.demo.ui.temperature

/** 温度页 UI 状态。 */
data class TemperatureUiState(
    val currentTemperature: Double = 37.5,
    val feelsLike: Double = 35.2,
)
