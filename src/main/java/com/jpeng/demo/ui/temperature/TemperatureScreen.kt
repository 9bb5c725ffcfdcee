/*
 * Renders a temperature dial in Compose, with a Celsius scale, a drawn thermometer and a
 * Fahrenheit scale side by side above a row of three value cards. State flows from
 * TemperatureViewModel.uiState through TemperatureScreenRoute into the stateless
 * TemperatureScreen. TemperatureScreen turns the reading into a 0..100 fill percentage and into
 * Fahrenheit, then passes them to the children. Both scales and the mercury use one linear mapping
 * in which -30 °C sits at 15 % and 60 °C at 100 %, so marks for the same temperature in either
 * unit line up. One shared scale factor sizes every fixed height so the parts stay in proportion.
 */
package com.jpeng.demo.ui.temperature

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jpeng.demo.R
import com.jpeng.demo.ui.common.AppScreenPreview
import java.util.Locale

/**
 * Collects uiState with lifecycle awareness and recomposes TemperatureScreen with each new value.
 * viewModel() supplies the ViewModel for the current owner unless a caller passes one in.
 */
@Composable
fun TemperatureScreenRoute(
    model: TemperatureViewModel = viewModel(),
) { TemperatureScreen(model.uiState.collectAsStateWithLifecycle().value) }

@Composable
internal fun TemperatureScreen(state: TemperatureUiState) {
    // Both readings become Float once, because all the layout arithmetic below is done in Float.
    val c = state.currentTemperature.toFloat()
    val feelsLike = state.feelsLike.toFloat()
    // Maps Celsius linearly onto a fill percent: -30 gives 15 and 60 gives 100. For 20 °C it gives
    // 15 + (50/90)*85 ≈ 62.2. The clamp keeps extreme readings inside the tube, so -50 °C gives
    // -3.9, which becomes 0.
    val barPct = (15f + ((c + 30f) / 90f) * 85f).coerceIn(0f, 100f)
    val fahrenheit = (c * 9f / 5f) + 32f

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Every fixed height in the dial is multiplied by this factor so the band, canvases and
        // thermometer shrink together; 520dp becomes 483.6dp.
        val scale = 0.93f
        val scaleBandHeight = 520.dp * scale
        Box(Modifier.fillMaxWidth().height(scaleBandHeight), contentAlignment = Alignment.TopCenter) {
            // Majors are the labelled ten-degree marks from top to bottom. Minors are every other
            // whole degree from -30 to 50, so each integer gets exactly one mark.
            val cMajors = listOf(50, 40, 30, 20, 10, 0, -10, -20, -30)
            val cMinors = (-30..50).filter { it !in cMajors }
            // Same formula as barPct but without the clamp, so tick positions and mercury level
            // share one mapping.
            val cToPct: (Float) -> Float = { value -> 15f + ((value + 30f) / 90f) * 85f }
            // Each Fahrenheit major is the exact conversion of the Celsius major at the same
            // index, from 50 °C = 122 °F down to -30 °C = -22 °F, so every right-hand label sits
            // level with its left partner.
            val fMajors = listOf(122, 104, 86, 68, 50, 32, 14, -4, -22)
            val fMinors = (-22..122 step 2).filter { it !in fMajors }
            // Converts to Celsius first and then applies the Celsius mapping. For 32 °F that gives
            // 0 °C, then 15 + (30/90)*85 ≈ 43.3, the same height as 0 °C.
            val fToPct: (Float) -> Float = { value -> 15f + ((((value - 32f) * 5f / 9f) + 30f) / 90f) * 85f }
            // The order is scale, tube, scale. ScaleSide makes each scale's ticks hug the edge
            // facing the thermometer.
            Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(22.dp), verticalAlignment = Alignment.Top) {
                TemperatureScale(ScaleSide.Left, cMajors, cMinors, cToPct, scale)
                TemperatureThermometer(barPct, scale)
                TemperatureScale(ScaleSide.Right, fMajors, fMinors, fToPct, scale)
            }
        }
        Box(Modifier.fillMaxWidth().padding(top = 8.dp), contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier.widthIn(max = 320.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Locale.US forces a dot decimal separator whatever the device locale, so 21.5
                // never shows as 21,5. The formatted text fills the argument of the string
                // resource.
                TemperatureMetricCard(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.temperature_metric_celsius),
                    value = stringResource(R.string.value_temperature_celsius, "%.1f".format(Locale.US, c)),
                )
                // A 1dp divider sits only between the Celsius and Fahrenheit cards. Its fixed
                // width is taken first, and the three weighted cards split the rest equally.
                Box(Modifier.width(1.dp).height(30.dp).background(Color.White.copy(alpha = 0.18f)))
                TemperatureMetricCard(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.temperature_metric_fahrenheit),
                    value = stringResource(R.string.value_temperature_fahrenheit, "%.1f".format(Locale.US, fahrenheit)),
                )
                // The feels-like value is formatted with the same Celsius resource as the current
                // reading.
                TemperatureMetricCard(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.temperature_metric_feels_like),
                    value = stringResource(R.string.value_temperature_celsius, "%.1f".format(Locale.US, feelsLike)),
                )
            }
        }
    }
}

/**
 * Draws one vertical scale on a Canvas, first the minor ticks and then the major ticks with their
 * labels. toPct turns a value into a percent and y into a pixel row, so the caller decides which
 * unit the scale shows.
 */
@Composable
private fun TemperatureScale(
    side: ScaleSide,
    majors: List<Int>,
    minors: List<Int>,
    toPct: (Float) -> Float,
    scale: Float,
) {
    Canvas(modifier = Modifier.width(58.dp).height(460.dp * scale)) {
        // The percent is inverted because canvas y grows downward: 100 % maps to y 0 at the top
        // and 0 % to the bottom. For example, 50 °C (≈90.6 %) lands about 9.4 % of the height from
        // the top.
        fun y(value: Float) = size.height * (1f - (toPct(value) / 100f))
        // The Paint is rebuilt on every draw. Labels on the left are right-aligned so they end
        // next to their tick, and labels on the right start next to theirs.
        val nativePaint = Paint().apply {
            isAntiAlias = true
            textSize = 14.sp.toPx()
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = if (side == ScaleSide.Left) Paint.Align.RIGHT else Paint.Align.LEFT
        }
        // Copying the Paint keeps the bold typeface and alignment, changing only the size for the
        // freezing-point label.
        val nativeZeroPaint = Paint(nativePaint).apply { textSize = 15.sp.toPx() }
        val minorInk = Color.White.copy(alpha = 0.25f)
        val majorInk = Color.White.copy(alpha = 0.4f)
        val rule = Color.White.copy(alpha = 0.5f)

        minors.forEach { n ->
            val yPos = y(n.toFloat())
            // Some minor ticks are emphasised: every 5 °C on the left (for example 5 or -15, since
            // a negative multiple still leaves remainder 0) and every 10 °F on the right (for
            // example 0 or 40, which the even-numbered minors include).
            val tick = if (side == ScaleSide.Left) n % 5 == 0 else n % 10 == 0
            // Lengths are fractions of the 58dp canvas width. Left ticks run inward from the right
            // edge and right ticks outward from the left edge, so both touch the side nearest the
            // tube.
            val length = size.width * (if (tick) 0.18f else 0.11f)
            drawLine(
                color = if (tick) majorInk else minorInk,
                start = Offset(if (side == ScaleSide.Left) size.width - length else 0f, yPos),
                end = Offset(if (side == ScaleSide.Left) size.width else length, yPos),
                strokeWidth = if (tick) 1.1f else 0.7f,
            )
        }
        majors.forEach { n ->
            val yPos = y(n.toFloat())
            // The freezing point on each side (0 °C or 32 °F) gets a cyan, longer, thicker rule
            // and larger cyan text.
            val zero = (side == ScaleSide.Left && n == 0) || (side == ScaleSide.Right && n == 32)
            val textColor = when {
                zero -> Color(0xFF4DE6FF)
                // Labels below freezing on either scale are drawn in blue.
                side == ScaleSide.Left && n < 0 -> Color(0xFF7AB8FF)
                side == ScaleSide.Right && n < 32 -> Color(0xFF7AB8FF)
                else -> Color.White.copy(alpha = 0.92f)
            }
            val length = size.width * (if (zero) 0.30f else 0.22f)
            drawLine(
                color = if (zero) Color(0xFF30E1FF) else rule,
                start = Offset(if (side == ScaleSide.Left) size.width - length else 0f, yPos),
                end = Offset(if (side == ScaleSide.Left) size.width else length, yPos),
                strokeWidth = if (zero) 2f else 1.6f,
            )
            // Text goes through the native canvas. x places each label 10dp beyond its tick on the
            // outer side, and the extra 5dp on the baseline roughly centres the digits on the
            // tick. Colour is set on the shared Paint just before each drawText, so one label's
            // colour never leaks into the next.
            drawContext.canvas.nativeCanvas.drawText(
                n.toString(),
                if (side == ScaleSide.Left) size.width - length - 10.dp.toPx() else length + 10.dp.toPx(),
                yPos + 5.dp.toPx(),
                (if (zero) nativeZeroPaint else nativePaint).apply { color = textColor.toArgb() },
            )
        }
    }
}

/**
 * Builds the thermometer from stacked Boxes; children of a Box paint in order, so later ones cover
 * earlier ones. value is the 0..100 fill percent from barPct, and every vertical size is
 * multiplied by scale.
 */
@Composable
private fun TemperatureThermometer(value: Float, scale: Float) {
    val tubeWidth = 32.dp
    val tubeHeight = 440.dp * scale
    val mercuryMax = 404.dp * scale
    val gaugeTop = 30.dp * scale
    val bulbTop = 426.dp * scale
    val labelTop = 458.dp * scale
    // For value 62.2 at scale 0.93, mercuryMax is 375.72dp and the mercury is about 233.8dp tall.
    val mercuryHeight = mercuryMax * (value / 100f)
    Box(Modifier.width(120.dp).height(520.dp * scale), contentAlignment = Alignment.TopCenter) {
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .width(tubeWidth)
                .height(tubeHeight)
                .shadow(16.dp, RoundedCornerShape(20.dp), ambientColor = Color.Black.copy(alpha = 0.3f), spotColor = Color.Black.copy(alpha = 0.3f))
                .clip(RoundedCornerShape(20.dp))
                .background(Brush.linearGradient(listOf(Color.White.copy(alpha = 0.30f), Color.White.copy(alpha = 0.10f))))
                .border(1.5.dp, Color.White.copy(alpha = 0.32f), RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                Modifier.align(Alignment.CenterStart).fillMaxWidth(0.45f).height(tubeHeight)
                    .background(Brush.horizontalGradient(listOf(Color.White.copy(alpha = 0.56f), Color.White.copy(alpha = 0.24f), Color.Transparent))),
            )
            Box(
                Modifier.align(Alignment.CenterEnd).width(8.dp).height(tubeHeight)
                    .background(Brush.horizontalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.16f), Color.Black.copy(alpha = 0.24f)))),
            )
            Box(
                Modifier.align(Alignment.CenterStart).offset(x = 5.dp).width(2.dp).height(tubeHeight)
                    .background(Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.66f), Color.White.copy(alpha = 0.38f), Color.White.copy(alpha = 0.66f)))),
            )
            // The dark well starts gaugeTop below the tube top and is mercuryMax tall, so a full
            // reading (value 100) exactly fills it.
            Box(
                Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = gaugeTop)
                    .width(20.dp)
                    .height(mercuryMax)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Brush.linearGradient(listOf(Color(0x88424C5E), Color(0xAA1F2937), Color(0xCC111827))))
                    .border(1.dp, Color.White.copy(alpha = 0.12f), RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Bottom alignment makes the mercury grow upward from the bulb end. Only the top
                // corners are rounded.
                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .width(8.dp)
                        .height(mercuryHeight)
                        .clip(RoundedCornerShape(topStart = 999.dp, topEnd = 999.dp))
                        .background(Brush.verticalGradient(listOf(Color(0xFFF95F5F), Color(0xFFEF4444), Color(0xFFDC2626), Color(0xFF991B1B)))),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Box(
                        Modifier.align(Alignment.CenterStart).width(2.dp).height(mercuryHeight)
                            .background(Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.78f), Color.White.copy(alpha = 0.48f), Color.White.copy(alpha = 0.62f)))),
                    )
                    Box(
                        Modifier.align(Alignment.CenterEnd).width(1.dp).height(mercuryHeight)
                            .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.32f), Color.Black.copy(alpha = 0.18f), Color.Black.copy(alpha = 0.28f)))),
                    )
                    // These highlights align to the mercury's own top edge, so the meniscus moves
                    // with the level.
                    Box(
                        Modifier.align(Alignment.TopCenter).offset(y = (-1).dp).width(10.dp).height(4.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(Brush.verticalGradient(listOf(Color(0xFFFF8B8B), Color.Transparent))),
                    )
                    Box(
                        Modifier.align(Alignment.TopCenter).offset(y = 2.dp).width(12.dp).height(6.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.58f), Color(0x66FFB0B0), Color.Transparent))),
                    )
                    Box(
                        Modifier.align(Alignment.TopCenter).offset(x = (-2).dp, y = 3.dp).size(3.dp)
                            .background(Color.White.copy(alpha = 0.72f), CircleShape),
                    )
                }
                // A faint line sits 15 % of mercuryMax above the well bottom. That is where the
                // mercury top rests at value 15, which is -30 °C, the lowest scale reading.
                Box(
                    Modifier.align(Alignment.BottomCenter).offset(y = -(mercuryMax * 0.15f)).width(20.dp).height(1.dp)
                        .background(Color.White.copy(alpha = 0.10f)),
                )
            }
        }
        // The blurred glow is drawn before the bulb so the bulb covers its centre. Both start at
        // bulbTop, which is above the tube's end (426 vs 440 times scale), so the bulb overlaps
        // the tube bottom.
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .offset(y = bulbTop)
                .size(92.dp)
                .blur(18.dp)
                .background(
                    Brush.radialGradient(listOf(Color(0x88FF5E78), Color(0x44DC2626), Color.Transparent)),
                    CircleShape,
                ),
        )
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .offset(y = bulbTop)
                .size(64.dp)
                .shadow(18.dp, CircleShape, ambientColor = Color.Black.copy(alpha = 0.32f), spotColor = Color.Black.copy(alpha = 0.32f))
                .clip(CircleShape)
                .background(Brush.radialGradient(listOf(Color(0xFFF4F7FB), Color(0xFFD8DEE8), Color(0xFF8D96A9), Color(0xFF596173)))),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                Modifier
                    .matchParentSize()
                    .background(Brush.linearGradient(listOf(Color.White.copy(alpha = 0.32f), Color.Transparent))),
            )
            // A red 48dp core is inset in the 64dp silver rim, leaving an 8dp ring visible on each
            // side.
            Box(
                Modifier.align(Alignment.Center).size(48.dp).clip(CircleShape)
                    .background(Brush.radialGradient(listOf(Color(0xFFFF5858), Color(0xFFDC2626), Color(0xFF7F1D1D)))),
                contentAlignment = Alignment.TopStart,
            ) {
                Box(
                    Modifier.align(Alignment.TopStart).offset(x = 10.dp, y = 8.dp).size(20.dp).blur(3.dp)
                        .background(
                            Brush.radialGradient(listOf(Color.White.copy(alpha = 0.82f), Color.White.copy(alpha = 0.18f), Color.Transparent)),
                            CircleShape,
                        ),
                )
                Box(
                    Modifier.align(Alignment.Center).size(30.dp)
                        .background(Brush.linearGradient(listOf(Color.Transparent, Color.White.copy(alpha = 0.10f), Color.Transparent)), CircleShape),
                )
            }
        }
        // Each unit label shifts 56dp from centre toward its own side, putting °C under the
        // Celsius scale and °F under the Fahrenheit scale.
        Text(stringResource(R.string.temperature_unit_celsius), Modifier.align(Alignment.TopCenter).offset(x = (-56).dp, y = labelTop), color = Color.White.copy(alpha = 0.72f), style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold))
        Text(stringResource(R.string.temperature_unit_fahrenheit), Modifier.align(Alignment.TopCenter).offset(x = 56.dp, y = labelTop), color = Color.White.copy(alpha = 0.72f), style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold))
    }
}

/**
 * The caller's modifier comes first, so a weight set in TemperatureScreen applies before the fixed
 * 58dp height, shadow and clip. The 26dp sheen box is declared before the Column so the text
 * paints over it.
 */
@Composable
private fun TemperatureMetricCard(modifier: Modifier = Modifier, label: String, value: String) {
    val shape = RoundedCornerShape(11.dp)
    Box(
        modifier.height(58.dp)
            .shadow(10.dp, shape)
            .clip(shape)
            .background(Brush.linearGradient(listOf(Color(0x80404B5D), Color(0xB0101827))))
            .border(1.dp, Color.White.copy(alpha = 0.15f), shape),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            Modifier.fillMaxWidth().height(26.dp)
                .background(Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.08f), Color.Transparent))),
        )
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(label, color = Color.White.copy(alpha = 0.38f), style = MaterialTheme.typography.labelSmall.copy(fontSize = 9.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.5.sp))
            Text(value, color = Color.White, style = MaterialTheme.typography.headlineMedium.copy(fontSize = 20.sp, fontWeight = FontWeight.Light))
        }
    }
}

// Converts to an Android ARGB int, clamping each channel to 0..255.
private fun Color.toArgb(): Int {
    // Each channel is scaled and truncated: alpha 0.5 gives 127.5, which becomes 127. The clamp
    // keeps any out-of-range float inside 0..255.
    val max = 255f
    return android.graphics.Color.argb(
        (alpha * max).toInt().coerceIn(0, 255),
        (red * max).toInt().coerceIn(0, 255),
        (green * max).toInt().coerceIn(0, 255),
        (blue * max).toInt().coerceIn(0, 255),
    )
}

/**
 * The preview feeds a default TemperatureUiState straight into the stateless screen, so no
 * ViewModel is created.
 */
@Preview
@Composable
private fun TemperatureScreenPreview() {
    AppScreenPreview { TemperatureScreen(TemperatureUiState()) }
}
