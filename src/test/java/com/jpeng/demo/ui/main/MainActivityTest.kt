/*
 * Launches MainActivity on a 411 by 891 dp screen and checks the values the first sample city
 * shows on each bottom tab. openTab taps a tab by its content description and waits for
 * composition to settle before any text is looked up.
 */
package com.jpeng.demo.ui.main

import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openTab(label: String) {
        compose.onNodeWithContentDescription(label).performClick()
        compose.waitForIdle()
    }

    @Test
    fun temperatureTabShowsSelectedCityInCelsiusAndFahrenheit() {
        // Beijing, the first sample city, is selected at start: 13.3 °C is 55.9 °F.
        compose.onNodeWithText("Temperature").assertIsDisplayed()
        compose.onNodeWithText("13.3°C").assertIsDisplayed()
        compose.onNodeWithText("55.9°F").assertIsDisplayed()
        // The VIP button is an ImageView inside the top bar; it carries the label as its description.
        val vip = ArrayList<View>()
        // findViewsWithText with the description flag searches the classic view tree, which
        // Compose test finders do not reach. Exactly one view must carry the label.
        compose.activity.window.decorView.findViewsWithText(vip, "Go Premium", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        assertEquals(1, vip.size)
    }

    @Test
    fun eachBottomTabOpensItsScreen() {
        openTab("Humidity")
        // Beijing's sample values are 87 % humidity and 1013.0 hPa.
        compose.onNodeWithText("87%").assertIsDisplayed()
        openTab("Pressure")
        compose.onNodeWithText("1013.0 hPa").assertIsDisplayed()
        openTab("Comfort")
        compose.onNodeWithText("Cool: wear a light jacket").assertIsDisplayed()
        // The value 40 appears twice on the comfort tab.
        assertEquals(2, compose.onAllNodesWithText("40").fetchSemanticsNodes().size)
        openTab("Settings")
        listOf("Share App", "Feedback", "Privacy Policy", "Terms of Service").forEach {
            compose.onNodeWithText(it).assertIsDisplayed()
        }
        // The tab's description is "Temp", not the screen title "Temperature", and coming back
        // shows the Celsius reading again.
        openTab("Temp")
        compose.onNodeWithText("13.3°C").assertIsDisplayed()
    }
}
