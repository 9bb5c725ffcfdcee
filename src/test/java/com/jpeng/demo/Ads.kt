package com.jpeng.demo

import android.view.View
import android.widget.Button
import android.widget.TextView
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

private fun shownAdViews(text: String): List<View> {
    val ad = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
    return ArrayList<View>().also { ad.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
}

/** The title of the full-screen ad on screen, or null when none shows. */
fun adOnScreen(): String? =
    shownAdViews(" ad").filterIsInstance<TextView>().firstOrNull { it !is Button }?.text?.toString()

/** Closes the full-screen ad on screen, as the user does with its close button. */
fun closeShownAd() {
    ShadowLooper.idleMainLooper()
    val close = shownAdViews("Close ad").filterIsInstance<Button>().firstOrNull() ?: error("no ad is showing")
    close.performClick()
    ShadowLooper.idleMainLooper()
}

/** Leaves the app for the given time and comes back to this activity, as the user does. */
fun ActivityController<*>.awayFor(seconds: Long) {
    pause().stop()
    ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
    restart().resume()
    ShadowLooper.idleMainLooper()
}
