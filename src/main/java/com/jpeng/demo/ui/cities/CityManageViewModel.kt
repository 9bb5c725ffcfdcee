/*
 * Builds the city management screen state by merging the repository's saved-city flow with locally
 * edited fields: the search text, the add-dialog flag and the dialog's search text. Each change to
 * either source produces a new snapshot with freshly filtered lists. Add and delete calls go
 * straight to the repository, and the updated list comes back through its cities flow.
 */
package com.jpeng.demo.ui.cities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jpeng.demo.data.model.AvailableCity
import com.jpeng.demo.data.repository.AppContainer
import com.jpeng.demo.data.repository.WeatherRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class CityManageViewModel : ViewModel() {
    private val repository: WeatherRepository = AppContainer.weatherRepository
    /**
     * Only the query and dialog fields of this copy matter, because the list fields are
     * overwritten on every combine pass.
     */
    private val localState = MutableStateFlow(CityManageUiState())

    /**
     * The transform reruns when either repository.cities or localState emits; availableCities is
     * read as a plain property, so a change to it shows up only on the next emission.
     */
    val uiState: StateFlow<CityManageUiState> = combine(
        repository.cities,
        localState
    ) { cities, state ->
        val filtered = if (state.searchQuery.isBlank()) {
            cities
        } else {
            cities.filter {
                it.name.contains(state.searchQuery.trim(), ignoreCase = true) ||
                    it.country.contains(state.searchQuery.trim(), ignoreCase = true)
            }
        }
        val available = if (state.citySearchQuery.isBlank()) {
            repository.availableCities
        } else {
            repository.availableCities.filter {
                it.name.contains(state.citySearchQuery.trim(), ignoreCase = true) ||
                    it.country.contains(state.citySearchQuery.trim(), ignoreCase = true)
            }
        }
        state.copy(
            cities = cities,
            filteredCities = filtered,
            availableCities = available,
            popularCities = repository.availableCities.take(4)
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = CityManageUiState(
            cities = repository.cities.value,
            filteredCities = repository.cities.value,
            availableCities = repository.availableCities,
            popularCities = repository.availableCities.take(4)
        )
    )

    fun updateSearchQuery(query: String) {
        localState.update { it.copy(searchQuery = query) }
    }

    fun clearSearch() {
        localState.update { it.copy(searchQuery = "") }
    }

    fun showAddDialog(show: Boolean) {
        localState.update {
            // Opening the dialog keeps any earlier dialog query, and closing it clears that query.
            it.copy(showAddDialog = show, citySearchQuery = if (show) it.citySearchQuery else "")
        }
    }

    fun updateCitySearchQuery(query: String) {
        localState.update { it.copy(citySearchQuery = query) }
    }

    fun deleteCity(cityId: Int) {
        repository.deleteCity(cityId)
    }

    fun addCity(city: AvailableCity) {
        repository.addCity(city)
        // Adding a city closes the dialog and resets its query, but leaves the main list's search
        // text as it was.
        localState.update { it.copy(showAddDialog = false, citySearchQuery = "") }
    }
}
