/*
 * Robolectric tests of PermissionUtil.checkAndRequestPermissions for fine location, always with
 * request code 7. Each callback is recorded in results as a (granted, code) pair. The platform's
 * permission request is answered by hand as a denial, and the follow-up dialog is driven by
 * clicking its buttons. Together the tests cover four cases: an already granted permission, a
 * denial then cancel, a ticked don't-ask-again checkbox, and the dialog's button that opens the
 * settings screen.
 */
package com.cysano.common.util

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cysano.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionUtilTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<Pair<Boolean, Int>>()
    private val location = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * Every call passes request code 7, so each recorded pair must carry 7 back; the final true
     * argument is passed unchanged in every test.
     */
    private fun check() = PermissionUtil.checkAndRequestPermissions(activity, location, 7, { granted, code -> results += granted to code }, true)

    /** Answers the platform's permission request as the user does: denies it. */
    private fun deny() {
        // Runs pending main-looper tasks first, so any request the util posts to the looper has
        // been made before the shadow is asked for it.
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).lastRequestedPermission
        // Builds a results array as long as the requested permissions, every entry
        // PERMISSION_DENIED, so one shown permission gives one DENIED value.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        ShadowLooper.idleMainLooper()
    }

    private fun tapDialog(button: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun grantedReportsTrueWithNoQuestion() {
        shadowOf(app).grantPermissions(location)
        check()
        assertEquals(listOf(true to 7), results)
    }

    @Test
    fun deniedShowsTheDialogWhoseCancelReportsFalse() {
        check()
        deny()
        // Still empty here: a denial alone does not report back while the dialog is waiting for
        // the user.
        assertEquals(emptyList<Pair<Boolean, Int>>(), results)
        tapDialog(R.id.cancel_button)
        assertEquals(listOf(false to 7), results)
    }

    @Test
    fun aTickedDontAskAgainReportsFalseWithoutTheDialogNextTime() {
        check()
        deny()
        ShadowDialog.getLatestDialog().findViewById<android.widget.CheckBox>(R.id.checkBox)!!.isChecked = true
        tapDialog(R.id.cancel_button)
        // Counts the dialogs shown so far, so the last assertion proves the second denial added no
        // new dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        check()
        deny()
        assertEquals(listOf(false to 7, false to 7), results)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun theDialogsSettingsButtonOpensTheAppsSettings() {
        check()
        deny()
        shadowOf(activity).clearNextStartedActivities()
        tapDialog(R.id.ok_button)
        val settings = shadowOf(activity).nextStartedActivity
        // The settings screen is opened for the package of the app under test, not the util's own
        // package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:com.jpeng.demo", settings.action to settings.dataString)
    }
}
