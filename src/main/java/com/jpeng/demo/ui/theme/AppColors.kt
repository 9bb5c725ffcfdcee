/*
 * Holds fixed ARGB colors for the night background gradient, the translucent glass layers and two
 * sky accents.
 */
package com.jpeng.demo.ui.theme

import androidx.compose.ui.graphics.Color

/** 页面使用的核心半透明玻璃色与背景渐变色。 */
object AppColors {
    val NightTop = Color(0xFF0B1120)
    val NightMiddle = Color(0xFF172033)
    val NightBottom = Color(0xFF111827)

    /**
     * The high byte is alpha, so these whites are partly transparent.
     */
    val GlassWhite = Color(0x26FFFFFF)
    val GlassWhiteStrong = Color(0x33FFFFFF)
    val GlassBorder = Color(0x4DFFFFFF)
    val GlassHighlight = Color(0x24FFFFFF)

    val SkyBlue = Color(0xFF60A5FA)
    val SkyPurple = Color(0xFF8B5CF6)
}
