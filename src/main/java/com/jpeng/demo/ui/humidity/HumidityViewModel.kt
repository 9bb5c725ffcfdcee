/*
 * Maps the repository's selected-city bundle into humidity UI state, exposed as a StateFlow for
 * collectors.
 */
package com.jpeng.demo.ui.humidity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jpeng.demo.data.repository.AppContainer
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class HumidityViewModel : ViewModel() {
    private val repository = AppContainer.weatherRepository

    /**
     * Only current humidity is kept; upstream collection stops five seconds after the last
     * subscriber leaves, and the default state shows until a bundle arrives.
     */
    val uiState: StateFlow<HumidityUiState> = repository.observeSelectedBundle()
        .map { bundle ->
            HumidityUiState(
                humidity = bundle.current.humidity
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = HumidityUiState()
        )
}
