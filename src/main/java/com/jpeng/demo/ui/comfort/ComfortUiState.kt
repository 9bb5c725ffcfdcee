/*
 * Holds temperature, humidity, comfort index and description resource, with defaults shown before
 * any data arrives.
 */
package com.jpeng.demo.ui.comfort

import com.jpeng.demo.R

data class ComfortUiState(
    val temperature: Double = 13.3,
    val humidity: Int = 87,
    val comfortIndex: Int = 40,
    val comfortDescriptionRes: Int = R.string.ssd_7,
)
