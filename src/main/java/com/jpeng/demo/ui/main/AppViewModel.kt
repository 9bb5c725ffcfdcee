/*
 * Combines the repository's city list with the selected id to choose the city the app chrome
 * shows, re-emitting whenever either flow changes.
 */
package com.jpeng.demo.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jpeng.demo.data.model.CitySummary
import com.jpeng.demo.data.repository.AppContainer
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AppViewModel : ViewModel() {
    private val repository = AppContainer.weatherRepository

    val chromeState: StateFlow<AppChromeState> = combine(
        repository.cities,
        repository.selectedCityId
    ) { cities, selectedCityId ->
        AppChromeState(
            currentCity = cities.firstOrNull { it.id == selectedCityId } ?: cities.firstOrNull()
                ?: CitySummary.EMPTY
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = AppChromeState()
    )
}
