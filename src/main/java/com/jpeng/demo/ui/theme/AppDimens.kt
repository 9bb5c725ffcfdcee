/*
 * Fixed heights of the top bar and bottom navigation space.
 */
package com.jpeng.demo.ui.theme

import androidx.compose.ui.unit.dp

object AppDimens {
    val TopBarTotalHeight = 74.dp
    val BottomNavSpace = 112.dp
}
