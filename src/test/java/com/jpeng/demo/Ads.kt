package com.jpeng.demo

import android.widget.Button
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The title of the full-screen ad on screen, or null when none shows. */
fun adOnScreen(): String? {
    val ad = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
    val found = ArrayList<android.view.View>()
    ad.window!!.decorView.findViewsWithText(found, " ad", android.view.View.FIND_VIEWS_WITH_TEXT)
    return found.filterIsInstance<android.widget.TextView>().firstOrNull { it !is Button }?.text?.toString()
}

/** Closes the full-screen ad on screen, as the user does with its close button. */
fun closeShownAd() {
    ShadowLooper.idleMainLooper()
    val ad = ShadowDialog.getLatestDialog()
    check(ad != null && ad.isShowing) { "no ad is showing" }
    val root = ad.window!!.decorView
    val close = root.findViewsWithText("Close ad")
    close.performClick()
    ShadowLooper.idleMainLooper()
}

private fun android.view.View.findViewsWithText(text: String): Button {
    val found = ArrayList<android.view.View>()
    findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
    return found.filterIsInstance<Button>().first()
}
