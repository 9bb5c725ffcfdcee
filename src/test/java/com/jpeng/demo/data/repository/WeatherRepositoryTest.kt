/*
 * Checks WeatherRepository on its own. JUnit builds the class once per test method, so each test
 * gets a fresh repository that starts with five sample cities, ids 1 to 5. ids() reads the current
 * list of the cities flow, so each assertion sees the state right after the call before it.
 */
package com.jpeng.demo.data.repository

import com.jpeng.demo.data.model.AvailableCity
import org.junit.Assert.assertEquals
import org.junit.Test

class WeatherRepositoryTest {
    private val repository = WeatherRepository()
    private fun ids() = repository.cities.value.map { it.id }

    @Test
    fun addingTakesTheNextIdAndIgnoresDuplicatesOfNameAndCountry() {
        // Paris is not among the samples, so it takes id 6. Its icon is the weather text in lower
        // case with hyphens for spaces: "Sunny" gives "sunny" and "Partly Cloudy" gives
        // "partly-cloudy".
        val paris = AvailableCity("Paris", "FR", 14, "Sunny", 32)
        repository.addCity(paris)
        assertEquals(listOf(1, 2, 3, 4, 5, 6), ids())
        assertEquals("sunny", repository.bundleFor(6).current.icon)
        repository.addCity(AvailableCity("Sydney", "AU", 22, "Partly Cloudy", 25))
        assertEquals("partly-cloudy", repository.bundleFor(7).current.icon)
        // The same name and country in other letter case is ignored, and so is Tokyo, which is
        // already listed, so the count stays at 7.
        repository.addCity(paris.copy(name = "PARIS", country = "fr", temperature = 3))
        repository.addCity(AvailableCity("Tokyo", "JP", 1, "Rain", 1))
        assertEquals(7, ids().size)
    }

    @Test
    fun deletingKeepsTheCurrentLocationAndMovesTheSelection() {
        repository.selectCity(3)
        // Id 1 is the current location, so deleting it changes nothing. Deleting the selected id 3
        // moves the selection to id 1, and an unknown id changes nothing.
        repository.deleteCity(1)
        assertEquals(5, ids().size)
        repository.deleteCity(3)
        assertEquals(listOf(1, 2, 4, 5), ids())
        assertEquals(1, repository.selectedCityId.value)
        repository.deleteCity(42)
        assertEquals(4, ids().size)
    }

    @Test
    fun selectionIgnoresUnknownIdsAndIndexes() {
        repository.selectCity(4)
        repository.selectCity(99)
        // Index 7 is past the five cities and id 99 is unknown, so id 4 stays selected. Indexes
        // count from zero, so id 4 sits at index 3 and index 1 is id 2, Shanghai.
        repository.selectCityByIndex(7)
        assertEquals(4, repository.selectedCityId.value)
        assertEquals(3, repository.selectedCityIndex())
        repository.selectCityByIndex(1)
        assertEquals(2, repository.selectedCityId.value)
        assertEquals("Shanghai", repository.currentBundle().current.city)
    }
}
