/*
 * Immutable current conditions for one city; temperature, feels-like and wind speed are Double,
 * while sunrise and sunset are held as strings.
 */
package com.jpeng.demo.data.model

data class CurrentWeather(
    val city: String,
    val country: String,
    val temperature: Double,
    val feelsLike: Double,
    val weather: String,
    val icon: String,
    val humidity: Int,
    val pressure: Int,
    val windSpeed: Double,
    val visibility: Int,
    val uvIndex: Int,
    val sunrise: String,
    val sunset: String,
    val aqi: Int
)
