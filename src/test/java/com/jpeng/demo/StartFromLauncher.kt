package com.jpeng.demo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as a tap on its launcher icon would (the activity the manifest declares for
 * MAIN/LAUNCHER), writes target/start-screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartFromLauncher {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun View.hasEmptyImage(): Boolean = when (this) {
        is ImageView -> drawable == null
        is ViewGroup -> (0 until childCount).any { getChildAt(it).hasEmptyImage() }
        else -> false
    }

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            compose.waitForIdle()
            // Images (the VIP GIF) load on Glide's threads; let them land before the shot.
            repeat(50) {
                var pending = false
                scenario.onActivity { pending = it.window.decorView.hasEmptyImage() }
                if (!pending) return@repeat
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
            }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("START ${activity.javaClass.name} ${view.width}x${view.height} -> target/start-screen.png")
            }
            val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
                generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                    .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
            }
            texts.forEach { println("TEXT $it") }
            assertTrue(texts.isNotEmpty())
        }
    }
}
