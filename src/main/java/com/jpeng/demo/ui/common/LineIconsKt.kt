/*
 * Draws a set of line icons on a Compose Canvas, choosing the shape from a string key. AppLineIcon
 * sizes the canvas, builds one round-capped stroke from the canvas's smaller side, and hands the
 * key to a private DrawScope extension. Some icons place points as fractions of that side, w,
 * measured from the top-left corner. Others are SVG path strings in 24-unit coordinates, which are
 * drawn through drawLucidePath inside drawLucideViewport so that they get scaled to the canvas.
 * Those viewport icons use their own 2-unit stroke width instead of the width passed in.
 */
package com.jpeng.demo.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.Dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * Keys are matched exactly and are case-sensitive. Some keys name a purpose rather than a shape:
 * "privacy" draws the shield and "feedback" draws the message bubble.
 */
@Composable
fun AppLineIcon(
    key: String,
    color: Color,
    iconSize: Dp,
    modifier: Modifier = Modifier,
) {
    val icon = key

    Canvas(modifier = modifier.size(iconSize)) {
        // The stroke width scales with the canvas. A 48 px canvas gives 48 × 0.085 = 4.08 px,
        // close to the 4 px that a 2-unit stroke in the 24-unit viewport gives at the same size.
        val stroke = Stroke(
            width = size.minDimension * 0.085f,
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
        )
        // Any key not listed here, including an empty one, falls back to the sun icon.
        when (icon) {
            "sun" -> drawSunIcon(color, stroke)
            "eye" -> drawEyeIcon(color, stroke)
            "gauge" -> drawGaugeIcon(color, stroke)
            "droplets" -> drawDropletIcon(color, stroke)
            "wind" -> drawWindIcon(color, stroke)
            "flame" -> drawFlameIcon(color, stroke)
            "thermometer" -> drawThermometerIcon(color, stroke)
            "alert-triangle" -> drawAlertTriangleIcon(color, stroke)
            "activity" -> drawActivityIcon(color, stroke)
            "umbrella" -> drawUmbrellaIcon(color, stroke)
            "car" -> drawCarIcon(color, stroke)
            "shirt" -> drawShirtIcon(color, stroke)
            "fish" -> drawFishIcon(color, stroke)
            "cloud-sun" -> drawCloudSunIcon(color, stroke)
            "settings" -> drawSettingsIcon(color, stroke)
            "share" -> drawShareIcon(color, stroke)
            "feedback" -> drawMessageSquareIcon(color, stroke)
            "privacy" -> drawShieldIcon(color, stroke)
            "terms" -> drawFileTextIcon(color, stroke)
            "users" -> drawUsersIcon(color, stroke)
            else -> drawSunIcon(color, stroke)
        }
    }
}

private fun DrawScope.drawCloudSunIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    val sunCenter = Offset(w * 0.34f, w * 0.34f)
    drawCircle(color, radius = w * 0.12f, center = sunCenter, style = stroke)
    // Eight rays are placed 45° apart, starting at -90°. Because y grows downward, the first ray
    // points straight up and the rest go clockwise.
    repeat(8) {
        val angle = Math.toRadians((it * 45.0) - 90.0)
        // Each ray runs from 0.18w to 0.26w out from the sun's centre, leaving a 0.06w gap beyond
        // the 0.12w circle. With w = 100, the first ray runs from (34, 16) to (34, 8).
        val start = Offset(
            sunCenter.x + cos(angle).toFloat() * w * 0.18f,
            sunCenter.y + sin(angle).toFloat() * w * 0.18f,
        )
        val end = Offset(
            sunCenter.x + cos(angle).toFloat() * w * 0.26f,
            sunCenter.y + sin(angle).toFloat() * w * 0.26f,
        )
        // drawLine takes a width and a cap rather than a Stroke, so both are copied from the
        // shared stroke.
        drawLine(color, start, end, stroke.width, cap = stroke.cap)
    }
    // The cloud outline is four curves and one straight base line, ending back at its starting
    // point (0.22w, 0.62w).
    val cloud = Path().apply {
        moveTo(w * 0.22f, w * 0.62f)
        cubicTo(w * 0.25f, w * 0.47f, w * 0.42f, w * 0.45f, w * 0.49f, w * 0.54f)
        cubicTo(w * 0.54f, w * 0.42f, w * 0.72f, w * 0.42f, w * 0.77f, w * 0.56f)
        cubicTo(w * 0.87f, w * 0.56f, w * 0.9f, w * 0.73f, w * 0.77f, w * 0.75f)
        lineTo(w * 0.28f, w * 0.75f)
        cubicTo(w * 0.17f, w * 0.74f, w * 0.15f, w * 0.63f, w * 0.22f, w * 0.62f)
    }
    drawPath(cloud, color, style = stroke)
}

private fun DrawScope.drawThermometerIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    // The bulb's centre is at 0.78w and its radius is 0.13w, so its top sits at 0.65w. The stem
    // runs down to 0.68w, slightly into the bulb, which leaves no gap between them.
    drawCircle(color, radius = w * 0.13f, center = Offset(w * 0.5f, w * 0.78f), style = stroke)
    drawLine(color, Offset(w * 0.5f, w * 0.24f), Offset(w * 0.5f, w * 0.68f), stroke.width, cap = stroke.cap)
    // Compose measures arc angles clockwise from 3 o'clock, so a start of 180° with a sweep of
    // 180° traces only the upper half of the oval, which forms the rounded cap.
    drawArc(color, 180f, 180f, false, Offset(w * 0.36f, w * 0.14f), Size(w * 0.28f, w * 0.24f), style = stroke)
}

private fun DrawScope.drawDropletIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    // This builds a droplet centred on (cx, cy). Its tip is at cy − 0.52·height and its base at cy
    // + 0.52·height, and it spreads to ±0.42·width. With w = 100, the large drop's height of 38
    // puts its tip near y = 36.2 and its base near 75.8.
    fun dropletPath(cx: Float, cy: Float, width: Float, height: Float) = Path().apply {
        moveTo(cx, cy - height * 0.52f)
        cubicTo(cx - width * 0.34f, cy - height * 0.20f, cx - width * 0.42f, cy + height * 0.04f, cx - width * 0.42f, cy + height * 0.16f)
        cubicTo(cx - width * 0.42f, cy + height * 0.38f, cx - width * 0.20f, cy + height * 0.52f, cx, cy + height * 0.52f)
        cubicTo(cx + width * 0.24f, cy + height * 0.52f, cx + width * 0.42f, cy + height * 0.34f, cx + width * 0.42f, cy + height * 0.12f)
        cubicTo(cx + width * 0.42f, cy - height * 0.06f, cx + width * 0.26f, cy - height * 0.26f, cx, cy - height * 0.52f)
    }
    drawPath(dropletPath(w * 0.4f, w * 0.56f, w * 0.28f, w * 0.38f), color, style = stroke)
    drawPath(dropletPath(w * 0.66f, w * 0.44f, w * 0.20f, w * 0.26f), color, style = stroke)
}

private fun DrawScope.drawGaugeIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    // The 220° sweep starts at 160° and ends at 20°, which leaves a 140° opening at the bottom of
    // an oval centred at (0.5w, 0.52w).
    drawArc(color, 160f, 220f, false, Offset(w * 0.16f, w * 0.18f), Size(w * 0.68f, w * 0.68f), style = stroke)
    drawLine(color, Offset(w * 0.5f, w * 0.55f), Offset(w * 0.74f, w * 0.38f), stroke.width, cap = stroke.cap)
    // Leaving out style draws the hub filled, not outlined.
    drawCircle(color, radius = w * 0.04f, center = Offset(w * 0.5f, w * 0.55f))
}

private fun DrawScope.drawSettingsIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    drawCircle(color, radius = w * 0.14f, center = Offset(w * 0.5f, w * 0.5f), style = stroke)
    // Six spokes are spaced 60° apart, starting straight up. Each one runs from radius 0.24w to
    // 0.34w around the centre, outside the 0.14w ring.
    repeat(6) {
        val angle = Math.toRadians((it * 60.0) - 90.0)
        val start = Offset(w * 0.5f + cos(angle).toFloat() * w * 0.24f, w * 0.5f + sin(angle).toFloat() * w * 0.24f)
        val end = Offset(w * 0.5f + cos(angle).toFloat() * w * 0.34f, w * 0.5f + sin(angle).toFloat() * w * 0.34f)
        drawLine(color, start, end, stroke.width, cap = stroke.cap)
    }
}

private fun DrawScope.drawShareIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    val top = Offset(w * 0.72f, w * 0.26f)
    val middle = Offset(w * 0.30f, w * 0.50f)
    val bottom = Offset(w * 0.72f, w * 0.74f)
    // Both links start at the middle node's centre, so they still meet the nodes even though the
    // circles are only outlined.
    drawLine(color, middle, top, stroke.width, cap = stroke.cap)
    drawLine(color, middle, bottom, stroke.width, cap = stroke.cap)
    drawCircle(color, radius = w * 0.08f, center = top, style = stroke)
    drawCircle(color, radius = w * 0.08f, center = middle, style = stroke)
    drawCircle(color, radius = w * 0.08f, center = bottom, style = stroke)
}

private fun DrawScope.drawMessageSquareIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    // The bubble's tail is the notch between x = 0.34w and 0.50w, dropping to 0.80w; close() joins
    // the last point back to the top-left corner.
    val bubble = Path().apply {
        moveTo(w * 0.22f, w * 0.26f)
        lineTo(w * 0.78f, w * 0.26f)
        lineTo(w * 0.78f, w * 0.64f)
        lineTo(w * 0.50f, w * 0.64f)
        lineTo(w * 0.34f, w * 0.80f)
        lineTo(w * 0.34f, w * 0.64f)
        lineTo(w * 0.22f, w * 0.64f)
        close()
    }
    drawPath(bubble, color, style = stroke)
    drawLine(color, Offset(w * 0.34f, w * 0.42f), Offset(w * 0.66f, w * 0.42f), stroke.width, cap = stroke.cap)
}

private fun DrawScope.drawShieldIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    // The outline is mirrored about x = 0.5w. The two curves meet at the bottom point (0.5w,
    // 0.90w).
    val shield = Path().apply {
        moveTo(w * 0.5f, w * 0.16f)
        lineTo(w * 0.78f, w * 0.28f)
        lineTo(w * 0.74f, w * 0.60f)
        cubicTo(w * 0.72f, w * 0.76f, w * 0.60f, w * 0.84f, w * 0.5f, w * 0.90f)
        cubicTo(w * 0.40f, w * 0.84f, w * 0.28f, w * 0.76f, w * 0.26f, w * 0.60f)
        lineTo(w * 0.22f, w * 0.28f)
        close()
    }
    drawPath(shield, color, style = stroke)
}

private fun DrawScope.drawFileTextIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    // The page's top-right corner is cut diagonally from (0.56w, 0.16w) to (0.72w, 0.32w). The two
    // lines that follow draw the folded flap inside it.
    val doc = Path().apply {
        moveTo(w * 0.30f, w * 0.16f)
        lineTo(w * 0.56f, w * 0.16f)
        lineTo(w * 0.72f, w * 0.32f)
        lineTo(w * 0.72f, w * 0.84f)
        lineTo(w * 0.30f, w * 0.84f)
        close()
    }
    drawPath(doc, color, style = stroke)
    drawLine(color, Offset(w * 0.54f, w * 0.16f), Offset(w * 0.54f, w * 0.34f), stroke.width, cap = stroke.cap)
    drawLine(color, Offset(w * 0.54f, w * 0.34f), Offset(w * 0.72f, w * 0.34f), stroke.width, cap = stroke.cap)
    drawLine(color, Offset(w * 0.38f, w * 0.48f), Offset(w * 0.62f, w * 0.48f), stroke.width, cap = stroke.cap)
    drawLine(color, Offset(w * 0.38f, w * 0.62f), Offset(w * 0.62f, w * 0.62f), stroke.width, cap = stroke.cap)
}

/**
 * Like the other drawLucideViewport icons, this one is a single SVG path string in 24-unit
 * coordinates, so the Stroke passed in contributes only its cap and join.
 */
private fun DrawScope.drawShirtIcon(color: Color, stroke: Stroke) = drawLucideViewport {
    drawLucidePath(
        data = "M20.38 3.46 16 2a4 4 0 0 1-8 0L3.62 3.46a2 2 0 0 0-1.34 2.23l.58 3.47a1 1 0 0 0 .99.84H6v10c0 1.1.9 2 2 2h8a2 2 0 0 0 2-2V10h2.15a1 1 0 0 0 .99-.84l.58-3.47a2 2 0 0 0-1.34-2.23z",
        color = color,
        stroke = stroke,
    )
}

private fun DrawScope.drawSunIcon(color: Color, stroke: Stroke) = drawLucideViewport {
    // Circles go straight to drawCircle, so they use lucideStroke() to match the 2-unit width that
    // drawLucidePath applies to the paths.
    drawCircle(color, radius = 4f, center = Offset(12f, 12f), style = lucideStroke())
    // Each ray is a separate short path string, parsed and drawn on its own.
    listOf(
        "M12 2v2",
        "M12 20v2",
        "m4.93 4.93 1.41 1.41",
        "m17.66 17.66 1.41 1.41",
        "M2 12h2",
        "M20 12h2",
        "m6.34 17.66-1.41 1.41",
        "m19.07 4.93-1.41 1.41",
    ).forEach { drawLucidePath(it, color, stroke) }
}

private fun DrawScope.drawCarIcon(color: Color, stroke: Stroke) = drawLucideViewport {
    drawLucidePath(
        "M19 17h2c.6 0 1-.4 1-1v-3c0-.9-.7-1.7-1.5-1.9C18.7 10.6 16 10 16 10s-1.3-1.4-2.2-2.3c-.5-.4-1.1-.7-1.8-.7H5c-.6 0-1.1.4-1.4.9l-1.4 2.9A3.7 3.7 0 0 0 2 12v4c0 .6.4 1 1 1h2",
        color,
        stroke,
    )
    // The two wheels sit at x = 7 and x = 17 with radius 2, so the segment from 9 to 15 joins
    // their inner edges.
    drawCircle(color, radius = 2f, center = Offset(7f, 17f), style = lucideStroke())
    drawLucidePath("M9 17h6", color, stroke)
    drawCircle(color, radius = 2f, center = Offset(17f, 17f), style = lucideStroke())
}

private fun DrawScope.drawActivityIcon(color: Color, stroke: Stroke) = drawLucideViewport {
    drawLucidePath(
        "M22 12h-2.48a2 2 0 0 0-1.93 1.46l-2.35 8.36a.25.25 0 0 1-.48 0L9.24 2.18a.25.25 0 0 0-.48 0l-2.35 8.36A2 2 0 0 1 4.49 12H2",
        color,
        stroke,
    )
}

private fun DrawScope.drawUsersIcon(color: Color, stroke: Stroke) = drawLucideViewport {
    drawLucidePath("M16 21v-2a4 4 0 0 0-4-4H6a4 4 0 0 0-4 4v2", color, stroke)
    drawCircle(color, radius = 4f, center = Offset(9f, 7f), style = lucideStroke())
    drawLucidePath("M22 21v-2a4 4 0 0 0-3-3.87", color, stroke)
    drawLucidePath("M16 3.13a4 4 0 0 1 0 7.75", color, stroke)
}

private fun DrawScope.drawFishIcon(color: Color, stroke: Stroke) = drawLucideViewport {
    listOf(
        "M6.5 12c.94-3.46 4.94-6 8.5-6 3.56 0 6.06 2.54 7 6-.94 3.47-3.44 6-7 6s-7.56-2.53-8.5-6Z",
        "M18 12v.5",
        "M16 17.93a9.77 9.77 0 0 1 0-11.86",
        "M7 10.67C7 8 5.58 5.97 2.73 5.5c-1 1.5-1 5 .23 6.5-1.24 1.5-1.24 5-.23 6.5C5.58 18.03 7 16 7 13.33",
        "M10.46 7.26C10.2 5.88 9.17 4.24 8 3h5.8a2 2 0 0 1 1.98 1.67l.23 1.4",
        "m16.01 17.93-.23 1.4A2 2 0 0 1 13.8 21H9.5a5.96 5.96 0 0 0 1.49-3.98",
    ).forEach { drawLucidePath(it, color, stroke) }
}

private fun DrawScope.drawFlameIcon(color: Color, stroke: Stroke) = drawLucideViewport {
    drawLucidePath(
        "M8.5 14.5A2.5 2.5 0 0 0 11 12c0-1.38-.5-2-1-3-1.072-2.143-.224-4.054 2-6 .5 2.5 2 4.9 4 6.5 2 1.6 3 3.5 3 5.5a7 7 0 1 1-14 0c0-1.153.433-2.294 1-3a2.5 2.5 0 0 0 2.5 2.5z",
        color,
        stroke,
    )
}

private fun DrawScope.drawUmbrellaIcon(color: Color, stroke: Stroke) = drawLucideViewport {
    drawLucidePath("M22 12a10.06 10.06 1 0 0-20 0Z", color, stroke)
    drawLucidePath("M12 12v8a2 2 0 0 0 4 0", color, stroke)
    drawLucidePath("M12 2v1", color, stroke)
}

private fun DrawScope.drawAlertTriangleIcon(color: Color, stroke: Stroke) = drawLucideViewport {
    drawLucidePath("m21.73 18-8-14a2 2 0 0 0-3.48 0l-8 14A2 2 0 0 0 4 21h16a2 2 0 0 0 1.73-3", color, stroke)
    drawLucidePath("M12 9v4", color, stroke)
    // With no style given, the dot is drawn filled. Its 0.7-unit radius is scaled with the rest of
    // the viewport.
    drawCircle(color, radius = 0.7f, center = Offset(12f, 17f))
}

// Scales the canvas so that content can be drawn in Lucide's 24x24 viewport coordinates.
private fun DrawScope.drawLucideViewport(content: DrawScope.() -> Unit) {
    // The size and the canvas state are saved first and put back in the finally block, so the
    // scale never leaks into later drawing, even if content throws.
    val previousSize = drawContext.size
    drawContext.canvas.save()
    try {
        // X and Y are scaled separately. On a 48 × 48 canvas both factors are 2, so the point (12,
        // 12) lands at (24, 24) px.
        val scaleX = size.width / 24f
        val scaleY = size.height / 24f
        drawContext.transform.scale(scaleX, scaleY, pivot = Offset.Zero)
        content()
    } finally {
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }
}

private fun DrawScope.drawLucidePath(data: String, color: Color, stroke: Stroke) {
    // The string is parsed again on every draw. The width is a fixed 2 units, and only the cap and
    // join come from the caller's stroke, so the result must be drawn inside drawLucideViewport to
    // come out at the right size.
    val path = PathParser().parsePathString(data).toPath()
    drawPath(path, color, style = Stroke(width = 2f, cap = stroke.cap, join = stroke.join))
}

private fun lucideStroke(): Stroke = Stroke(width = 2f, cap = StrokeCap.Round, join = StrokeJoin.Round)

private fun DrawScope.drawWindIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    // Both arcs start at 200° and sweep clockwise over the top of their flat ovals, ending at 340°
    // and 360°. This gives two stacked gusts of different lengths.
    drawArc(color, 200f, 140f, false, Offset(w * 0.18f, w * 0.28f), Size(w * 0.48f, w * 0.28f), style = stroke)
    drawArc(color, 200f, 160f, false, Offset(w * 0.24f, w * 0.48f), Size(w * 0.58f, w * 0.24f), style = stroke)
}

private fun DrawScope.drawEyeIcon(color: Color, stroke: Stroke) {
    val w = size.minDimension
    val eye = Path().apply {
        moveTo(w * 0.16f, w * 0.50f)
        // The two curves mirror each other about y = 0.5w, with control points at 0.30w and 0.70w,
        // which closes the almond shape at the corners 0.16w and 0.84w.
        cubicTo(w * 0.28f, w * 0.30f, w * 0.72f, w * 0.30f, w * 0.84f, w * 0.50f)
        cubicTo(w * 0.72f, w * 0.70f, w * 0.28f, w * 0.70f, w * 0.16f, w * 0.50f)
    }
    drawPath(eye, color, style = stroke)
    drawCircle(color, radius = w * 0.09f, center = Offset(w * 0.50f, w * 0.50f), style = stroke)
}
