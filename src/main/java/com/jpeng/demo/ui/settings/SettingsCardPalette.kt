/*
 * Groups four colors, top, bottom, border and accentGlow, into one internal value.
 */
package com.jpeng.demo.ui.settings

import androidx.compose.ui.graphics.Color

internal data class SettingsCardPalette(
    val top: Color,
    val bottom: Color,
    val border: Color,
    val accentGlow: Color
)
