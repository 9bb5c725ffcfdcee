/*
 * Immutable per-city snapshot with a numeric id and a current-location flag; being a data class,
 * equality and copy cover all seven fields.
 */
package com.jpeng.demo.data.model

data class CitySummary(
    val id: Int,
    val name: String,
    val country: String,
    val temperature: Int,
    val weather: String,
    val aqi: Int,
    val isCurrentLocation: Boolean
) {
    companion object {
        /**
         * Shared default instance with id 0, filled with concrete sample values and marked as the
         * current location.
         */
        val EMPTY = CitySummary(
            id = 0,
            name = "Beijing",
            country = "CN",
            temperature = 13,
            weather = "Partly Cloudy",
            aqi = 55,
            isCurrentLocation = true
        )
    }
}
