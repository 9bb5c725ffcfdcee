/*
 * Groups current conditions with hourly and daily forecast lists into one immutable value.
 */
package com.jpeng.demo.data.model

data class WeatherBundle(
    val current: CurrentWeather,
    val hourly: List<HourlyForecast>,
    val daily: List<DailyForecast>,
)
