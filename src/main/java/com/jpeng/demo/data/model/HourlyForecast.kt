/*
 * One hour's forecast entry with a time string, whole-number temperature, icon key and
 * precipitation probability.
 */
package com.jpeng.demo.data.model

data class HourlyForecast(
    val time: String,
    val temperature: Int,
    val icon: String,
    val precipitationProbability: Int
)
