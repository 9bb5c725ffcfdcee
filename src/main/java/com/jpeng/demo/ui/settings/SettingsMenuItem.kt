/*
 * One settings menu entry: string resource ids, two accent colors, an icon key.
 */
package com.jpeng.demo.ui.settings

import androidx.compose.ui.graphics.Color

data class SettingsMenuItem(
    val labelRes: Int,
    val subtitleRes: Int,
    val accentStart: Color,
    val accentEnd: Color,
    val iconKey: String
)
