/*
 * Drives the city list screen under Robolectric on a 411 by 891 dp screen. CityManageScreenRoute
 * replaces MainActivity's own content, and results are read from the shared AppContainer
 * repository. Searching, swiping and the add dialog are done through semantics nodes, and names()
 * checks what the repository holds after each gesture. The tests rely on the sample cities, on
 * Beijing being the current location, and on the header's first two clickable nodes being back and
 * add.
 */
package com.jpeng.demo.ui.cities

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import com.jpeng.demo.data.repository.AppContainer
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.ui.theme.TemperatureTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Cities route as the NavHost shows it (no screen of the app links to it yet). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CityManageScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val repository = AppContainer.weatherRepository
    /**
     * Counts calls of the onBack callback handed to the route.
     */
    private var backs = 0

    @Before
    fun openCities() {
        // setContent replaces whatever MainActivity showed, so each test starts on this route
        // alone.
        compose.activity.setContent {
            TemperatureTheme { CityManageScreenRoute(onBack = { backs++ }, onWeatherSelected = {}) }
        }
        compose.waitForIdle()
    }

    private fun names() = repository.cities.value.map { it.name }

    // The back and add buttons are the first two clickable nodes of the header.
    private fun headerButton(index: Int) = compose.onAllNodes(hasClickAction())[index]

    @Test
    fun searchFiltersByNameOrCountryAndClearShowsAll() {
        // The query has spaces around it and still finds London, while Tokyo is filtered out.
        compose.onNode(hasSetTextAction()).performTextInput("  uk ")
        compose.onNodeWithText("London").assertExists()
        compose.onAllNodesWithText("Tokyo").assertCountEquals(0)
        // performTextInput inserts after the text already typed, so the query no longer matches
        // any city and the empty message appears.
        compose.onNode(hasSetTextAction()).performTextInput("zzz")
        compose.onNodeWithText("No cities found").assertExists()
        // onNode demands exactly one match, so the clear button must be the only node with the
        // Button role. Clearing brings every city back.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.onNodeWithText("Tokyo").assertExists()
        compose.onNodeWithText("Beijing").assertExists()
    }

    // Swipes the whole row of the card that shows the name, from the right edge to the left.
    private fun swipeAway(name: String) {
        // Only the row's height is taken from the text node; the swipe's x runs across the whole
        // root.
        val y = compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.center.y
        // The swipe starts and ends 4 px inside the root's edges and lasts 300 ms.
        compose.onRoot().performTouchInput { swipe(Offset(width - 4f, y), Offset(4f, y), 300) }
    }

    @Test
    fun swipeDeletesACityButNeverTheCurrentLocation() {
        // Tokyo is removed by the swipe, while Beijing, the current location, stays listed after
        // the same gesture.
        swipeAway("Tokyo")
        compose.waitForIdle()
        assertTrue("Tokyo" !in names())
        swipeAway("Beijing")
        compose.waitForIdle()
        assertTrue("Beijing" in names())
    }

    @Test
    fun addDialogAddsPopularAndSearchedCitiesOnce() {
        // Index 1 is the add button. Tapping a popular city adds it and closes the dialog.
        headerButton(1).performClick()
        compose.onNodeWithText("POPULAR CITIES").assertExists()
        compose.onNodeWithText("Paris").performClick()
        compose.onAllNodesWithText("POPULAR CITIES").assertCountEquals(0)
        assertEquals(1, names().count { it == "Paris" })

        headerButton(1).performClick()
        // The screen's own search field is the first set-text node, so index 1 is the dialog's
        // field. "berl" lists Berlin under search results, and picking it appends Berlin to the
        // end of the list.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("berl")
        compose.onNodeWithText("SEARCH RESULTS").assertExists()
        compose.onNodeWithText("Berlin").performClick()
        assertEquals("Berlin", names().last())

        // Paris is listed already, so picking it again changes nothing.
        headerButton(1).performClick()
        // Paris now shows both in the list and among the popular cities, so two nodes match its
        // name.
        compose.onAllNodesWithText("Paris")[1].performClick()
        assertEquals(1, names().count { it == "Paris" })
    }

    @Test
    fun backLeavesTheScreen() {
        // Index 0 is the back button, and one click calls onBack once.
        headerButton(0).performClick()
        assertEquals(1, backs)
    }
}
