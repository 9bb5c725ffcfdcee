/*
 * Draws a comfort gauge of eight numbered bars from 80 down to 10, with a summary card below it
 * that shows the current comfort index and a description. ComfortScreenRoute collects the view
 * model's UI state and passes it to the stateless ComfortScreen. ComfortScreen asks
 * comfortBarStyle for each bar's look by comparing that bar's level with the index. Bars within 5
 * of the index turn yellow, bars more than 5 below it turn orange and grow deeper as the gap
 * widens, and the remaining bars stay dim. The preview renders the screen from a default
 * ComfortUiState.
 */
package com.jpeng.demo.ui.comfort

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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
import java.util.Locale
import kotlin.math.floor
import kotlin.math.abs

/**
 * Levels run high to low, so the first bar drawn, at the top, is 80. With steps of 10 and an
 * inclusive window of 5, an index halfway between two levels lights both: 55 lights 60 (diff -5)
 * and 50 (diff 5).
 */
private val ComfortLevels = listOf(80, 70, 60, 50, 40, 30, 20, 10)

/**
 * Entry point that binds the screen to a ComfortViewModel. By default, viewModel() returns the
 * instance scoped to the nearest ViewModelStoreOwner, so recompositions reuse the same model.
 */
@Composable
fun ComfortScreenRoute(
    model: ComfortViewModel = viewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The `by`
    // delegate makes each new state value trigger recomposition.
    val state by model.uiState.collectAsStateWithLifecycle()
    ComfortScreen(state)
}

/**
 * Takes plain state and no view model, so the preview can call it directly with a hand-built
 * ComfortUiState.
 */
@Composable
private fun ComfortScreen(
    state: ComfortUiState,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(48.dp))

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The Box centres a fixed 140dp column, and every bar fills that width, so all bars
            // are equally wide whatever the screen size.
            Column(
                modifier = Modifier.width(140.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Styles are recomputed for every bar on each recomposition, so a new comfortIndex
                // restyles the whole stack at once.
                ComfortLevels.forEach { level ->
                    ComfortLevelBar(
                        level = level,
                        style = comfortBarStyle(level = level, comfortIndex = state.comfortIndex),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        ComfortSummaryCard(
            comfortIndex = state.comfortIndex,
            description = stringResource(state.comfortDescriptionRes),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Stacks layers in drawing order: the base fill and border, then a top highlight, a bottom shade,
 * an optional streak, an inner border and finally the label on top.
 */
@Composable
private fun ComfortLevelBar(level: Int, style: ComfortBarStyle, modifier: Modifier = Modifier) {
    val barShape = RoundedCornerShape(12.dp)

    // The shadow comes before the clip and uses clip = false, so it spills outside the rounded
    // shape. The clip before background keeps the gradient's corners rounded, and the border is
    // applied last so it draws over the fill.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .shadow(
                elevation = style.shadowElevation.dp,
                shape = barShape,
                clip = false,
                ambientColor = style.shadowColor,
                spotColor = style.shadowColor
            )
            .clip(barShape)
            .background(style.background)
            .border(1.dp, style.borderColor, barShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // A 14dp band that fades from highlightColor to transparent going down, giving the bar a
        // lit top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(14.dp)
                .background(
                    Brush.verticalGradient(listOf(style.highlightColor, Color.Transparent))
                )
        )

        // A 6dp band pinned to the bottom that darkens toward the lower edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(listOf(Color.Transparent, style.bottomShadeColor))
                )
        )

        // Only yellow and orange bars have active = true, so only they get this faint white
        // streak. It is inset 18dp on each side and fades out at both ends.
        if (style.active) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 18.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = 0.18f),
                                Color.Transparent
                            )
                        )
                    )
            )
        }

        // Inset by 1dp with an 11dp radius so this inner border sits just inside the 12dp outer
        // border without overlapping it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(1.dp)
                .clip(RoundedCornerShape(11.dp))
                .border(1.dp, style.innerBorderColor, RoundedCornerShape(11.dp))
        )

        // Declared last among the children, so the level number draws above every gradient layer.
        Text(
            text = level.toString(),
            modifier = Modifier.align(Alignment.Center),
            color = style.textColor,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Light,
            )
        )
    }
}

/**
 * Shows the index and its description on a translucent card whose white tints assume a dark
 * background behind it.
 */
@Composable
private fun ComfortSummaryCard(
    comfortIndex: Int,
    description: String,
    modifier: Modifier = Modifier,
) {
    val cardShape = RoundedCornerShape(18.dp)

    // Children that set no alignment of their own sit at the bottom centre, which places the text
    // column there.
    Box(
        modifier = modifier
            .shadow(
                elevation = 22.dp,
                shape = cardShape,
                clip = false,
                ambientColor = Color.Black.copy(alpha = 0.26f),
                spotColor = Color.Black.copy(alpha = 0.26f)
            )
            .clip(cardShape)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.White.copy(alpha = 0.12f),
                        Color.White.copy(alpha = 0.07f)
                    )
                )
            )
            .border(1.dp, Color.White.copy(alpha = 0.16f), cardShape),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // A 24dp sheen across the top of the card, fading downward.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.White.copy(alpha = 0.10f),
                            Color.Transparent
                        )
                    )
                )
        )

        // A narrower glow, 45% of the card's width, rising from the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.45f)
                .height(34.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.White.copy(alpha = 0.05f),
                            Color.Transparent
                        )
                    )
                )
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label resource is upper-cased with the device's default locale, so casing rules
            // follow the user's language.
            Text(
                text = stringResource(R.string.Comfort_index).uppercase(Locale.getDefault()),
                color = Color.White.copy(alpha = 0.45f),
                style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.5.sp
                )
            )

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = comfortIndex.toString(),
                color = Color.White.copy(alpha = 0.96f),
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 42.sp,
                    fontWeight = FontWeight.Light,
                    lineHeight = 46.sp,
                )
            )

            Spacer(modifier = Modifier.height(10.dp))

            // A 1dp divider that is transparent at both ends and brightest in the middle.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = 0.18f),
                                Color.Transparent
                            )
                        )
                    )
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = description,
                color = Color.White.copy(alpha = 0.76f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                )
            )
        }
    }
}

/**
 * Chooses one of three looks by comparing a bar's level with the index. The result is purely a
 * function of the two numbers.
 */
private fun comfortBarStyle(level: Int, comfortIndex: Int): ComfortBarStyle {
    // Positive when the index is above this bar's level. For example, index 72 against level 60
    // gives 12.
    val diff = comfortIndex - level
    return when {
        // Inclusive window: with index 72, level 70 (diff 2) is yellow, while 80 (diff -8) and 60
        // (diff 12) are not.
        abs(diff) <= 5 -> ComfortBarStyle(
            background = Brush.horizontalGradient(
                listOf(Color(0xFFFFD73A), Color(0xFFFFC61A), Color(0xFFFFB800))
            ),
            borderColor = Color(0xFFFFD45A).copy(alpha = 0.75f),
            innerBorderColor = Color.White.copy(alpha = 0.26f),
            shadowColor = Color(0xFFFCBF24).copy(alpha = 0.55f),
            highlightColor = Color.White.copy(alpha = 0.34f),
            bottomShadeColor = Color.Black.copy(alpha = 0.18f),
            textColor = Color.White,
            shadowElevation = 12,
            active = true,
        )

        diff > 5 -> {
            // Tier is floor((diff - 5) / 15), capped at 2. Diffs 6–19 give tier 0, 20–34 give tier
            // 1, and 35 or more give tier 2. With index 80 and level 10, diff 70 gives 65/15 =
            // 4.33, which floors to 4 and is capped to 2. Since diff > 5 on this branch, the
            // quotient is never negative.
            val palette = when (minOf(2, floor((diff - 5) / 15f).toInt())) {
                0 -> ComfortBarPalette(
                    start = Color(0xFFFFA726),
                    middle = Color(0xFFFF9800),
                    end = Color(0xFFFF7A00),
                    shadow = Color(0xFFFC923C).copy(alpha = 0.42f),
                )

                1 -> ComfortBarPalette(
                    start = Color(0xFFFF8A1F),
                    middle = Color(0xFFFF6B00),
                    end = Color(0xFFFF5A00),
                    shadow = Color(0xFFFA7316).copy(alpha = 0.4f),
                )

                else -> ComfortBarPalette(
                    start = Color(0xFFFF7615),
                    middle = Color(0xFFFF5C00),
                    end = Color(0xFFFF4D00),
                    shadow = Color(0xFFEA580C).copy(alpha = 0.36f),
                )
            }
            // Built the same way as the yellow style, but the border comes from the palette's
            // start colour at 0.55 alpha and the elevation is 10 instead of 12, so orange bars sit
            // slightly lower than the yellow ones.
            ComfortBarStyle(
                background = Brush.horizontalGradient(
                    listOf(palette.start, palette.middle, palette.end)
                ),
                borderColor = palette.start.copy(alpha = 0.55f),
                innerBorderColor = Color.White.copy(alpha = 0.24f),
                shadowColor = palette.shadow,
                highlightColor = Color.White.copy(alpha = 0.30f),
                bottomShadeColor = Color.Black.copy(alpha = 0.20f),
                textColor = Color.White,
                shadowElevation = 10,
                active = true,
            )
        }

        else -> ComfortBarStyle(
            background = Brush.verticalGradient(listOf(Color(0x1A6A7A98), Color(0x144A5B79))),
            borderColor = Color.White.copy(alpha = 0.10f),
            innerBorderColor = Color.White.copy(alpha = 0.06f),
            shadowColor = Color.Black.copy(alpha = 0.12f),
            highlightColor = Color.White.copy(alpha = 0.08f),
            bottomShadeColor = Color.Black.copy(alpha = 0.08f),
            textColor = Color.White.copy(alpha = 0.26f),
            shadowElevation = 2,
            active = false,
        )
    }
}

/**
 * Renders the screen inside AppScreenPreview without a view model.
 */
@Preview
@Composable
private fun ComfortScreenPreview() {
    AppScreenPreview {
        // Uses ComfortUiState's default values, so the bars and card show whatever index and
        // description those defaults give.
        ComfortScreen(state = ComfortUiState())
    }
}
