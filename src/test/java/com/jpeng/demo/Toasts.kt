package com.jpeng.demo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The text of the newest toast, also of one shown with a view of its own (blankj ToastUtils). */
fun latestToastText(): String? {
    ShadowLooper.idleMainLooper()
    val toast = ShadowToast.getLatestToast() ?: return null
    return ShadowToast.getTextOfLatestToast() ?: toast.view?.firstText()
}

private fun View.firstText(): String? = when (this) {
    is TextView -> text.toString()
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstText() }
    else -> null
}
