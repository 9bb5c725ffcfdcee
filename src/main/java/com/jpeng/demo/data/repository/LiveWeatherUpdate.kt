/*
 * Pairs a WeatherBundle with a city name and country code in one immutable value.
 */
package com.jpeng.demo.data.repository

import com.jpeng.demo.data.model.WeatherBundle

data class LiveWeatherUpdate(
    val cityName: String,
    val countryCode: String,
    val bundle: WeatherBundle,
)
