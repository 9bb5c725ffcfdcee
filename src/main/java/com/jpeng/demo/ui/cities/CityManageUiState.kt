/*
 * Holds one immutable snapshot of the city management screen, covering the saved and filtered
 * lists, both search queries, and the add-dialog flag.
 */
package com.jpeng.demo.ui.cities

import com.jpeng.demo.data.model.AvailableCity
import com.jpeng.demo.data.model.CitySummary

data class CityManageUiState(
    val cities: List<CitySummary> = emptyList(),
    val filteredCities: List<CitySummary> = emptyList(),
    val searchQuery: String = "",
    val showAddDialog: Boolean = false,
    val citySearchQuery: String = "",
    val availableCities: List<AvailableCity> = emptyList(),
    val popularCities: List<AvailableCity> = emptyList()
)
