/*
 * Checks that FirebaseAbTest returns the caller's default for a key both before init and right
 * after init with that key, while no remote config has been fetched.
 */
package com.hy.abtest

import android.app.Activity
import com.hy.abtest.firebase.FirebaseAbTest
import com.jpeng.demo.installManifestProviders
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseAbTestTest {
    @Test
    fun withoutAFetchedConfigEveryKeyGivesItsDefault() {
        // The manifest's providers are created before the activity, so Firebase starts as it does
        // on a device.
        installManifestProviders()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val abTest = FirebaseAbTest()
        assertEquals("fallback", abTest.getAbConfig("vip_style", "fallback"))
        // Firebase starts from the app's placeholder project; no fetch can succeed from here.
        abTest.init(activity, listOf("vip_style"))
        assertEquals("fallback", abTest.getAbConfig("vip_style", "fallback"))
    }
}
