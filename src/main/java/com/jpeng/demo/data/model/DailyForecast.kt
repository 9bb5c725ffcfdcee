/*
 * One day's forecast with whole-number high and low, icon key, precipitation probability and
 * weather text.
 */
package com.jpeng.demo.data.model

data class DailyForecast(
    val day: String,
    val high: Int,
    val low: Int,
    val icon: String,
    val precipitationProbability: Int,
    val weather: String
)
