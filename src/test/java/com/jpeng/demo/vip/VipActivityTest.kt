/*
 * Drives the purchase screen under Robolectric, with a Compose rule hosting MainActivity so
 * billing can be initialised against a live activity before each test, as the splash would. One
 * test clicks through MainActivity's Compose tree. The others build a fresh VipActivity through
 * open(), which runs the whole lifecycle and drains the main looper so product loading has
 * finished before any assertion. The helpers text, row and struckThrough read views by id from the
 * newest VipActivity, and click idles the looper after each tap so toasts, dialogs and started
 * activities can be seen. IAPCommon is a process-wide singleton, so its state carries from one
 * test to the next.
 */
package com.jpeng.demo.vip

import android.content.Intent
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.jpeng.demo.R
import com.jpeng.demo.latestToastText
import com.jpeng.demo.constants.AppConstant
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.util.SKUUtils
import com.velrania.pay.base.iap.IAPCommon
import com.wm.common.privacy.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** VipActivity as the app opens it, with billing started as the splash starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VipActivityTest {
    /**
     * Launches MainActivity before each test; it is the context billing is initialised with and
     * the activity whose started intents the first test reads.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned only by open(); a test that reads vip before calling open() fails with the lateinit
     * access exception.
     */
    private lateinit var controller: ActivityController<VipActivity>
    /**
     * A getter rather than a stored value, so a test that calls open() twice reads the second
     * activity rather than the first.
     */
    private val vip get() = controller.get()

    @Before
    fun startBillingLikeTheSplash() {
        // The init callback ignores all three of its arguments; these tests judge the outcome from
        // the screens instead.
        IAPCommon.getInstance().init(compose.activity, SKUUtils.getInstance().getSkuList(compose.activity)) { _, _, _ -> }
        // Drops whatever MainActivity started while launching, so the first nextStartedActivity
        // read afterwards is the one the VIP button started.
        shadowOf(compose.activity).clearNextStartedActivities()
    }

    /**
     * setup() runs create, start, resume and visible in order; idling the looper then runs work
     * the screen posted, so the plans are on screen when open() returns.
     */
    private fun open(intent: Intent = Intent(compose.activity, VipActivity::class.java)) {
        controller = Robolectric.buildActivity(VipActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The root defaults to the activity's decor view; a row or a dialog's decor view can be passed
     * to narrow the lookup to it.
     */
    private fun text(id: Int, root: View = vip.window.decorView) = root.requireViewById<TextView>(id).text
    private fun click(id: Int) {
        vip.requireViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Children are in layout order, so index 0 is the first plan shown and index 1 the second, as
     * long as both rows are laid out.
     */
    private fun row(index: Int) = vip.requireViewById<RecyclerView>(R.id.rv_vip).getChildAt(index)
    /**
     * The cast throws ClassCastException if the text is not Spanned; the result is true when any
     * strikethrough span lies anywhere in the text.
     */
    private fun struckThrough(text: CharSequence) = (text as Spanned).getSpans(0, text.length, StrikethroughSpan::class.java).isNotEmpty()

    @Test
    fun vipButtonOnTheTemperatureTabOpensThePurchaseScreenOnlyOnline() {
        // The VIP button is the one clickable node in the top bar.
        val button = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.boundsInRoot.top < 300f }
        // Matching on the semantics id fetched above makes both clicks reach the same node, even
        // though the tree is queried again later.
        val vipButton = compose.onNode(SemanticsMatcher("VIP button") { it.id == button.id })
        vipButton.performClick()
        // nextStartedActivity removes the intent it returns, so a later read returns null unless
        // something new was started.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(VipActivity::class.java.name, started.component!!.className)
        assertEquals("Tab1Pager_icon", started.getStringExtra(VipActivity.PATH_SOURCE))

        // With no active network, the second click is expected to start nothing and to show the
        // common network error as a toast.
        shadowOf(compose.activity.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        vipButton.performClick()
        assertEquals(null, shadowOf(compose.activity).nextStartedActivity)
        assertEquals(compose.activity.getString(com.wm.common.R.string.network_error), latestToastText())
    }

    @Test
    fun plansShowPricePerWeekSavingAndTheStruckRegularPrice() {
        open()
        // The loading group is gone and the content group shown only once the products have come
        // back.
        assertEquals(View.GONE, vip.requireViewById<View>(R.id.loading_group).visibility)
        assertEquals(View.VISIBLE, vip.requireViewById<View>(R.id.vip_content_group).visibility)
        val sale = row(0)
        // On the sale row the introductory $1.99 sits in the original-price slot while the regular
        // $4.99/week price is struck through.
        assertEquals("$1.99", text(R.id.tv_original_price, sale).toString())
        assertEquals("$4.99/week", text(R.id.tv_price, sale).toString())
        assertTrue(struckThrough(text(R.id.tv_price, sale)))
        // Worked number: (4.99 - 1.99) / 4.99 = 0.601, so the saving reads 60%.
        assertEquals("Save 60%", text(R.id.tv_year_tip, sale).toString())
        val yearly = row(1)
        assertEquals("$29.99", text(R.id.tv_original_price, yearly).toString())
        // The yearly row shows a weekly figure consistent with $29.99 spread across a year (29.99
        // / 52 ≈ 0.577, shown as 0.58); note the space after the sign.
        assertEquals("$ 0.58/week", text(R.id.tv_price, yearly).toString())
        assertEquals(View.GONE, yearly.requireViewById<View>(R.id.iv_year_tip).visibility)
        // With no tap yet, the sale plan is the selected one, so the description and the button
        // both describe it.
        assertEquals("Only $1.99 for the first week, then $4.99 per week", text(R.id.tv_vip_des).toString())
        assertEquals("Claim the deal", text(R.id.tv_pay_money).toString())
    }

    @Test
    fun pickingAPlanUpdatesTheDescriptionAndButton() {
        open()
        // Tapping the second row moves the selection to the yearly plan.
        row(1).performClick()
        assertEquals("Renews every 365 days until cancelled", text(R.id.tv_vip_des).toString())
        assertEquals("Go Premium", text(R.id.tv_pay_money).toString())
    }

    @Test
    fun buyEndsUnpaidAndRestoreToasts() {
        open()
        // The purchase flow ends without a payment: no VIP state and no toast.
        click(R.id.tv_pay_money)
        assertFalse(IAPCommon.getInstance().isVIP3())
        assertEquals(null, latestToastText())
        click(R.id.tv_restore)
        // Restore shows its toast even though it found nothing, and VIP stays off.
        assertEquals("Purchases restored", latestToastText())
        assertFalse(IAPCommon.getInstance().isVIP3())
    }

    @Test
    fun policiesOpenInWebActivityAndManagementExplainsHowToCancel() {
        open()
        click(R.id.tv_terms_of_service)
        // Each policy link starts WebActivity with the address in the webUrl extra.
        val terms = shadowOf(vip).nextStartedActivity
        assertEquals(WebActivity::class.java.name, terms.component!!.className)
        assertEquals(AppConstant.TERM_OF_USE, terms.getStringExtra("webUrl"))
        click(R.id.tv_privacypollcy)
        assertEquals(AppConstant.PRIVACY_POLICY, shadowOf(vip).nextStartedActivity.getStringExtra("webUrl"))

        click(R.id.tv_subscription_management)
        // The management link shows a dialog whose content is the common subscription_information
        // text.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is SubscriptionInstructionsDialog && dialog.isShowing)
        assertEquals(vip.getString(com.wm.common.R.string.subscription_information), text(R.id.tv_content, dialog.window!!.decorView).toString())
    }

    @Test
    fun backClosesAndAfterTheSplashGoesOnToMain() {
        // With a PATH_SOURCE extra, back only finishes the screen and starts nothing.
        open(Intent(compose.activity, VipActivity::class.java).putExtra(VipActivity.PATH_SOURCE, "test"))
        click(R.id.iv_back)
        assertTrue(vip.isFinishing)
        assertEquals(null, shadowOf(vip).nextStartedActivity)

        // Set before the second open(), so that screen is treated as the one shown after the
        // splash: back then goes on to MainActivity and clears the flag.
        SPUtils.getInstance().put("isLaunchVip", true)
        open()
        vip.onBackPressedDispatcher.onBackPressed()
        assertTrue(vip.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
        assertFalse(SPUtils.getInstance().getBoolean("isLaunchVip"))
    }
}
