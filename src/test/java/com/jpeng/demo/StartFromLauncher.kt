package com.jpeng.demo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as a tap on its launcher icon would (the activity the manifest declares for
 * MAIN/LAUNCHER) and does the system's part while it runs: it creates the manifest's content
 * providers and starts each activity the app asks for. It taps nothing. When the screen settles,
 * it writes target/start-screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartFromLauncher {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        installManifestProviders()
        // -Dstart.location=lat,lon: the device knows where it is and the user allows location.
        System.getProperty("start.location")?.split(",")?.map { it.trim().toDouble() }?.let { (lat, lon) ->
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() }
            )
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        // Images load on Glide's threads, weather on OkHttp's and ads on the main looper: give the
        // app three seconds, starting each activity it asks for on the way.
        repeat(30) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
            val next = shadowOf(activity).nextStartedActivity
            if (next?.component != null && next.component!!.packageName == app.packageName) {
                println("STARTS ${next.component!!.className}")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            }
        }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val screen = dialog?.window?.decorView ?: activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN ${activity.javaClass.name}${if (dialog != null) " + " + dialog.javaClass.name else ""} -> target/start-screen.png")
        val texts = screen.texts()
        texts.forEach { println("TEXT $it") }
        assertTrue(texts.isNotEmpty())
    }

    /** The texts of the views, and of Compose content by its semantics. */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode.texts()
        this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun SemanticsNode.texts(): List<String> =
        listOfNotNull(config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) + children.flatMap { it.texts() }
}
