/*
 * Keeps an in-memory list of saved cities, the selected city id and a map of weather bundles keyed
 * by city id, all seeded from SampleWeatherData and exposed read-only as StateFlows. Selection,
 * add and delete change these flows directly. Bundle lookups fall back to the first listed city
 * and then to the first sample bundle. refreshCurrentLocationWeather fetches live data through
 * OpenWeatherService and writes it into both the bundle map and the matching city summary.
 */
package com.jpeng.demo.data.repository

import com.jpeng.demo.data.model.AvailableCity
import com.jpeng.demo.data.model.CitySummary
import com.jpeng.demo.data.model.WeatherBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt

class WeatherRepository {

    private val _cities = MutableStateFlow(SampleWeatherData.cities)
    /**
     * Seeded with the first sample city's id, so construction requires SampleWeatherData.cities to
     * be non-empty.
     */
    private val _selectedCityId = MutableStateFlow(SampleWeatherData.cities.first().id)
    private val _weatherByCity = MutableStateFlow(SampleWeatherData.weatherByCity)

    val cities: StateFlow<List<CitySummary>> = _cities.asStateFlow()
    val selectedCityId: StateFlow<Int> = _selectedCityId.asStateFlow()
    val weatherByCity: StateFlow<Map<Int, WeatherBundle>> = _weatherByCity.asStateFlow()
    val availableCities: List<AvailableCity> = SampleWeatherData.availableCities

    fun selectCity(cityId: Int) {
        // An id not in the list is ignored and the previous selection stays.
        if (_cities.value.any { it.id == cityId }) {
            _selectedCityId.value = cityId
        }
    }

    fun selectCityByIndex(index: Int) {
        // An out-of-range index is ignored rather than throwing.
        val city = _cities.value.getOrNull(index) ?: return
        _selectedCityId.value = city.id
    }

    fun selectedCityIndex(): Int {
        // indexOfFirst gives -1 when the selected id is missing, for example 0 after the last city
        // was deleted, and that is clamped to index 0.
        return _cities.value.indexOfFirst { it.id == _selectedCityId.value }.coerceAtLeast(0)
    }

    fun currentBundle(): WeatherBundle {
        // The lookup tries the selected id, then the first listed city, then the first sample
        // bundle.
        return _weatherByCity.value[_selectedCityId.value]
            ?: _weatherByCity.value[_cities.value.firstOrNull()?.id]
            ?: SampleWeatherData.weatherByCity.values.first()
    }

    fun bundleFor(cityId: Int): WeatherBundle {
        return _weatherByCity.value[cityId] ?: currentBundle()
    }

    fun deleteCity(cityId: Int) {
        val target = _cities.value.firstOrNull { it.id == cityId } ?: return
        // The current-location entry can never be removed.
        if (target.isCurrentLocation) {
            return
        }
        _cities.update { current -> current.filterNot { it.id == cityId } }
        _weatherByCity.update { current -> current - cityId }
        if (_selectedCityId.value == cityId) {
            // If no cities remain, the selection becomes 0, which matches no city.
            _selectedCityId.value = _cities.value.firstOrNull()?.id ?: 0
        }
    }

    fun addCity(city: AvailableCity) {
        val alreadyExists = _cities.value.any {
            it.name.equals(city.name, ignoreCase = true) && it.country.equals(city.country, ignoreCase = true)
        }
        if (alreadyExists) {
            return
        }

        // The new id is one past the current maximum, so ids [1, 3] give 4 and an empty list gives
        // 1.
        val newId = (_cities.value.maxOfOrNull { it.id } ?: 0) + 1
        val newCity = CitySummary(
            id = newId,
            name = city.name,
            country = city.country,
            temperature = city.temperature,
            weather = city.weather,
            aqi = city.aqi,
            isCurrentLocation = false
        )
        // The bundle is stored before the city is listed, so a reader that sees the new city can
        // already find its bundle.
        _weatherByCity.update { current ->
            current + (newId to SampleWeatherData.bundleForAvailableCity(city))
        }
        _cities.update { current -> current + newCity }
    }

    fun observeSelectedBundle(): Flow<WeatherBundle> {
        // This re-emits whenever any of the three flows changes, using the same fallback chain as
        // currentBundle.
        return combine(_weatherByCity, _cities, _selectedCityId) { weather, cities, selectedId ->
            weather[selectedId] ?: weather[cities.firstOrNull()?.id] ?: SampleWeatherData.weatherByCity.values.first()
        }
    }

    suspend fun refreshCurrentLocationWeather(latitude: Double, longitude: Double) {
        // Prefer the current-location entry, otherwise fall back to the first city.
        val baseCity = _cities.value.firstOrNull { it.isCurrentLocation }
            ?: _cities.value.firstOrNull()
            ?: return
        val targetId = baseCity.id
        // The base bundle comes from the live map first, then from the sample data, and last from
        // the current selection.
        val baseBundle = _weatherByCity.value[targetId]
            ?: SampleWeatherData.weatherByCity[targetId]
            ?: currentBundle()
        val refresh = OpenWeatherService.fetchCurrentLocationWeather(
            latitude = latitude,
            longitude = longitude,
            fallbackCity = baseCity,
            fallbackBundle = baseBundle
        )

        _weatherByCity.update { current ->
            current + (targetId to refresh.bundle)
        }
        _cities.update { current ->
            current.map { city ->
                if (city.id == targetId) {
                    // Only the target entry is replaced, and its temperature is rounded to an Int,
                    // so 21.6 is stored as 22.
                    city.copy(
                        name = refresh.cityName,
                        country = refresh.countryCode,
                        temperature = refresh.bundle.current.temperature.roundToInt(),
                        weather = refresh.bundle.current.weather,
                        aqi = refresh.bundle.current.aqi
                    )
                } else {
                    city
                }
            }
        }
    }
}
