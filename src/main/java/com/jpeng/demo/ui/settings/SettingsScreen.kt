/*
 * Builds the settings screen in Jetpack Compose: a brand header with a pulsing version badge, one
 * card for each menu item in the UI state, and a footer card. SettingsScreenRoute collects
 * SettingsUiState from SettingsViewModel and turns a tapped item's iconKey into an action: it
 * opens a web page, a share sheet or an email draft. SettingsScreen itself is stateless and only
 * reports clicks through onItemClick, so it can be rendered with any state. The iconKey strings
 * link the route's click handling to settingsMenuIconRes, so a new key has to be added in both
 * places.
 */
package com.jpeng.demo.ui.settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jpeng.demo.R
import com.jpeng.demo.constants.AppConstant
import com.jpeng.demo.ui.common.AppScreenPreview
import com.wm.common.privacy.WebActivity

@Composable
fun SettingsScreenRoute(
    model: SettingsViewModel = viewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new SettingsUiState recomposes the screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Both titles are resolved here, during composition, because stringResource is composable and
    // cannot be called inside the click lambda below.
    val privacyPolicy = stringResource(R.string.settings_menu_privacy_policy)
    val termsOfService = stringResource(R.string.settings_menu_terms_of_service)

    // A key that matches none of the four branches falls through the when and does nothing on tap.
    SettingsScreen(
        uiState = uiState,
        onItemClick = { item ->
            when (item.iconKey) {
                "terms" -> openPolicyPage(context, termsOfService, AppConstant.TERM_OF_USE)
                "privacy" -> openPolicyPage(context, privacyPolicy, AppConstant.PRIVACY_POLICY)
                "share" -> openShareSheet(context)
                "feedback" -> openFeedbackEmail(context)
            }
        }
    )
}

@Composable
internal fun SettingsScreen(
    uiState: SettingsUiState,
    onItemClick: (SettingsMenuItem) -> Unit
) {
    // Scroll comes before padding in the chain, so the 20dp and 6dp padding sits inside the
    // scrolling content rather than around the viewport.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // widthIn caps the width and fillMaxWidth then takes all of it up to that cap. On a
        // 400dp-wide screen the 40dp of horizontal padding leaves exactly 360dp. On a 600dp tablet
        // the column stays at 360dp and is centred by the parent.
        Column(
            modifier = Modifier.widthIn(max = 360.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SettingsBrandHeader(version = uiState.version)

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Cards appear in the order of uiState.menuItems, and an empty list simply leaves
                // the gap between header and footer.
                uiState.menuItems.forEach { item ->
                    SettingsMenuCard(
                        item = item,
                        onClick = { onItemClick(item) }
                    )
                }
            }

            SettingsFooterCard()
        }
    }
}

@Composable
private fun SettingsBrandHeader(version: String) {
    // Both animations run on this one transition with the same 1400ms tween, easing and Restart
    // mode, so scale and fade stay in step. Each cycle the dot's halo grows from 1x to 2.8x while
    // fading from 0.35 alpha to invisible, then jumps back.
    val livePulse = rememberInfiniteTransition(label = "version-dot")
    val pulseScale by livePulse.animateFloat(
        initialValue = 1f,
        targetValue = 2.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1400, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "pulse-scale"
    )
    val pulseAlpha by livePulse.animateFloat(
        initialValue = 0.35f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1400, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "pulse-alpha"
    )

    // Shows the icon tile, the title, the subtitle and the version pill stacked and centred 8dp
    // apart.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 76dp outer box is larger than the 58dp tile, which leaves room for the 18dp shadow
        // around it.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(76.dp),
            contentAlignment = Alignment.Center
        ) {
            // The shadow is applied before clip and with clip = false, so it draws outside the
            // rounded shape. Clipping first would cut the shadow off.
            Box(
                modifier = Modifier
                    .size(58.dp)
                    .shadow(
                        elevation = 18.dp,
                        shape = RoundedCornerShape(18.dp),
                        ambientColor = Color.Black.copy(alpha = 0.35f),
                        spotColor = Color.Black.copy(alpha = 0.35f),
                        clip = false
                    )
                    .clip(RoundedCornerShape(18.dp))
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color.White.copy(alpha = 0.12f),
                                Color.White.copy(alpha = 0.06f)
                            )
                        )
                    )
                    .border(1.dp, Color.White.copy(alpha = 0.25f), RoundedCornerShape(18.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Box children draw in order: the image first, then a diagonal sheen over the
                // whole tile, then an 18dp highlight along the top edge.
                Image(
                    painter = painterResource(R.drawable.ic_setting_launcher),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color.White.copy(alpha = 0.20f),
                                    Color.Transparent
                                )
                            )
                        )
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(18.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.White.copy(alpha = 0.14f),
                                    Color.Transparent
                                )
                            )
                        )
                )
            }
        }

        Text(
            text = stringResource(R.string.settings_brand_title),
            color = Color.White,
            style = MaterialTheme.typography.headlineMedium.copy(
                fontSize = 25.sp,
                fontWeight = FontWeight.Light
            )
        )
        Text(
            text = stringResource(R.string.settings_brand_subtitle),
            color = Color.White.copy(alpha = 0.62f),
            style = MaterialTheme.typography.labelSmall.copy(
                fontWeight = FontWeight.Light,
                letterSpacing = 1.7.sp
            )
        )

        Box(
            modifier = Modifier.padding(top = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            // matchParentSize sizes this box from the pill Row below without changing how the
            // parent is measured.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .blur(10.dp)
            )
            // The pill is clipped to a circle shape before its background and border, so both
            // follow the rounded ends.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color.White.copy(alpha = 0.12f),
                                Color.White.copy(alpha = 0.08f)
                            )
                        )
                    )
                    .border(1.dp, Color.White.copy(alpha = 0.25f), CircleShape)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 8dp box holds two dots of the same colour: a scaled, fading halo behind and
                // a fixed 6dp dot in front.
                Box(
                    modifier = Modifier.size(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The scale and alpha values are read inside the graphicsLayer block, so each
                    // animation frame only updates the layer and does not recompose. The scale
                    // spreads from the box centre, so at 2.8x the 8dp halo covers about 22.4dp.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .graphicsLayer {
                                scaleX = pulseScale
                                scaleY = pulseScale
                                alpha = pulseAlpha
                            }
                            .background(Color(0xFF34D399), CircleShape)
                    )
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .background(Color(0xFF34D399), CircleShape)
                    )
                }

                // The version string is passed as a format argument to the resource, so the
                // surrounding wording comes from resources and the value from the UI state.
                Text(
                    text = stringResource(R.string.settings_version_format, version),
                    color = Color.White.copy(alpha = 0.78f),
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.4.sp
                    )
                )
            }
        }
    }
}

@Composable
private fun SettingsMenuCard(
    item: SettingsMenuItem,
    onClick: () -> Unit
) {
    // One shape value is shared by shadow, clip and border, so their corners always match.
    val shape = RoundedCornerShape(12.dp)
    val palette = settingsCardPalette(item)

    // Every visible layer of the card lies under this clickable modifier, so a tap anywhere on the
    // card calls onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .shadow(
                elevation = 8.dp,
                shape = shape,
                ambientColor = Color.Black.copy(alpha = 0.24f),
                spotColor = Color.Black.copy(alpha = 0.24f),
                clip = false
            )
            .clip(shape)
            .background(
                brush = Brush.verticalGradient(colors = listOf(palette.top, palette.bottom))
            )
            .border(1.dp, palette.border, shape),
        contentAlignment = Alignment.TopStart
    ) {
        // Three overlay layers follow: a diagonal accent glow fading to transparent, a 32dp
        // highlight along the top, and a horizontal pass that lightens the left edge and darkens
        // the right.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            palette.accentGlow,
                            palette.accentGlow.copy(alpha = 0.06f),
                            Color.Transparent
                        )
                    )
                )
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.White.copy(alpha = 0.12f),
                            Color.Transparent
                        )
                    )
                )
        )
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color.White.copy(alpha = 0.03f),
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.08f)
                        )
                    )
                )
        )

        // SpaceBetween puts the icon and text group at the start and the chevron at the end,
        // whatever the label length.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon badge draws a blurred gradient copy of itself first to make a soft
                // glow, then the sharp clipped tile on top. Both use the item's accentStart and
                // accentEnd colours.
                Box(
                    modifier = Modifier.size(40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .blur(8.dp)
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        item.accentStart.copy(alpha = 0.32f),
                                        item.accentEnd.copy(alpha = 0.32f)
                                    )
                                ),
                                shape = RoundedCornerShape(10.dp)
                            )
                    )
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        item.accentStart.copy(alpha = 0.34f),
                                        item.accentEnd.copy(alpha = 0.34f)
                                    )
                                )
                            )
                            .border(1.dp, Color.White.copy(alpha = 0.28f), RoundedCornerShape(10.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon comes from settingsMenuIconRes, so a key with no mapping still
                        // shows the fallback drawable.
                        Icon(
                            painter = painterResource(settingsMenuIconRes(item.iconKey)),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp),
                            tint = Color.White
                        )
                    }
                }

                // The label and the subtitle are both resource IDs on the item, resolved here at
                // composition time.
                Column(
                    verticalArrangement = Arrangement.spacedBy(1.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(item.labelRes),
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    Text(
                        text = stringResource(item.subtitleRes),
                        color = Color.White.copy(alpha = 0.44f),
                        style = MaterialTheme.typography.bodySmall.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Light,
                            letterSpacing = 0.1.sp,
                            lineHeight = 11.sp
                        )
                    )
                }
            }

            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.08f))
                    .border(1.dp, Color.White.copy(alpha = 0.18f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_settings_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = Color.White.copy(alpha = 0.52f)
                )
            }
        }
    }
}

// Every menu item currently shares the same card palette.
private fun settingsCardPalette(item: SettingsMenuItem): SettingsCardPalette {
    // A new SettingsCardPalette is built on every call. Its top and bottom feed the card's
    // vertical gradient, accentGlow its diagonal overlay, and border its 1dp outline.
    return SettingsCardPalette(
        top = Color(0xFF42506F),
        bottom = Color(0xFF313C59),
        accentGlow = Color(0x8E8292AF),
        border = Color(0x334F6F95)
    )
}

@Composable
private fun SettingsFooterCard() {
    val shape = RoundedCornerShape(12.dp)
    // Uses the same shadow-then-clip order as the menu cards but with a lighter 0.18 shadow and a
    // fainter fill.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp,
                shape = shape,
                ambientColor = Color.Black.copy(alpha = 0.18f),
                spotColor = Color.Black.copy(alpha = 0.18f),
                clip = false
            )
            .clip(shape)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0.05f),
                        Color.White.copy(alpha = 0.02f)
                    )
                )
            )
            .border(1.dp, Color.White.copy(alpha = 0.18f), shape),
        contentAlignment = Alignment.TopStart
    ) {
        // The top-edge highlight is drawn first and the text column after it, so the text sits
        // above the sheen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(34.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.White.copy(alpha = 0.08f),
                            Color.Transparent
                        )
                    )
                )
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.settings_footer_copyright),
                color = Color.White.copy(alpha = 0.64f),
                style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 1.2.sp
                )
            )
            Text(
                text = stringResource(R.string.settings_footer_tagline),
                color = Color.White.copy(alpha = 0.36f),
                style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Light,
                    letterSpacing = 0.4.sp
                )
            )
        }
    }
}

/**
 * Each of the four keys handled in SettingsScreenRoute maps to its own drawable. Any other key
 * falls back to the share icon rather than failing.
 */
private fun settingsMenuIconRes(key: String): Int = when (key) {
    "share" -> R.drawable.ic_settings_share_2
    "terms" -> R.drawable.ic_settings_file_text
    "privacy" -> R.drawable.ic_settings_shield
    "feedback" -> R.drawable.ic_settings_message_square
    else -> R.drawable.ic_settings_share_2
}

/**
 * Sends the page URL and title to WebActivity as plain string extras "webUrl" and "title".
 * Renaming either key here needs the same change where the extras are read.
 */
private fun openPolicyPage(
    context: Context,
    title: String,
    url: String
) {
    // The context comes from LocalContext in the route, and no task flag is added here, unlike the
    // share and feedback helpers.
    context.startActivity(
        Intent(context, WebActivity::class.java).apply {
            putExtra("webUrl", url)
            putExtra("title", title)
        }
    )
}

private fun openShareSheet(context: Context) {
    val subject = context.getString(R.string.app_name)
    // The share text is the settings_share_link format filled with a fixed package-name string, so
    // the link does not follow the running app's actual ID.
    val shareText = context.getString(R.string.settings_share_link, "com.example.app")
    // ACTION_SEND with text/plain lets any app that accepts plain text receive the subject and
    // body extras.
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, shareText)
    }
    // The chooser reuses the app name as its title and shows the picker each time, instead of a
    // remembered default app.
    val chooserIntent = Intent.createChooser(shareIntent, subject)
    // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK. An
    // Activity context launches into its own task without it.
    if (context !is Activity) {
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(chooserIntent)
}

private fun openFeedbackEmail(context: Context) {
    // The subject nests two resources: the app name is inserted into the settings_feedback_subject
    // format.
    val subject = context.getString(
        R.string.settings_feedback_subject,
        context.getString(R.string.app_name)
    )
    // If no installed app handles the mailto intent, ActivityNotFoundException is caught and the
    // tap has no visible effect.
    try {
        context.startActivity(
            Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a mailto URI limits the handlers to email clients, unlike the
                // ACTION_SEND used for sharing.
                data = Uri.parse("mailto:feedback@mail.example")
                putExtra(Intent.EXTRA_SUBJECT, subject)
                // FLAG_ACTIVITY_NEW_TASK is added whatever kind of context is passed, unlike
                // openShareSheet, which checks for an Activity first.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    } catch (e: ActivityNotFoundException) {
    }
}

@Preview
@Composable
private fun SettingsScreenPreview() {
    // The preview goes through SettingsScreenRoute, so it uses the default viewModel() and the
    // view model's own initial state rather than a hand-built SettingsUiState.
    AppScreenPreview {
        SettingsScreenRoute()
    }
}
