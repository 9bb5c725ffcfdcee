/*
 * Renders the temperature and air pressure screens into bitmaps with Robolectric's native graphics
 * and measures the drawn pixels. draw sets the composable as MainActivity's content in the app
 * theme, waits for idle and paints the decor view into an ARGB bitmap. mercuryTop reads the
 * mercury height along the middle column. The barometer tests compare dial pixels between
 * pressures, or look for the icon colour near the top.
 */
package com.jpeng.demo.ui.temperature

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.ui.pressure.AirPressureScreen
import com.jpeng.demo.ui.pressure.AirPressureUiState
import com.jpeng.demo.ui.theme.TemperatureTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The thermometer's mercury scale and the barometer's dial, read off the drawn screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ScalesTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun draw(content: @androidx.compose.runtime.Composable () -> Unit): Bitmap {
        // Setting content replaces the previous drawing, so one activity serves every reading.
        compose.activity.setContent { TemperatureTheme(content = content) }
        compose.waitForIdle()
        val screen = compose.activity.window.decorView
        // The bitmap matches the decor view's size in pixels.
        return Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
    }

    /** The first row, from the top, where the middle column of the screen turns mercury red. */
    private fun mercuryTop(celsius: Double): Int {
        val shot = draw { TemperatureScreen(TemperatureUiState(currentTemperature = celsius, feelsLike = 0.0)) }
        val x = shot.width / 2
        // Rows run top down, so a smaller result means higher mercury; first throws if no row
        // qualifies.
        return (0 until shot.height).first {
            val p = shot.getPixel(x, it)
            android.graphics.Color.red(p) > 140 && android.graphics.Color.green(p) < 110 && android.graphics.Color.blue(p) < 110
        }
    }

    @Test
    fun mercuryRisesLinearlyFromMinusThirtyToSixtyAndStopsAtTheEnds() {
        val top = listOf(-60.0, -46.0, -30.0, 0.0, 60.0, 90.0).associateWith { mercuryTop(it) }
        // -60 and -46 give the same top, so the column is clamped at its low end. 60 and 90 are
        // likewise clamped at its high end.
        assertEquals(top.getValue(-60.0), top.getValue(-46.0))
        assertEquals(top.getValue(60.0), top.getValue(90.0))
        // Between the clamps, warmer readings reach strictly higher rows.
        assertTrue(top.getValue(60.0) < top.getValue(0.0) && top.getValue(0.0) < top.getValue(-30.0) && top.getValue(-30.0) < top.getValue(-46.0))
        // -30 °C sits at 15 % of the tube and 0 °C at 43.3 %: (100 - 15) / (100 - 43.3) = 1.5.
        val ratio = (top.getValue(-30.0) - top.getValue(60.0)).toDouble() / (top.getValue(0.0) - top.getValue(60.0))
        assertEquals(1.5, ratio, 0.05)
    }

    @Test
    fun barometerNeedleStopsAt960And1060() {
        // Only the dial area is compared, because the value card shows the number and differs at
        // every pressure.
        fun dial(hpa: Double): List<Int> {
            val shot = draw { AirPressureScreen(AirPressureUiState(pressure = hpa)) }
            // The dial is the top 360 dp; the value card under it shows the number itself.
            val dialHeight = (360 * shot.density / 160f).toInt()
            // getPixels copies those rows, one after another, into a single array whose stride is
            // the bitmap width.
            return IntArray(shot.width * dialHeight).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, dialHeight) }.toList()
        }
        // Readings past 1060 or below 960 draw the same dial as the ends, while 1010 draws a
        // different one.
        assertEquals(dial(1060.0), dial(1100.0))
        assertEquals(dial(960.0), dial(900.0))
        assertFalse(dial(1010.0) == dial(960.0))
    }

    @Test
    @Config(qualifiers = "w320dp-h891dp")
    fun barometerCloudIconStaysAboveTheDialsCentreOnANarrowScreen() {
        val shot = draw { AirPressureScreen(AirPressureUiState(pressure = 1010.0)) }
        // The icons are tinted 0xFF475569; above 160 dp only the cloud, over the dial's top, is.
        val rows = (0 until (160 * shot.density / 160f).toInt())
        val xs = rows.flatMap { y -> (0 until shot.width).filter { shot.getPixel(it, y) == 0xFF475569.toInt() } }
        assertTrue(xs.isNotEmpty())
        // Pixels of exactly that colour must average within 2 px of the horizontal centre.
        assertEquals(shot.width / 2.0, xs.average(), 2.0)
    }
}
