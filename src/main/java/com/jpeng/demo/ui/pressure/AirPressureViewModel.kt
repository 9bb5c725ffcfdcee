/*
 * Turns the repository's selected weather bundle into state for the air pressure screen. Each
 * bundle from observeSelectedBundle is mapped to an AirPressureUiState whose pressure is the
 * bundle's current pressure converted to Double. The mapped flow is shared as a StateFlow in
 * viewModelScope, so collectors always have a value to read.
 */
package com.jpeng.demo.ui.pressure

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jpeng.demo.data.repository.AppContainer
import com.jpeng.demo.data.repository.WeatherRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AirPressureViewModel : ViewModel() {

    /**
     * Read from AppContainer when the ViewModel is constructed, not passed in through a
     * constructor.
     */
    private val repository: WeatherRepository = AppContainer.weatherRepository

    /**
     * Collectors see the default state until the first bundle arrives. Upstream collection stops
     * 5,000 ms after the last subscriber leaves, so resubscribing within that window reuses the
     * running flow.
     */
    val uiState: StateFlow<AirPressureUiState> = repository.observeSelectedBundle()
        .map { bundle ->
            AirPressureUiState(pressure = bundle.current.pressure.toDouble())
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = AirPressureUiState()
        )
}
