/*
 * Draws the relative-humidity screen. The route collects the view model's state and hands it to a
 * stateless screen. The screen clamps the value to 0–100, picks a dry, normal or wet label, and
 * paints a dial of three colored bands with a needle at the matching angle. A card under the dial
 * shows the percentage and the label.
 */
package com.jpeng.demo.ui.humidity

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jpeng.demo.R
import com.jpeng.demo.ui.common.AppScreenPreview
import kotlin.math.cos
import kotlin.math.sin

// The dial sweeps 240 degrees, from the lower left (150°) clockwise to the lower right.
private const val DialStart = 150f
/**
 * Canvas angles start pointing right and grow clockwise, so the dial ends at 150 + 240 = 390°,
 * which is 30°.
 */
private const val DialSweep = 240f

// Relative humidity below 40% reads as dry and above 60% as wet.
private const val DryBelow = 40
/**
 * Both limits belong to the normal band: 40 and 60 read as normal.
 */
private const val WetAbove = 60

@Composable
fun HumidityScreenRoute(
    model: HumidityViewModel = viewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    HumidityScreen(state = state)
}

@Composable
internal fun HumidityScreen(state: HumidityUiState) {
    // Clamping keeps both needle and text in range: 130 draws as 100 at the dial's end, and -5 as
    // 0.
    val humidity = state.humidity.coerceIn(0, 100)
    // Example: 39 is below DryBelow and reads dry; 61 is above WetAbove and reads wet; 40 through
    // 60 match neither and read normal.
    val zone = when {
        humidity < DryBelow -> R.string.humidity_zone_dry
        humidity > WetAbove -> R.string.humidity_zone_wet
        else -> R.string.humidity_zone_normal
    }
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        Box(modifier = Modifier.size(320.dp), contentAlignment = Alignment.Center) {
            Canvas(modifier = Modifier.size(300.dp)) {
                // Insetting the arc by half the stroke keeps the thick band inside the canvas,
                // since drawArc centers the stroke on the arc's path.
                val stroke = 22.dp.toPx()
                val inset = stroke / 2f
                // The arc shrinks by one full stroke, half on each side, to match the inset. Each
                // band starts at DialStart plus its share of the sweep: the wet band starts at 150
                // + 240·60/100 = 294° and spans 240·40/100 = 96°, ending at the dial's end.
                val arcSize = Size(size.width - stroke, size.height - stroke)
                // Dry, comfortable and wet bands under the needle.
                listOf(
                    0 to DryBelow to Color(0xFFFBBF24),
                    DryBelow to WetAbove to Color(0xFF34D399),
                    WetAbove to 100 to Color(0xFF60A5FA),
                ).forEach { (range, color) ->
                    drawArc(
                        color = color.copy(alpha = 0.55f),
                        startAngle = DialStart + DialSweep * range.first / 100f,
                        sweepAngle = DialSweep * (range.second - range.first) / 100f,
                        useCenter = false,
                        topLeft = Offset(inset, inset),
                        size = arcSize,
                        style = Stroke(width = stroke),
                    )
                }
                // Maps humidity linearly onto the sweep: 50% gives 150 + 120 = 270°, which points
                // straight up because y grows downward.
                val angle = Math.toRadians((DialStart + DialSweep * humidity / 100f).toDouble())
                // The needle stops 1.6 stroke widths short of the canvas edge, so it ends inside
                // the colored bands.
                val radius = size.minDimension / 2f - stroke * 1.6f
                drawLine(
                    color = Color.White,
                    start = center,
                    end = Offset(center.x + radius * cos(angle).toFloat(), center.y + radius * sin(angle).toFloat()),
                    strokeWidth = 4.dp.toPx(),
                    cap = StrokeCap.Round,
                )
                // The hub is drawn after the line so it covers the needle's base.
                drawCircle(color = Color.White, radius = 8.dp.toPx(), center = center)
            }
            // The top padding pushes the name and unit below the hub inside the centered box.
            Column(
                modifier = Modifier.padding(top = 150.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.humidity_meter_name), color = Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.labelSmall)
                Text(stringResource(R.string.humidity_meter_unit), color = Color.White.copy(alpha = 0.72f), style = MaterialTheme.typography.titleMedium)
            }
        }
        Box(
            modifier = Modifier
                .width(184.dp)
                .background(
                    brush = Brush.linearGradient(listOf(Color(0x80404B5D), Color(0xB0101827))),
                    shape = RoundedCornerShape(8.dp),
                )
                .border(1.dp, Color.White.copy(alpha = 0.15f), RoundedCornerShape(8.dp)),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.humidity_card_title),
                    color = Color.White.copy(alpha = 0.34f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall,
                )
                // Formats the clamped value, so the text and the needle always agree.
                Text(
                    text = stringResource(R.string.value_percent, humidity),
                    color = Color.White,
                    style = MaterialTheme.typography.headlineMedium.copy(fontSize = 24.sp, fontWeight = FontWeight.Light),
                )
                Text(stringResource(zone), color = Color.White.copy(alpha = 0.72f), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Preview(showBackground = true, widthDp = 360, heightDp = 784)
@Composable
private fun HumidityScreenPreview() {
    // Renders a default HumidityUiState inside the app theme and background.
    AppScreenPreview { HumidityScreen(HumidityUiState()) }
}
