/*
 * Covers PrivacyManager's description dialog, its first-launch check, its SDK start and its update
 * dialog, with a bare Activity as host. callback records "sure" and "cancel" in answers in call
 * order, so a test can check both which answers came and how many. showDialog opens the
 * description dialog with the app's terms and policy addresses, drains the looper and returns the
 * latest dialog Robolectric saw shown.
 */
package com.wm.common.privacy

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.jpeng.demo.constants.AppConstant
import com.wm.common.R
import com.wm.common.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PrivacyManagerTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A singleton shared by every test in the process.
     */
    private val privacy = PrivacyManager.getInstance()
    private val answers = mutableListOf<String>()
    private val callback = object : PrivacyManager.Callback {
        override fun onSure() { answers += "sure" }
        override fun onCancel() { answers += "cancel" }
    }

    /**
     * Each call opens a new dialog; getLatestDialog returns the newest one shown.
     */
    private fun showDialog(): android.app.Dialog {
        privacy.showPolicyDescriptionDialog2(activity, AppConstant.TERM_OF_USE, AppConstant.PRIVACY_POLICY, callback)
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun dialogStoresTheAgreementOnOkOnly() {
        // Cancel stores no agreement.
        showDialog().requireViewById<TextView>(R.id.common_btn_cancel).performClick()
        assertFalse(SPUtil.getBoolean(PrivacyManager.IS_PRIVACY_POLICY_AGREE))
        val dialog = showDialog()
        dialog.requireViewById<TextView>(R.id.common_btn_ok).performClick()
        assertTrue(SPUtil.getBoolean(PrivacyManager.IS_PRIVACY_POLICY_AGREE))
        // Each button answers the callback once, in the order pressed.
        assertEquals(listOf("cancel", "sure"), answers)
        // OK also closes the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun dialogReadsAsOneSentenceAndItsLinksOpenThePolicies() {
        val content = showDialog().requireViewById<TextView>(R.id.common_content)
        val text = content.text as Spanned
        assertEquals("Welcome! Before you start, please read our Terms of Service and our Privacy Policy. By tapping Agree you accept them.", text.toString())
        // Sorted by start so the list follows the reading order, whatever order getSpans returns.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("Terms of Service", "Privacy Policy"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Clicking both links starts two activities on the host.
        links.forEach { it.onClick(content) }
        // Robolectric hands back the newest start first.
        val started = listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity).reversed()
        // The terms link was clicked first, so its address comes first after the reversal.
        assertEquals(listOf(AppConstant.TERM_OF_USE, AppConstant.PRIVACY_POLICY), started.map { it.getStringExtra("webUrl") })
        assertEquals(WebActivity::class.java.name, started[0].component!!.className)
    }

    @Test
    fun agreedPolicyStartsTheSdksWithTheCallersType() {
        var started = -1
        // Whatever int the caller passes is expected to come back to the callback unchanged.
        privacy.privacyPolicyCheckAndInitThirdSdk({ started = it }, 7)
        assertEquals(7, started)
    }

    @Test
    fun checkAsksNothingOnFirstLaunchAndRecordsIt() {
        // A null return means no dialog; on first launch the callback still answers "sure".
        assertNull(privacy.showPolicyCheckDialog(activity, callback))
        assertEquals(listOf("sure"), answers)
        // The key defaults to true here, so false proves the first launch was recorded.
        assertFalse(SPUtil.getBoolean("isFirstLauncher", true))
        // Not agreed yet, so the local policy version stays behind the remote one.
        assertEquals(1, SPUtil.getInt("localPrivacyPolicyVersion", 1))
    }

    @Test
    fun updateShowsItsDialogOnlyForANewerRemoteVersionWhenAllowed() {
        // Not a first launch, so only the update rules decide.
        SPUtil.putBoolean("isFirstLauncher", false)
        SPUtil.putInt(PrivacyManager.REMOTE_PRIVACY_POLICY_VERSION, 3)
        SPUtil.putInt("localPrivacyPolicyVersion", 2)
        // Remote 3 is newer than local 2, but without the show flag no dialog is returned.
        assertNull(privacy.showPolicyUpdateDialog(activity, callback))
        SPUtil.putBoolean(PrivacyManager.IS_SHOW_UPDATE_PRIVACY_POLICY, true)
        // With the flag set and remote 3 newer than local 2, a dialog is returned.
        assertNotNull(privacy.showPolicyUpdateDialog(activity, callback))
        SPUtil.putInt("localPrivacyPolicyVersion", 3)
        // Local equal to remote (3 and 3) means no dialog.
        assertNull(privacy.showPolicyUpdateDialog(activity, callback))
        // The update path never answers the callback itself.
        assertEquals(emptyList<String>(), answers)
    }
}
