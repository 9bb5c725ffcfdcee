/*
 * Pairs two Int references for title and value with a Compose Color accent and a string icon key.
 */
package com.jpeng.demo.data.model

import androidx.compose.ui.graphics.Color

data class LifeIndexItem(
    val titleRes: Int,
    val valueRes: Int,
    val accent: Color,
    val iconKey: String
)
