/*
 * Turns the repository's selected weather bundle into comfort screen state. For each emitted
 * bundle, the current temperature, humidity and wind speed give an apparent temperature. That
 * apparent temperature drives both a rank and a description resource. The result is a StateFlow
 * that starts from the default state and keeps its upstream alive for five seconds after the last
 * collector leaves.
 */
package com.jpeng.demo.ui.comfort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jpeng.demo.R
import com.jpeng.demo.data.repository.AppContainer
import com.jpeng.demo.data.repository.WeatherRepository
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ComfortViewModel : ViewModel() {
    private val repository: WeatherRepository = AppContainer.weatherRepository
    val uiState: StateFlow<ComfortUiState> = repository.observeSelectedBundle().map { bundle ->
        val temperature = bundle.current.temperature
        val humidity = bundle.current.humidity
        val apparentTemperature = computeApparentTemperature(
            tempC = temperature,
            humidityPercent = humidity,
            windSpeed = bundle.current.windSpeed,
        )
        val rank = getRankFromApparentTemperature(apparentTemperature)
        // The rank is clamped to 1..8, so comfortIndex always falls in 10..80 in steps of ten.
        ComfortUiState(
            temperature = temperature,
            humidity = humidity,
            comfortIndex = rank * 10,
            comfortDescriptionRes = descriptionForApparentTemperature(apparentTemperature),
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ComfortUiState())

    /**
     * Thresholds are tested from hottest down and the first match wins, so 27.5 gives ssd_4 and
     * anything below zero gives ssd_9.
     */
    private fun descriptionForApparentTemperature(apparentTemperature: Double): Int {
        return when {
            apparentTemperature >= 40.0 -> R.string.ssd_1
            apparentTemperature >= 35.0 -> R.string.ssd_2
            apparentTemperature >= 30.0 -> R.string.ssd_3
            apparentTemperature >= 26.0 -> R.string.ssd_4
            apparentTemperature >= 20.0 -> R.string.ssd_5
            apparentTemperature >= 15.0 -> R.string.ssd_6
            apparentTemperature >= 9.0 -> R.string.ssd_7
            apparentTemperature >= 0.0 -> R.string.ssd_8
            else -> R.string.ssd_9
        }
    }

    // Apparent temperature from the humidity-driven vapour pressure, reduced by wind speed.
    private fun computeApparentTemperature(
        tempC: Double,
        humidityPercent: Int,
        windSpeed: Double,
    ): Double {
        // Clamping keeps bad humidity from giving a negative or inflated vapour pressure.
        val validHumidity = humidityPercent.coerceIn(0, 100)
        val humidityFactor = validHumidity / 100.0
        val vaporPressure = 6.105 * humidityFactor * Math.exp((17.27 * tempC) / (237.7 + tempC))
        // Worked example: 20 °C, 50 % and wind 2 give a vapour pressure of about 11.66, so the
        // result is 20 + 3.85 - 1.4 - 4 ≈ 18.45.
        return tempC + 0.33 * vaporPressure - 0.7 * windSpeed - 4.0
    }

    // Score is 100 inside 20..26 and drops by 6 per degree outside it; mapped to a rank of 1..8.
    private fun getRankFromApparentTemperature(apparentTemperature: Double): Int {
        val ranking = when {
            apparentTemperature in 20.0..26.0 -> 100.0
            // The score reaches zero 16.67 degrees outside the band, that is below 3.33 or above
            // 42.67, and it is floored there.
            apparentTemperature < 20.0 -> (100.0 - 6.0 * (20.0 - apparentTemperature)).coerceAtLeast(0.0)
            else -> (100.0 - 6.0 * (apparentTemperature - 26.0)).coerceAtLeast(0.0)
        }
        // Dividing by 12.5 maps 0..100 onto 0..8. For 18.45, the score is 90.7, which gives 7.26
        // and a rank of 7. A zero score rounds to 0, which the clamp lifts to 1.
        return (ranking / 12.5).roundToInt().coerceIn(1, 8)
    }
}
