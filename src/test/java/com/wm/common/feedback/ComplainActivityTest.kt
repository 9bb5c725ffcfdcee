/*
 * Opens ComplainActivity from an explicit intent and presses its commit button twice. With
 * Robolectric's default active network the success toast is expected; after the active network is
 * set to null the no-connection toast is expected. The app-name label is checked against a fixed
 * string.
 */
package com.wm.common.feedback

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.wm.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The feedback form, opened by its intent: it checks the connection and uploads nothing. */
@RunWith(RobolectricTestRunner::class)
class ComplainActivityTest {
    @Test
    fun commitToastsSuccessOnlineAndNoConnectionOffline() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComplainActivity::class.java)
        val form = Robolectric.buildActivity(ComplainActivity::class.java, intent).setup().get()
        assertEquals("Thermometer", form.requireViewById<TextView>(R.id.tv_app_name).text.toString())
        val commit = form.requireViewById<View>(R.id.btn_commit)
        commit.performClick()
        // Only the toast is checked; no upload is observed.
        assertEquals(form.getString(R.string.wm_feedback_success), ShadowToast.getTextOfLatestToast())

        // A null active network is what the form sees as offline.
        shadowOf(form.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        commit.performClick()
        assertEquals(form.getString(R.string.wm_internet_connection_unavailable), ShadowToast.getTextOfLatestToast())
    }
}
