/*
 * Groups four colors, named start, middle, end and shadow, as one immutable value.
 */
package com.jpeng.demo.ui.comfort

import androidx.compose.ui.graphics.Color

internal data class ComfortBarPalette(
    val start: Color,
    val middle: Color,
    val end: Color,
    val shadow: Color,
)
