/*
 * Draws an air-pressure screen from a view model's UI state. The state's pressure value drives two
 * things: a Canvas dial whose needle maps 960 to 1060 hPa onto a 280-degree arc, and a card that
 * shows the reading to one decimal. Inside a fixed 430dp stage, a soft shadow sits under the dial
 * and an overlay of weather icons sits on top of it. The icon overlay places its icons with its
 * own copy of the dial's angle formula inside a box of the same size, so both draw on the same
 * coordinate frame.
 */
package com.jpeng.demo.ui.pressure

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jpeng.demo.R
import com.jpeng.demo.ui.common.AppScreenPreview
import java.util.Locale
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Gets a view model from viewModel() by default and collects its state with lifecycle awareness,
 * so updates stop while the owner is below STARTED. Each new state recomposes AirPressureScreen.
 */
@Composable
fun AirPressureScreenRoute(
  model: AirPressureViewModel = viewModel(),
) {
  val state by model.uiState.collectAsStateWithLifecycle()
  AirPressureScreen(state = state)
}

/**
 * Stateless: everything it shows comes from state.pressure, which lets the preview render it with
 * a fixed value.
 */
@Composable
internal fun AirPressureScreen(
  state: AirPressureUiState,
) {
  // Strings are resolved here because the Canvas draw lambda is not composable and cannot call
  // stringResource, so they are passed to the gauge as plain text.
  val meterName = stringResource(R.string.pressure_meter_name)
  val unitHpa = stringResource(R.string.pressure_unit_hpa)

  Column(
    modifier = Modifier
      .verticalScroll(rememberScrollState())
      .padding(horizontal = 24.dp, vertical = 18.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(18.dp),
  ) {
    // Its children overlap, so declaration order sets the stacking: the shadow is at the bottom,
    // then the dial, then the icons.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(430.dp),
      contentAlignment = Alignment.TopCenter,
    ) {
      // The shadow spans 282dp to 356dp from the top of the 430dp stage (430 minus the 74dp offset
      // minus its 74dp height). The oversized corner radius gives fully rounded ends. The opaque
      // dial drawn afterwards hides the shadow except where it reaches past the circle.
      Box(
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .offset(y = (-74).dp)
          .size(width = 314.dp, height = 74.dp)
          .background(
            brush = Brush.verticalGradient(
              colors = listOf(
                Color.Black.copy(alpha = 0.48f),
                Color.Transparent,
              ),
            ),
            shape = RoundedCornerShape(999.dp),
          ),
      )
      // The canvas and the icon overlay share the same 360dp size and top-centre alignment, which
      // is what makes the overlay's dp positions line up with the drawn scale.
      Canvas(
        modifier = Modifier
          .align(Alignment.TopCenter)
          .size(360.dp),
      ) {
        drawAirPressureGauge(
          pressure = state.pressure,
          meterName = meterName,
          unitLabel = unitHpa,
        )
      }
      PressureWeatherIconOverlay(
        modifier = Modifier
          .align(Alignment.TopCenter)
          .size(360.dp),
      )
    }

    // Centres the fixed-width reading card horizontally below the dial.
    Box(
      modifier = Modifier.fillMaxWidth(),
      contentAlignment = Alignment.Center,
    ) {
      // Inside this card the gloss strip and the text column overlap, and the column is drawn over
      // the strip.
      Box(
        modifier = Modifier
          .width(184.dp)
          .background(
            brush = Brush.linearGradient(
              colors = listOf(
                Color(0x80404B5D),
                Color(0xB0101827),
              ),
            ),
            shape = RoundedCornerShape(8.dp),
          )
          .border(
            width = 1.dp,
            color = Color.White.copy(alpha = 0.15f),
            shape = RoundedCornerShape(8.dp),
          ),
        contentAlignment = Alignment.TopStart,
      ) {
        // A 24dp top highlight with only its upper corners rounded, so it follows the card's top
        // edge.
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(
              brush = Brush.verticalGradient(
                colors = listOf(
                  Color.White.copy(alpha = 0.08f),
                  Color.Transparent,
                ),
              ),
              shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            ),
        )
        Column(
          modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Text(
            text = stringResource(R.string.pressure_card_title),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White.copy(alpha = 0.34f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall,
          )
          // Locale.US keeps a dot as the decimal separator whatever the device locale. For
          // example, 1002.04 is shown as 1002.0.
          Text(
            text = stringResource(
              R.string.value_pressure_hpa,
              String.format(Locale.US, "%.1f", state.pressure),
            ),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.copy(
              fontSize = 24.sp,
              fontWeight = FontWeight.Light,
            ),
          )
        }
      }
    }
  }
}

// Gauge geometry is laid out on a 180-unit radius and scaled by `s`.
private fun DrawScope.drawAirPressureGauge(
  pressure: Double,
  meterName: String,
  unitLabel: String,
) {
  // On the full 360dp canvas, radius is 180dp in pixels, so s equals the pixel density. A smaller
  // canvas shrinks s, and every length below shrinks with it.
  val center = Offset(size.width / 2f, size.height / 2f)
  val radius = size.minDimension / 2f
  val s = radius / 180f
  val minPressure = 960f
  val maxPressure = 1060f
  // Angles are in screen space with y pointing down, so -90 is straight up. The arc runs clockwise
  // from -230 (lower left) over the top to 50 (lower right), leaving an 80-degree gap at the
  // bottom.
  val startAngle = -230f
  val sweep = 280f
  // Maps the reading onto 0..1 over the 100 hPa span and clamps it, so out-of-range readings pin
  // the needle at an end. For 1002 hPa the fraction is 0.42 and the needle angle is -230 + 117.6 =
  // -112.4 degrees.
  val fraction = ((pressure.toFloat() - minPressure) / 100f).coerceIn(0f, 1f)
  val pointerAngle = startAngle + sweep * fraction

  // The bezel is a stack of concentric discs drawn largest first. Each smaller one paints over the
  // previous, so the visible rings are the radius differences, such as 3 and 5 units for the two
  // outer bands.
  drawCircle(
    brush = Brush.linearGradient(
      colors = listOf(
        Color(0xFF64748B),
        Color(0xFF1E293B),
        Color(0xFF020617),
      ),
      start = Offset(center.x - radius, center.y - radius),
      end = Offset(center.x + radius, center.y + radius),
    ),
    radius = radius,
    center = center,
  )
  drawCircle(
    brush = Brush.linearGradient(
      colors = listOf(
        Color(0xFF76859A),
        Color(0xFF334155),
        Color(0xFF0F172A),
      ),
      start = Offset(center.x - radius, center.y - radius),
      end = Offset(center.x + radius, center.y + radius),
    ),
    radius = radius - 3f * s,
    center = center,
  )
  drawCircle(
    brush = Brush.linearGradient(
      colors = listOf(
        Color(0x665A6473),
        Color(0xFF0F172A),
      ),
      start = Offset(center.x - radius, center.y - radius),
      end = Offset(center.x + radius, center.y + radius),
    ),
    radius = radius - 8f * s,
    center = center,
  )
  // A stroke-only ring. Its gradient covers only a 96-unit square around the centre, and the rest
  // of the ring takes the clamped end colours.
  drawCircle(
    brush = Brush.linearGradient(
      colors = listOf(
        Color.White.copy(alpha = 0.12f),
        Color.Transparent,
      ),
      start = Offset(center.x - 48f * s, center.y - 48f * s),
      end = Offset(center.x + 48f * s, center.y + 48f * s),
    ),
    radius = radius - 14f * s,
    center = center,
    style = Stroke(width = 2f * s),
  )
  drawCircle(
    brush = Brush.linearGradient(
      colors = listOf(
        Color.White.copy(alpha = 0.16f),
        Color.White.copy(alpha = 0.08f),
      ),
      start = Offset(center.x - radius, center.y - radius),
      end = Offset(center.x + radius, center.y + radius),
    ),
    radius = radius - 18f * s,
    center = center,
  )
  // A soft highlight centred up and to the left of the dial centre, imitating light on the bezel.
  // The alpha argument further scales the gradient's own alpha.
  drawCircle(
    brush = Brush.radialGradient(
      colors = listOf(
        Color.White.copy(alpha = 0.34f),
        Color.Transparent,
      ),
      center = center.copy(x = center.x - 78f * s, y = center.y - 84f * s),
      radius = radius * 0.92f,
    ),
    radius = radius - 18f * s,
    center = center,
    alpha = 0.58f,
  )
  // The dial face has a radius of 158 units (180 minus 22). Ticks end at 160, so their outer ends
  // just cross the face edge and the two rim strokes drawn next.
  drawCircle(
    brush = Brush.linearGradient(
      colors = listOf(
        Color(0xFFF8FAFC),
        Color(0xFFF0F3F7),
        Color(0xFFE7EBF1),
      ),
      start = Offset(center.x - (radius - 22f * s), center.y - (radius - 22f * s)),
      end = Offset(center.x + (radius - 22f * s), center.y + (radius - 22f * s)),
    ),
    radius = radius - 22f * s,
    center = center,
  )
  drawCircle(
    brush = Brush.radialGradient(
      colors = listOf(
        Color.White.copy(alpha = 0.75f),
        Color.Transparent,
      ),
      center = center.copy(x = center.x - 56f * s, y = center.y - 60f * s),
      radius = (radius - 22f * s) * 0.9f,
    ),
    radius = radius - 22f * s,
    center = center,
    alpha = 0.38f,
  )
  drawCircle(
    color = Color.White.copy(alpha = 0.6f),
    radius = radius - 22f * s,
    center = center,
    style = Stroke(width = 1.4f * s),
  )
  drawCircle(
    color = Color(0xFFCBD5E1).copy(alpha = 0.55f),
    radius = radius - 24f * s,
    center = center,
    style = Stroke(width = 1f * s),
  )

  // Platform Paint objects are needed because text goes through the native canvas. Text sizes are
  // given in layout units times s, so labels scale with the dial.
  val labelPaint = Paint().apply {
    color = "#1E293B".toColorInt()
    textAlign = Paint.Align.CENTER
    textSize = 14f * s
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    isAntiAlias = true
  }
  val meterNamePaint = Paint().apply {
    color = "#475569".toColorInt()
    textAlign = Paint.Align.CENTER
    textSize = 13f * s
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    isAntiAlias = true
  }
  val unitPaint = Paint().apply {
    color = "#64748B".toColorInt()
    textAlign = Paint.Align.CENTER
    textSize = 11f * s
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    isAntiAlias = true
  }
  // One tick per hPa; every 10 hPa is a labelled major tick, every 2 hPa a minor one.
  repeat(101) { index ->
    val value = minPressure.toInt() + index
    // The same mapping as the needle, but without clamping, because value always stays within
    // 960..1060. Value 1010 lands at -90, the top of the dial.
    val angle = startAngle + (value - minPressure) / (maxPressure - minPressure) * sweep
    val radians = Math.toRadians(angle.toDouble())
    // Tick lengths in units are 20 for major, 14 for minor and 10 for the rest, all ending at 160.
    // Across 101 ticks this gives 11 labelled majors, from 960 to 1060.
    val major = value % 10 == 0
    val minor = !major && value % 2 == 0
    val start = if (major) 140f * s else if (minor) 146f * s else 150f * s
    val end = 160f * s
    val p1 = Offset(
      center.x + cos(radians).toFloat() * start,
      center.y + sin(radians).toFloat() * start,
    )
    val p2 = Offset(
      center.x + cos(radians).toFloat() * end,
      center.y + sin(radians).toFloat() * end,
    )
    drawLine(
      color = if (major) Color(0xFF1E293B).copy(alpha = 0.9f) else Color(0xFF475569).copy(alpha = if (minor) 0.68f else 0.42f),
      start = p1,
      end = p2,
      strokeWidth = if (major) 1.5f * s else if (minor) 1f * s else 0.5f * s,
      cap = StrokeCap.Round,
    )
    if (major) {
      // Labels sit on a radius of 118 units. With Align.CENTER, x is the text's centre and y its
      // baseline, so the extra 5 units lowers the text to sit roughly centred on that radius.
      drawContext.canvas.nativeCanvas.drawText(
        value.toString(),
        center.x + cos(radians).toFloat() * (118f * s),
        center.y + sin(radians).toFloat() * (118f * s) + 5f * s,
        labelPaint,
      )
    }
  }
  // Baselines 63 and 83 units below the centre place the meter name above the unit label, under
  // the hub.
  drawContext.canvas.nativeCanvas.drawText(
    meterName,
    center.x,
    center.y + 63f * s,
    meterNamePaint,
  )
  drawContext.canvas.nativeCanvas.drawText(
    unitLabel,
    center.x,
    center.y + 83f * s,
    unitPaint,
  )

  val pointerRadians = Math.toRadians(pointerAngle.toDouble())
  val pointerDirection = Offset(cos(pointerRadians).toFloat(), sin(pointerRadians).toFloat())
  // The direction rotated by 90 degrees. Both vectors are unit length, so multiplying them by a
  // length in units gives offsets along and across the needle.
  val pointerNormal = Offset(-sin(pointerRadians).toFloat(), cos(pointerRadians).toFloat())
  // Shadow first, shifted down, then the pointer itself.
  drawPointerPath(
    center = center,
    direction = pointerDirection,
    scale = s,
    normal = pointerNormal,
    scope = this,
    yOffset = 4f * s,
    alpha = 0.22f,
    color = Color.Black,
  )
  // Drawn after the shadow so the dark needle covers the shifted copy and only the part offset
  // downward shows.
  drawPointerPath(
    center = center,
    direction = pointerDirection,
    scale = s,
    normal = pointerNormal,
    scope = this,
    yOffset = 0f,
    alpha = 1f,
    color = Color(0xFF0F172A),
  )
  // A thin highlight along the needle from 28 to 108 units. With no start or end given, the
  // gradient spans the whole drawing area rather than just this line.
  drawLine(
    brush = Brush.linearGradient(
      colors = listOf(
        Color.White.copy(alpha = 0.22f),
        Color.Transparent,
      ),
    ),
    start = Offset(
      center.x + pointerDirection.x * 28f * s,
      center.y + pointerDirection.y * 28f * s,
    ),
    end = Offset(
      center.x + pointerDirection.x * 108f * s,
      center.y + pointerDirection.y * 108f * s,
    ),
    strokeWidth = 0.9f * s,
    cap = StrokeCap.Round,
  )

  // Drawn after the needle so the hub covers its pivot: two discs of 17 and 10 units, then a
  // 10-unit slot across the centre.
  drawCircle(
    brush = Brush.linearGradient(
      colors = listOf(
        Color(0xFFE2E8F0),
        Color(0xFF94A3B8),
        Color(0xFF64748B),
      ),
      start = Offset(center.x - 17f * s, center.y - 17f * s),
      end = Offset(center.x + 17f * s, center.y + 17f * s),
    ),
    radius = 17f * s,
    center = center,
  )
  drawCircle(
    brush = Brush.linearGradient(
      colors = listOf(
        Color(0xFFD3DAE5),
        Color(0xFF64748B),
        Color(0xFF334155),
      ),
      start = Offset(center.x - 10f * s, center.y - 10f * s),
      end = Offset(center.x + 10f * s, center.y + 10f * s),
    ),
    radius = 10f * s,
    center = center,
  )
  drawLine(
    color = Color(0xFF0F172A).copy(alpha = 0.6f),
    start = Offset(center.x - 5f * s, center.y),
    end = Offset(center.x + 5f * s, center.y),
    strokeWidth = 1.8f * s,
    cap = StrokeCap.Round,
  )
}

@Composable
private fun PressureWeatherIconOverlay(
  modifier: Modifier = Modifier,
) {
  BoxWithConstraints(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    // A screen too narrow for 360dp shrinks the box; the dial is then centred in it and scaled to
    // its smaller side, and so are the icon positions.
    val origin = Offset(maxWidth.value / 2f, maxHeight.value / 2f)
    val scale = min(maxWidth.value, maxHeight.value) / 360f
    // For 975 the angle is -188 degrees, so on a full gauge the rain icon centres near (104.7,
    // 190.6), left of and slightly below the centre. For 1045 the angle is 8 degrees, the mirror
    // position on the right.
    PressureGaugeIcon(
      iconRes = R.drawable.ic_pressure_rain_cloud,
      size = 40.dp,
      center = pressureIconCenter(value = 975f, radius = 76f, origin = origin, scale = scale),
    )
    PressureGaugeIcon(
      iconRes = R.drawable.ic_pressure_cloud,
      size = 42.dp,
      center = pressureIconCenter(value = 1010f, radius = 62f, origin = origin, scale = scale),
    )
    PressureGaugeIcon(
      iconRes = R.drawable.ic_pressure_sun,
      size = 40.dp,
      center = pressureIconCenter(value = 1045f, radius = 76f, origin = origin, scale = scale),
    )
  }
}

/**
 * center holds dp values relative to the overlay's top-left corner. Subtracting half the size puts
 * the icon's middle on that point; for example, the cloud at (180, 118) with size 42 is placed at
 * (159, 97).
 */
@Composable
private fun PressureGaugeIcon(
  iconRes: Int,
  size: Dp,
  center: Offset,
) {
  Icon(
    painter = painterResource(iconRes),
    contentDescription = null,
    modifier = Modifier
      .offset(
        x = center.x.dp - size / 2,
        y = center.y.dp - size / 2,
      )
      .size(size),
    tint = Color(0xFF475569),
  )
}

// Position (in dp) on the gauge centred at origin for a pressure value at the given distance from
// its center, in units of the 360dp gauge times scale.
private fun pressureIconCenter(
  value: Float,
  radius: Float,
  origin: Offset,
  scale: Float,
): Offset {
  // Repeats the gauge's 960, 100, -230 and 280 as literals, so it must be changed together with
  // drawAirPressureGauge. The value is not clamped. For 1010 the angle is -90, so on a full 360dp
  // gauge with radius 62 the point is (180, 118), straight above the centre.
  val angle = -230f + ((value - 960f) / 100f) * 280f
  val radians = Math.toRadians(angle.toDouble())
  return Offset(
    x = origin.x + cos(radians).toFloat() * radius * scale,
    y = origin.y + sin(radians).toFloat() * radius * scale,
  )
}

/**
 * Fills a five-point needle outline: 5.2 units wide at the tail (18 units out), narrowing to 2
 * units where the head starts (9 units short of the tip at 126), then meeting at the tip. yOffset
 * moves only the tail and tip, but every other point derives from them, so the whole shape shifts;
 * the caller uses this to draw the shadow. The scope is passed in explicitly because this is not a
 * DrawScope extension.
 */
private fun drawPointerPath(
  center: Offset,
  direction: Offset,
  scale: Float,
  normal: Offset,
  scope: DrawScope,
  yOffset: Float,
  alpha: Float,
  color: Color,
) {
  val tail = Offset(
    x = center.x + direction.x * 18f * scale,
    y = center.y + direction.y * 18f * scale + yOffset,
  )
  val tip = Offset(
    x = center.x + direction.x * 126f * scale,
    y = center.y + direction.y * 126f * scale + yOffset,
  )
  val left = Offset(
    x = tail.x + normal.x * 2.6f * scale,
    y = tail.y + normal.y * 2.6f * scale,
  )
  val right = Offset(
    x = tail.x - normal.x * 2.6f * scale,
    y = tail.y - normal.y * 2.6f * scale,
  )
  val head1 = Offset(
    x = tip.x - direction.x * 9f * scale + normal.x * 1f * scale,
    y = tip.y - direction.y * 9f * scale + normal.y * 1f * scale,
  )
  val head2 = Offset(
    x = tip.x - direction.x * 9f * scale - normal.x * 1f * scale,
    y = tip.y - direction.y * 9f * scale - normal.y * 1f * scale,
  )
  val path = Path().apply {
    moveTo(left.x, left.y)
    lineTo(head1.x, head1.y)
    lineTo(tip.x, tip.y)
    lineTo(head2.x, head2.y)
    lineTo(right.x, right.y)
    close()
  }
  scope.drawPath(
    path = path,
    color = color.copy(alpha = alpha),
    style = Fill,
  )
}

/**
 * Previews at 1002 hPa, which sets the needle at -112.4 degrees, a little left of straight up.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 784)
@Composable
private fun AirPressureScreenPreview() {
  AppScreenPreview {
    AirPressureScreen(
      state = AirPressureUiState(pressure = 1002.0),
    )
  }
}
