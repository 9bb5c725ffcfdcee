/*
 * Opens the Settings tab of MainActivity and checks the intent each entry starts, read back from
 * the activity's shadow. tap scrolls an entry into view, clicks it and pops the next started
 * intent, so each check sees only what its own click launched. The policy test also builds
 * WebActivity from the popped intent to check what it loads.
 */
package com.jpeng.demo.ui.settings

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.jpeng.demo.constants.AppConstant
import com.jpeng.demo.ui.main.MainActivity
import com.wm.common.privacy.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun openSettings() {
        compose.onNodeWithContentDescription("Settings").performClick()
        // Drops any start recorded while the activity came up, so the first tap's intent is the
        // next one.
        shadowOf(compose.activity).clearNextStartedActivities()
    }

    private fun tap(label: String): Intent {
        // performScrollTo brings entries below the fold into view before the click;
        // nextStartedActivity is null if the click started nothing.
        compose.onNodeWithText(label).performScrollTo().performClick()
        return shadowOf(compose.activity).nextStartedActivity
    }

    @Test
    fun shareOpensAChooserWithTheAppLink() {
        val chooser = tap("Share App")
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual share intent as an extra, and the non-null assertion
        // fails the test if it is missing.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the store details link for the package id given.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.example.app"))
    }

    @Test
    fun feedbackWritesAMail() {
        val mail = tap("Feedback")
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // A mailto URI with a subject naming the app.
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("Feedback on Thermometer", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun policyPagesOpenInWebActivity() {
        val privacy = tap("Privacy Policy")
        assertEquals(WebActivity::class.java.name, privacy.component!!.className)
        assertEquals(AppConstant.PRIVACY_POLICY, privacy.getStringExtra("webUrl"))
        // The same intent is fed to WebActivity, whose title and first content child, a WebView,
        // are then checked.
        val page = Robolectric.buildActivity(WebActivity::class.java, privacy).setup().get()
        assertEquals("Privacy Policy", page.title)
        val web = page.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.webkit.WebView
        // lastLoadedUrl shows the WebView was given the privacy URL.
        assertEquals(AppConstant.PRIVACY_POLICY, shadowOf(web).lastLoadedUrl)

        // Clears again so the terms check reads only the terms tap's intent.
        compose.activity.let { shadowOf(it).clearNextStartedActivities() }
        assertEquals(AppConstant.TERM_OF_USE, tap("Terms of Service").getStringExtra("webUrl"))
    }
}
