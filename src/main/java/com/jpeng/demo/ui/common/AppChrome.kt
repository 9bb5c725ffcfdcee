/*
 * Shared Compose chrome for the app's screens: a night-gradient backdrop with two soft glows, a
 * frosted "glass" surface, a top bar, round glass icon buttons, a GIF button, a bottom navigation
 * bar and a small page indicator. GlassCard supplies the glass look that BottomGlassNavigation
 * builds on, and GlassIconButton repeats the same gradient and border on a circle. AppChromeTopBar
 * and BottomGlassNavigation read AppDestination properties to choose titles, icons, labels and
 * highlighting, and hand taps back through callbacks. No composable here holds state; every visual
 * choice comes from parameters, theme colors or the current layout width.
 */
package com.jpeng.demo.ui.common

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.jpeng.demo.R
import com.jpeng.demo.data.model.CitySummary
import com.jpeng.demo.nav.AppDestination
import com.jpeng.demo.ui.theme.AppColors

/**
 * Paints a three-stop top-to-bottom gradient and places two faint glow circles on it. The outer
 * Box has no size of its own, so a caller that wants full-screen coverage must size it through
 * modifier; otherwise it just wraps the glow circles.
 */
@Composable
fun AppBackground(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    AppColors.NightTop,
                    AppColors.NightMiddle,
                    AppColors.NightBottom,
                )
            )
        )
    ) {
        // Padding comes before size, so it offsets the 220dp square 36dp from the start and 54dp
        // from the top instead of shrinking it. The square is clipped to a circle, and the radial
        // gradient fades from 18% sky blue at the center to transparent at the circle's edge.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 36.dp, top = 54.dp)
                .size(220.dp)
                .clip(CircleShape)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            AppColors.SkyBlue.copy(alpha = 0.18f),
                            Color.Transparent,
                        )
                    )
                )
        )
        // Mirror of the first glow, anchored to the bottom-end corner and raised 160dp from the
        // bottom, with a slightly larger 240dp circle at 16% purple.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 28.dp, bottom = 160.dp)
                .size(240.dp)
                .clip(CircleShape)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            AppColors.SkyPurple.copy(alpha = 0.16f),
                            Color.Transparent,
                        )
                    )
                )
        )
    }
}

/**
 * Modifier order gives the glass effect. The shadow is drawn unclipped so it spreads outside the
 * shape, and clip then keeps the gradient and highlight inside the rounded corners. The border is
 * painted over the fill, and padding comes last so it insets the content but not the surface. The
 * height parameter sizes only the top highlight strip, not the card itself.
 */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(28.dp),
    height: Dp = 42.dp,
    padding: Dp = 0.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .shadow(
                elevation = 24.dp,
                shape = shape,
                clip = false,
                ambientColor = Color.Black.copy(alpha = 0.35f),
                spotColor = Color.Black.copy(alpha = 0.35f),
            )
            .clip(shape)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        AppColors.GlassWhiteStrong,
                        AppColors.GlassWhite,
                    )
                )
            )
            .border(1.dp, AppColors.GlassBorder, shape)
            .padding(padding)
    ) {
        // Box children stack in order, so this sheen strip is drawn first and content() paints
        // over it. It spans the full width inside any padding and fades from the highlight color
        // to transparent over its height (42dp by default).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            AppColors.GlassHighlight,
                            Color.Transparent,
                        )
                    )
                )
        )
        content()
    }
}

/**
 * For the Weather destination the title is built from the city as "name, country", for example
 * "Oslo, Norway"; every other destination shows its own title resource. The right-hand group holds
 * caller actions and, when enabled, the city button.
 */
@Composable
fun AppChromeTopBar(
    modifier: Modifier = Modifier,
    destination: AppDestination,
    currentCity: CitySummary,
    onCityClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    Column(
        modifier = modifier
            .statusBarsPadding()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (destination == AppDestination.Weather) {
                    "${currentCity.name}, ${currentCity.country}"
                } else {
                    // stringResource is read during composition, so titleRes must be a valid
                    // string resource id for every destination except Weather.
                    stringResource(destination.titleRes)
                },
                color = Color.White,
                style = MaterialTheme.typography.headlineMedium,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Caller actions come first, so when the city button is shown it is always the
                // rightmost item, 12dp after the last action.
                actions()
                if (destination.showCityAction) {
                    // Reuses the Cities destination's icon, so this button looks the same as that
                    // destination even when the current screen is a different one.
                    GlassIconButton(icon = AppDestination.Cities.icon, onClick = onCityClick)
                }
            }
        }
    }
}

/**
 * Shows an animated GIF in a 40dp icon button by placing an Android ImageView inside Compose and
 * loading it with Glide.
 */
@Composable
fun VipTopBarButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Resolved here because stringResource is composable and cannot be called inside the factory
    // or update lambdas.
    val description = stringResource(R.string.go_premium)
    IconButton(
        onClick = onClick,
        modifier = modifier.size(40.dp),
    ) {
        // The 30dp view sits inside the 40dp button, leaving a 5dp margin on each side. factory
        // only creates and configures the ImageView. update runs after it and starts a Glide GIF
        // load into that view; a later load into the same view replaces the earlier request.
        AndroidView(
            modifier = Modifier.size(30.dp),
            factory = { context ->
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    contentDescription = description
                }
            },
            update = { imageView ->
                imageView.contentDescription = description
                Glide.with(imageView)
                    .asGif()
                    .load(R.drawable.ic_vip_gif)
                    .into(imageView)
            },
        )
    }
}

/**
 * The button is sized to 48dp before clipping, so the clip, gradient fill and 1dp border all
 * follow the same circle.
 */
@Composable
fun GlassIconButton(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        AppColors.GlassWhiteStrong,
                        AppColors.GlassWhite,
                    )
                )
            )
            .border(1.dp, AppColors.GlassBorder, CircleShape),
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = Color.White)
    }
}

/**
 * Draws one equal-width tab for each destination inside a glass card pinned to the bottom. The tab
 * whose route equals currentRoute is highlighted. Taps only call onNavigate, so the highlight
 * moves only when the caller passes a new currentRoute.
 */
@Composable
fun BottomGlassNavigation(
    modifier: Modifier = Modifier,
    destinations: List<AppDestination>,
    currentRoute: String,
    onNavigate: (AppDestination) -> Unit,
) {
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
        // Compact mode applies if the bar is narrower than 400dp or has five or more tabs. For
        // example, five tabs on a 420dp-wide screen are still compact. Each spacing and size below
        // then takes its smaller value.
        val isCompact = maxWidth < 400.dp || destinations.size >= 5
        val outerHorizontalPadding = if (isCompact) 12.dp else 16.dp
        val outerVerticalPadding = if (isCompact) 18.dp else 22.dp
        val rowHorizontalPadding = if (isCompact) 4.dp else 8.dp
        val rowVerticalPadding = if (isCompact) 10.dp else 12.dp
        val itemSpacing = if (isCompact) 2.dp else 4.dp
        val iconHorizontalPadding = if (isCompact) 9.dp else 12.dp
        val iconVerticalPadding = if (isCompact) 7.dp else 8.dp
        val iconBottomSpacing = if (isCompact) 3.dp else 4.dp
        val iconSize = if (isCompact) 18.dp else 20.dp
        val labelFontSize = if (isCompact) 9.sp else 10.sp

        // The outer padding and the navigation-bar inset are applied before GlassCard's own shadow
        // and clip. This keeps the card clear of the system navigation bar, plus an 18dp or 22dp
        // gap. The 52dp height is only the card's highlight strip.
        GlassCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = outerHorizontalPadding, vertical = outerVerticalPadding)
                .navigationBarsPadding(),
            shape = RoundedCornerShape(32.dp),
            height = 52.dp,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = rowHorizontalPadding, vertical = rowVerticalPadding),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) on every tab splits the row width evenly, minus the fixed item
                // spacing. If no route matches currentRoute, no tab is highlighted; if two
                // destinations share a route, both are.
                destinations.forEach { destination ->
                    val selected = currentRoute == destination.route
                    TextButton(
                        modifier = Modifier.weight(1f),
                        onClick = { onNavigate(destination) },
                        shape = RoundedCornerShape(20.dp),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Selected and unselected tabs use the same clip and padding and
                            // differ only in fill, so the icon pill keeps the same size and the
                            // layout does not shift when selection changes.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(18.dp))
                                    .then(
                                        if (selected) {
                                            Modifier.background(
                                                brush = Brush.verticalGradient(
                                                    colors = listOf(
                                                        AppColors.GlassWhiteStrong,
                                                        AppColors.GlassWhite,
                                                    ),
                                                ),
                                            )
                                        } else {
                                            // The fully transparent gradient keeps both branches
                                            // as the same kind of background modifier, so the
                                            // unselected pill shows nothing behind the icon.
                                            Modifier.background(
                                                brush = Brush.verticalGradient(
                                                    colors = listOf(
                                                        Color.Transparent,
                                                        Color.Transparent,
                                                    ),
                                                ),
                                            )
                                        },
                                    )
                                    .padding(
                                        horizontal = iconHorizontalPadding,
                                        vertical = iconVerticalPadding,
                                    ),
                            ) {
                                // The drawable comes from iconKey through bottomNavIconRes.
                                // Unselected icons and labels are dimmed to 60% white.
                                Icon(
                                    painter = painterResource(id = bottomNavIconRes(destination.iconKey)),
                                    contentDescription = stringResource(destination.labelRes),
                                    modifier = Modifier.size(iconSize),
                                    tint = if (selected) Color.White else Color.White.copy(alpha = 0.6f),
                                )
                            }
                            Spacer(modifier = Modifier.height(iconBottomSpacing))
                            // The label is kept to one line and centered across the full tab
                            // width, and long labels end with an ellipsis. This keeps every tab
                            // the same height even with the smaller compact font.
                            Text(
                                text = stringResource(destination.labelRes),
                                modifier = Modifier.fillMaxWidth(),
                                color = if (selected) Color.White else Color.White.copy(alpha = 0.6f),
                                fontSize = labelFontSize,
                                softWrap = false,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Maps a destination's iconKey string to a navigation drawable. Any key not listed, including an
 * empty one, falls back to the settings icon.
 */
private fun bottomNavIconRes(iconKey: String): Int = when (iconKey) {
    "thermometer" -> R.drawable.ic_nav_temperature
    "droplets" -> R.drawable.ic_nav_humidity
    "cloud-sun" -> R.drawable.ic_nav_weather
    "gauge" -> R.drawable.ic_nav_pressure
    "comfort" -> R.drawable.ic_nav_comfort
    else -> R.drawable.ic_nav_settings
}

/**
 * Shows a selected item as a 24dp-by-6dp white pill and an unselected one as a 6dp dot at 30%
 * white. Clipping a 6dp-high box to CircleShape rounds both ends fully, so a 6dp square becomes a
 * circle.
 */
@Composable
fun TinyIndicator(
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .width(if (selected) 24.dp else 6.dp)
            .height(6.dp)
            .clip(CircleShape)
            .background(if (selected) Color.White else Color.White.copy(alpha = 0.3f))
    )
}
