/*
 * Shows WeatherScreenRoute in MainActivity and checks that paging to another city changes the
 * selection held by the shared AppContainer repository. Other routes then read that selection.
 * After a left swipe, id 2, Shanghai, is selected, and the temperature route set up afterwards
 * shows Shanghai's reading.
 */
package com.jpeng.demo.ui.weather

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.jpeng.demo.data.repository.AppContainer
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.ui.temperature.TemperatureScreenRoute
import com.jpeng.demo.ui.theme.TemperatureTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The "weather" destination as the NavHost shows it (no screen of the app links to it yet). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WeatherScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun swipingToAPageSelectsItsCityForEveryScreen() {
        compose.activity.setContent { TemperatureTheme { WeatherScreenRoute() } }
        compose.onNodeWithText("Beijing, CN").assertExists()
        // The weather text can appear more than once on the page, so only the first match is
        // checked.
        compose.onAllNodesWithText("Partly Cloudy").onFirst().assertExists()

        compose.onRoot().performTouchInput { swipeLeft() }
        compose.waitForIdle()
        // Swiping left moves one page on, from the first sample city to the second, id 2.
        assertEquals(2, AppContainer.weatherRepository.selectedCityId.value)
        compose.onNodeWithText("Shanghai, CN").assertExists()

        compose.activity.setContent { TemperatureTheme { TemperatureScreenRoute() } }
        // The new route reads the same repository, so it shows Shanghai at 18.2 °C rather than
        // Beijing's 13.3 °C.
        compose.onNodeWithText("18.2°C").assertExists()
    }
}
