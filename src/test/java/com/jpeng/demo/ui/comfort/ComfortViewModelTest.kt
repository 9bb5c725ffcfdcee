/*
 * Checks the comfort index and description that ComfortViewModel derives from the selected city of
 * the shared repository. comfortAt adds a sample city at a chosen temperature and selects it. It
 * then builds a view model and waits for the first state that carries that city's reading. The
 * main dispatcher is swapped for an unconfined test dispatcher around each test, so work started
 * on Dispatchers.Main runs without an Android looper.
 */
package com.jpeng.demo.ui.comfort

import com.jpeng.demo.R
import com.jpeng.demo.data.model.AvailableCity
import com.jpeng.demo.data.repository.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ComfortViewModelTest {
    private val repository = AppContainer.weatherRepository

    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun resetDispatcher() = Dispatchers.resetMain()

    /** Comfort of a city whose sample bundle reads base + 0.2 °C, 68 % humidity and 3.1 m/s wind. */
    private fun comfortAt(base: Int): Pair<Int, Int> {
        // The name includes the base, so each call adds a new city. A repeated name and country
        // would be ignored, and last() would then select some other city.
        repository.addCity(AvailableCity("City $base", "XX", base, "Sunny", 10))
        repository.selectCity(repository.cities.value.last().id)
        // Waiting on the temperature skips states built from the previously selected city. For
        // example, comfortAt(24) waits for 24.2.
        val state = runBlocking { ComfortViewModel().uiState.first { it.temperature == base + 0.2 } }
        return state.comfortIndex to state.comfortDescriptionRes
    }

    @Test
    fun indexPeaksBetween20And26ApparentDegreesAndFallsSixPointsPerDegree() {
        // At 24 the index is 80 and at 18 it is 60. Both 14 and 30 give 40, but each has a
        // different description.
        assertEquals(80 to R.string.ssd_5, comfortAt(24))
        assertEquals(60 to R.string.ssd_6, comfortAt(18))
        assertEquals(40 to R.string.ssd_7, comfortAt(14))
        assertEquals(40 to R.string.ssd_3, comfortAt(30))
    }

    @Test
    fun extremesStayAtTheLowestRankWithTheirOwnDescription() {
        assertEquals(10 to R.string.ssd_9, comfortAt(-20))
        assertEquals(10 to R.string.ssd_1, comfortAt(40))
    }
}
