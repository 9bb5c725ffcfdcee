/*
 * Holds every city's weather page, the selected page's position, and the life-index items shown.
 */
package com.jpeng.demo.ui.weather

import com.jpeng.demo.data.model.LifeIndexItem

data class WeatherUiState(
    val pages: List<WeatherPageModel> = emptyList(),
    val selectedIndex: Int = 0,
    val lifeIndex: List<LifeIndexItem> = emptyList(),
)
