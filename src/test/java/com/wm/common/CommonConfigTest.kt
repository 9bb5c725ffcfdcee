/*
 * Checks CommonConfig with the application context: that init starts Firebase only once the
 * privacy agreement flag is stored, that it exposes the app's policy and agreement addresses, and
 * that init moves login data from the user_info preference store to the current one. config
 * receives the context through setContext as the test instance is built, before any init call.
 */
package com.wm.common

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.jpeng.demo.constants.AppConstant
import com.wm.common.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonConfigTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val config = CommonConfig.getInstance().setContext(app)

    @Test
    fun remoteConfigStartsOnlyOnceThePolicyIsAgreed() {
        // The agreement flag is not yet stored, so init is expected to leave Firebase without any
        // app.
        config.init()
        assertTrue(FirebaseApp.getApps(app).isEmpty())
        // Stored under the same key PrivacyManager uses for its agreement flag.
        SPUtil.putBoolean("isPrivacyPolicyAgree", true)
        config.init()
        assertFalse(FirebaseApp.getApps(app).isEmpty())
    }

    @Test
    fun theAppSetsThePolicyAndTheAgreementPages() {
        assertEquals(listOf(AppConstant.PRIVACY_POLICY, AppConstant.TERM_OF_USE), listOf(config.policyUrl, config.protocolUrl))
    }

    @Test
    fun anOldLoginMovesToTheCurrentStore() {
        // setSpName selects the user_info store, so the writes below land there.
        SPUtil.setSpName("user_info")
        SPUtil.putBoolean("isLogin", true)
        SPUtil.putString("loginPlatform", "WX")
        SPUtil.putString("userId", "user-1")
        SPUtil.putString("openId", "open-1")
        SPUtil.putString("mobile", "555")
        // init is expected to read these values, copy them into the current store and clear the
        // old one.
        config.init()
        // init leaves the current store selected.
        assertTrue(SPUtil.getBoolean("isLogin"))
        // The test expects the WX platform to become the value 2.
        assertEquals(2, SPUtil.getInt("lastLoginWay", 0))
        assertEquals(listOf("user-1", "open-1", "555"), listOf("openId", "userId", "mobile").map { SPUtil.getString(it) })
        // Selecting user_info again shows it was cleared: isLogin false and loginPlatform empty.
        SPUtil.setSpName("user_info")
        assertFalse(SPUtil.getBoolean("isLogin"))
        assertEquals("", SPUtil.getString("loginPlatform"))
    }
}
