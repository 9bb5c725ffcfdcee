/*
 * Follows a cold start through the application object, the shared configs, and the splash screen.
 * After its ad is closed, the splash finishes and starts the next screen. splashTarget returns
 * that intent. A user who is not VIP lands on VipActivity, and leaving it with back starts
 * MainActivity.
 */
package com.jpeng.demo.ui.splash

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.jpeng.demo.MyApplication
import com.jpeng.demo.closeShownAd
import com.jpeng.demo.installManifestProviders
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.vip.VipActivity
import com.wm.common.CommonConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A start as from the launcher icon: the application, the splash, and where it leads. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun systemStart() = installManifestProviders()

    private fun splashTarget(): android.content.Intent {
        val splash = Robolectric.buildActivity(SplashAdActivity3::class.java).setup().get()
        // closeShownAd is called after setup, and the splash must be finishing afterwards.
        closeShownAd()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun applicationStartsAndTheSplashSendsAUserWhoIsNotVipToThePurchaseScreen() {
        assertSame(app, MyApplication.getApplication())
        assertSame(app, CommonConfig.getInstance().context)
        // The market read from this shared config is "google".
        assertEquals("google", com.cysano.common.CommonConfig.sharedCommonConfig.market)

        val target = splashTarget()
        assertEquals(VipActivity::class.java.name, target.component!!.className)
        // The isLaunchVip preference is true once the splash has sent the user to the purchase
        // screen.
        assertTrue(SPUtils.getInstance().getBoolean("isLaunchVip"))
        // Back from the purchase screen goes on to the app.
        val vip = Robolectric.buildActivity(VipActivity::class.java, target).setup().get()
        // Back goes through the activity's OnBackPressedDispatcher rather than a direct call.
        vip.onBackPressedDispatcher.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
    }
}
