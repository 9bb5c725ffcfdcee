/*
 * Builds the app's Material 3 theme from a light-weight sans-serif typography scale and a dark
 * color scheme based on AppColors. TemperatureTheme hands both to MaterialTheme, so any composable
 * it wraps reads them through MaterialTheme.
 */
package com.jpeng.demo.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Each style's line height is a few sp above its font size, for example 32 sp text on 38 sp lines.
 * Only headlineLarge and labelSmall set letter spacing, and only titleMedium and labelSmall use
 * medium weight.
 */
private val AppTypography = Typography(
    headlineLarge = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Light, fontFamily = FontFamily.SansSerif, letterSpacing = 0.2.sp, lineHeight = 38.sp),
    headlineMedium = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Light, fontFamily = FontFamily.SansSerif, lineHeight = 34.sp),
    titleLarge = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Light, fontFamily = FontFamily.SansSerif, lineHeight = 30.sp),
    titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif, lineHeight = 22.sp),
    bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Light, fontFamily = FontFamily.SansSerif, lineHeight = 22.sp),
    bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Light, fontFamily = FontFamily.SansSerif, lineHeight = 20.sp),
    bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Light, fontFamily = FontFamily.SansSerif, lineHeight = 16.sp),
    labelSmall = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif, letterSpacing = 0.5.sp, lineHeight = 14.sp),
)

/**
 * Surfaces are transparent, so backgrounds drawn behind Material containers show through. Content
 * is white on every role except primary, which is white with black content on it.
 */
private val DarkScheme = darkColorScheme(
    primary = Color.White,
    onPrimary = Color.Black,
    background = AppColors.NightBottom,
    onBackground = Color.White,
    surface = Color.Transparent,
    onSurface = Color.White,
)

/**
 * Passes the scheme and typography above to MaterialTheme together with the wrapped content.
 */
@Composable
fun TemperatureTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = DarkScheme,
        typography = AppTypography,
        content = content,
    )
}
