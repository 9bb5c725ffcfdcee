/*
 * Checks that PlayReviewManager reports failure through its listener when asked for a Google
 * review with no Play Store present.
 */
package com.hy.playreview

import android.app.Activity
import com.velrania.lib.base.IRequestListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PlayReviewManagerTest {
    @Test
    fun reviewReportsFailureWithoutThePlayStore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Int>()
        PlayReviewManager.launchReview("google", activity, object : IRequestListener<String> {
            override fun onSuccess(result: String) { answers += 1 }
            override fun onFailed(code: Int, message: String) { answers += code }
        })
        // Polls for up to 10 s. Each round sleeps 20 ms and runs the main looper, so callbacks
        // posted from other threads get delivered. The loop ends at the first answer.
        val end = System.currentTimeMillis() + 10_000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Exactly one callback, onFailed with code -1; onSuccess would have recorded 1 and a
        // second callback a second entry.
        assertEquals(listOf(-1), answers)
    }
}
