/*
 * Maps each selected weather bundle from the repository to a TemperatureUiState. The result is a
 * StateFlow that starts from the default state and keeps collecting for 5000 ms after the last
 * subscriber leaves.
 */
package com.jpeng.demo.ui.temperature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jpeng.demo.data.repository.AppContainer
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * 温度页 ViewModel。
 */
class TemperatureViewModel : ViewModel() {
    /**
     * Taken from AppContainer rather than injected, so this ViewModel needs no factory.
     */
    private val repository = AppContainer.weatherRepository

    /** 温度页 UI 状态。 */
    val uiState: StateFlow<TemperatureUiState> = repository.observeSelectedBundle()
        .map { bundle ->
            TemperatureUiState(
                currentTemperature = bundle.current.temperature,
                feelsLike = bundle.current.feelsLike,
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TemperatureUiState())
}
