/*
 * Bundles one background brush, six colors, an integer shadow elevation and an active flag into a
 * single immutable value.
 */
package com.jpeng.demo.ui.comfort

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal data class ComfortBarStyle(
    val background: Brush,
    val borderColor: Color,
    val innerBorderColor: Color,
    val shadowColor: Color,
    val highlightColor: Color,
    val bottomShadeColor: Color,
    val textColor: Color,
    val shadowElevation: Int,
    val active: Boolean,
)
