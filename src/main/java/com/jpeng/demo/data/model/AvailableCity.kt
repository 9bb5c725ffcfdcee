/*
 * Immutable value holding one city's name, country, whole-number temperature, weather text and
 * AQI.
 */
package com.jpeng.demo.data.model

data class AvailableCity(
    val name: String,
    val country: String,
    val temperature: Int,
    val weather: String,
    val aqi: Int
)
