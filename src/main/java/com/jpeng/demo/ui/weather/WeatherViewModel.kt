/*
 * Merges the repository's city list, selected city id and per-city weather map into one UI state
 * for screens to collect. Page changes go back to the repository as a city selection, which then
 * flows back out through the same state.
 */
package com.jpeng.demo.ui.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jpeng.demo.data.repository.AppContainer
import com.jpeng.demo.data.repository.SampleWeatherData
import com.jpeng.demo.data.repository.WeatherRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlin.ranges.coerceAtLeast

class WeatherViewModel : ViewModel() {
    private val repository: WeatherRepository = AppContainer.weatherRepository

    /**
     * The combined state stays live for five seconds after the last collector leaves; before the
     * first result, collectors see an empty WeatherUiState.
     */
    val uiState: StateFlow<WeatherUiState> = combine(
        repository.cities,
        repository.selectedCityId,
        repository.weatherByCity,
    ) { cities, selectedId, bundles ->
        // Cities without loaded weather fall back to the repository's current bundle
        val pages = cities.map { city ->
            WeatherPageModel(
                city = city,
                bundle = bundles[city.id] ?: repository.currentBundle(),
            )
        }
        // An unknown id or an empty city list gives -1 here, which is clamped to page 0.
        val selectedIndex = cities.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)
        WeatherUiState(
            pages = pages,
            selectedIndex = selectedIndex,
            lifeIndex = SampleWeatherData.lifeIndex,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        WeatherUiState(),
    )

    /**
     * The index goes straight to the repository; this class does no range check on it.
     */
    fun selectPage(index: Int) {
        repository.selectCityByIndex(index)
    }
}
