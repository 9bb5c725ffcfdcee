/*
 * Holds in-memory sample weather data: hand-written forecast bundles for five tracked cities keyed
 * by id, a catalogue of twenty addable cities, a generator that builds a bundle from an addable
 * city's few summary values, and a fixed set of life-index tiles. Everything is a read-only value
 * inside one singleton object, so nothing is fetched, cached or changed at run time. Callers pair
 * the `cities` ids with `weatherByCity` keys and pass entries of `availableCities` to
 * `bundleForAvailableCity`. The generator emits a smaller set of icon keys than the hand-written
 * bundles, so code that draws icons must accept both sets.
 */
package com.jpeng.demo.data.repository

import androidx.compose.ui.graphics.Color
import com.jpeng.demo.R
import com.jpeng.demo.data.model.AvailableCity
import com.jpeng.demo.data.model.CitySummary
import com.jpeng.demo.data.model.CurrentWeather
import com.jpeng.demo.data.model.DailyForecast
import com.jpeng.demo.data.model.HourlyForecast
import com.jpeng.demo.data.model.LifeIndexItem
import com.jpeng.demo.data.model.WeatherBundle

/**
 * Kotlin builds a singleton object once, on its first access, so every list and map below is
 * created a single time and shared by all callers.
 */
object SampleWeatherData {
    /**
     * Builds a full bundle from only the city's name, country, temperature, condition text and
     * aqi. Humidity, pressure, wind, visibility, UV index, sunrise and sunset are the same
     * constants for every generated city. For example, Paris (14, "Sunny", 32) gets current 14.2,
     * feels-like 13.6, icon "sunny" and aqi 32.
     */
    fun bundleForAvailableCity(city: AvailableCity): WeatherBundle {
        val condition = city.weather
        // The checks run top to bottom and the first match wins, so their order decides the icon.
        // Conditions that match none of them, such as "Hot" (Bangkok) or "Cold" (Toronto,
        // Chicago), fall to the else branch and get "partly-cloudy".
        val icon = when {
            // "Clear" also maps to "sunny", so Dubai and Madrid get the same icon as Paris.
            condition.contains("sun", ignoreCase = true) || condition.contains("clear", ignoreCase = true) -> "sunny"
            condition.contains("rain", ignoreCase = true) -> "rain"
            // This check must stay above the "cloud" check, because "Partly Cloudy" also contains
            // "cloud" and would otherwise become "cloudy".
            condition.contains("partly", ignoreCase = true) -> "partly-cloudy"
            condition.contains("cloud", ignoreCase = true) -> "cloudy"
            // "Humid" conditions (Singapore, Mumbai, Hong Kong) are shown with the "mist" icon.
            condition.contains("humid", ignoreCase = true) -> "mist"
            // Substring matching lets "Foggy" (San Francisco) hit this branch.
            condition.contains("fog", ignoreCase = true) -> "fog"
            else -> "partly-cloudy"
        }
        // The base is a whole number, so only the current temperature and feels-like become
        // fractional, through the +0.2 and -0.4 offsets. Hourly and daily temperatures stay whole
        // numbers.
        val base = city.temperature
        // There is one offset per generated hour, so the hourly curve runs base, +2, +3 and back
        // down to -3. If the hour count grows past the list, getOrElse gives the extra hours an
        // offset of 0.
        val hourlyOffsets = listOf(0, 2, 3, 2, 1, 0, -1, -2, -3, -3, -2, -1)
        // The labels are fixed text, not taken from a calendar. The daily builder indexes this
        // list directly, so the day count cannot exceed its nine entries without an index error.
        val dailyLabels = listOf("Today", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun", "Mon", "Tue")
        // Hourly times start at "Now" and then run (14 + index) mod 24, so index 1 is "15:00",
        // index 10 wraps to "00:00" and index 11 is "01:00". Rain chances fall from 65 to 32
        // hourly and from 70 to 38 daily. Cloudy chances rise from 15 to 26 hourly and from 20 to
        // 36 daily. Other icons get 0 hourly but 0 to 16 daily. Daily highs cycle through base+2,
        // +3 and +4, and lows alternate between base-4 and base-3, so Paris gets highs 16, 17, 18,
        // 16 and lows 10, 11, 10.
        return WeatherBundle(
            current = CurrentWeather(
                city = city.name,
                country = city.country,
                temperature = base + 0.2,
                feelsLike = base - 0.4,
                weather = condition,
                icon = icon,
                humidity = 68,
                pressure = 1012,
                windSpeed = 3.1,
                visibility = 12,
                uvIndex = 3,
                sunrise = "06:40",
                sunset = "18:20",
                aqi = city.aqi,
            ),
            hourly = List(12) { index ->
                HourlyForecast(
                    time = if (index == 0) "Now" else "%02d:00".format((14 + index) % 24),
                    temperature = base + hourlyOffsets.getOrElse(index) { 0 },
                    icon = icon,
                    precipitationProbability = when (icon) {
                        "rain" -> 65 - index * 3
                        "cloudy" -> 15 + index
                        else -> 0
                    },
                )
            },
            daily = List(9) { index ->
                DailyForecast(
                    day = dailyLabels[index],
                    high = base + 2 + index % 3,
                    low = base - 4 + index % 2,
                    icon = icon,
                    precipitationProbability = when (icon) {
                        "rain" -> 70 - index * 4
                        "cloudy" -> 20 + index * 2
                        else -> index * 2
                    },
                    weather = condition,
                )
            },
        )
    }

    /**
     * The ids 1 to 5 are the keys used in `weatherByCity`, so adding a city here needs a matching
     * map entry for the lookup to find a bundle. The final argument is true only for Beijing.
     * Summary temperatures are whole numbers, while the matching bundles carry fractional current
     * temperatures (13 against 13.3 for Beijing).
     */
    val cities = listOf(
        CitySummary(1, "Beijing", "CN", 13, "Partly Cloudy", 85, true),
        CitySummary(2, "Shanghai", "CN", 18, "Sunny", 42, false),
        CitySummary(3, "New York", "US", 8, "Rainy", 35, false),
        CitySummary(4, "London", "UK", 12, "Cloudy", 28, false),
        CitySummary(5, "Tokyo", "JP", 15, "Partly Cloudy", 48, false),
    )

    /**
     * Each entry feeds `bundleForAvailableCity`. Its condition text decides the icon through the
     * substring rules above, so a new condition word that matches no rule falls back to
     * "partly-cloudy".
     */
    val availableCities = listOf(
        AvailableCity("Paris", "FR", 14, "Sunny", 32),
        AvailableCity("Sydney", "AU", 22, "Partly Cloudy", 25),
        AvailableCity("Dubai", "AE", 28, "Clear", 68),
        AvailableCity("Singapore", "SG", 30, "Humid", 45),
        AvailableCity("Berlin", "DE", 10, "Cloudy", 30),
        AvailableCity("Rome", "IT", 16, "Sunny", 38),
        AvailableCity("Madrid", "ES", 18, "Clear", 35),
        AvailableCity("Amsterdam", "NL", 12, "Rainy", 28),
        AvailableCity("Seoul", "KR", 14, "Partly Cloudy", 52),
        AvailableCity("Bangkok", "TH", 32, "Hot", 78),
        AvailableCity("Mumbai", "IN", 28, "Humid", 152),
        AvailableCity("Toronto", "CA", 6, "Cold", 22),
        AvailableCity("Los Angeles", "US", 20, "Sunny", 48),
        AvailableCity("San Francisco", "US", 16, "Foggy", 35),
        AvailableCity("Chicago", "US", 4, "Cold", 30),
        AvailableCity("Boston", "US", 6, "Cloudy", 28),
        AvailableCity("Vancouver", "CA", 10, "Rainy", 20),
        AvailableCity("Melbourne", "AU", 18, "Sunny", 22),
        AvailableCity("Hong Kong", "HK", 22, "Humid", 62),
        AvailableCity("Osaka", "JP", 16, "Cloudy", 42),
    )

    /**
     * The list lengths differ between cities: Beijing has 16 hourly and 14 daily entries, New York
     * has 10 days, Tokyo has 11 days, and the others have 12 hours and 9 days. Readers of these
     * lists must not assume a fixed size. The hand-written entries also use icon keys the
     * generator never produces, such as drizzle, thunderstorm, snow, snowflake, hail, windy,
     * night-clear, night-cloudy, sunrise and sunset. Beijing's hourly list runs through most of
     * them in turn.
     */
    val weatherByCity: Map<Int, WeatherBundle> = mapOf(
        1 to WeatherBundle(
            current = CurrentWeather("Beijing", "CN", 13.3, 12.9, "Partly Cloudy", "partly-cloudy", 87, 1013, 3.5, 10, 2, "06:45", "18:30", 55),
            hourly = listOf(
                HourlyForecast("Now", 13, "sunny", 0),
                HourlyForecast("14:00", 16, "partly-cloudy", 5),
                HourlyForecast("15:00", 17, "cloudy", 15),
                HourlyForecast("16:00", 16, "drizzle", 35),
                HourlyForecast("17:00", 14, "rain", 80),
                HourlyForecast("18:00", 12, "thunderstorm", 75),
                HourlyForecast("19:00", 10, "snow", 60),
                HourlyForecast("20:00", 9, "snowflake", 55),
                HourlyForecast("21:00", 8, "hail", 50),
                HourlyForecast("22:00", 8, "fog", 5),
                HourlyForecast("23:00", 9, "mist", 10),
                HourlyForecast("00:00", 10, "windy", 0),
                HourlyForecast("01:00", 11, "night-clear", 0),
                HourlyForecast("02:00", 11, "night-cloudy", 15),
                HourlyForecast("03:00", 12, "sunrise", 0),
                HourlyForecast("04:00", 14, "sunset", 0),
            ),
            daily = listOf(
                DailyForecast("Today", 16, 9, "rain", 80, "Rainy"),
                DailyForecast("Tue", 18, 11, "partly-cloudy", 30, "Partly Cloudy"),
                DailyForecast("Wed", 20, 13, "sunny", 10, "Sunny"),
                DailyForecast("Thu", 19, 12, "cloudy", 20, "Cloudy"),
                DailyForecast("Fri", 17, 10, "drizzle", 45, "Drizzle"),
                DailyForecast("Sat", 12, 6, "thunderstorm", 85, "Thunderstorm"),
                DailyForecast("Sun", 8, 2, "snow", 70, "Snow"),
                DailyForecast("Mon", 7, 1, "snowflake", 65, "Heavy Snow"),
                DailyForecast("Tue", 6, 0, "hail", 55, "Hail"),
                DailyForecast("Wed", 10, 4, "fog", 5, "Foggy"),
                DailyForecast("Thu", 14, 8, "mist", 15, "Misty"),
                DailyForecast("Fri", 16, 10, "windy", 10, "Windy"),
                DailyForecast("Sat", 18, 12, "sunrise", 0, "Clear Morning"),
                DailyForecast("Sun", 17, 11, "sunset", 5, "Clear Evening"),
            ),
        ),
        2 to WeatherBundle(
            current = CurrentWeather("Shanghai", "CN", 18.2, 17.5, "Sunny", "sunny", 65, 1015, 2.8, 15, 5, "06:30", "18:45", 42),
            hourly = listOf(
                HourlyForecast("Now", 18, "sunny", 0),
                HourlyForecast("14:00", 20, "sunny", 0),
                HourlyForecast("15:00", 21, "sunny", 0),
                HourlyForecast("16:00", 20, "partly-cloudy", 5),
                HourlyForecast("17:00", 19, "partly-cloudy", 10),
                HourlyForecast("18:00", 18, "partly-cloudy", 5),
                HourlyForecast("19:00", 17, "night-clear", 0),
                HourlyForecast("20:00", 16, "night-clear", 0),
                HourlyForecast("21:00", 15, "night-clear", 0),
                HourlyForecast("22:00", 14, "night-clear", 0),
                HourlyForecast("23:00", 14, "night-clear", 0),
                HourlyForecast("00:00", 13, "night-clear", 0),
            ),
            daily = listOf(
                DailyForecast("Today", 21, 13, "sunny", 5, "Sunny"),
                DailyForecast("Tue", 22, 14, "sunny", 0, "Sunny"),
                DailyForecast("Wed", 23, 15, "partly-cloudy", 10, "Partly Cloudy"),
                DailyForecast("Thu", 21, 14, "cloudy", 20, "Cloudy"),
                DailyForecast("Fri", 20, 13, "night-clear", 0, "Clear Night"),
                DailyForecast("Sat", 19, 12, "night-cloudy", 15, "Cloudy Night"),
                DailyForecast("Sun", 20, 13, "sunny", 0, "Sunny"),
                DailyForecast("Mon", 22, 14, "fog", 5, "Foggy"),
                DailyForecast("Tue", 24, 16, "windy", 10, "Windy"),
            ),
        ),
        3 to WeatherBundle(
            current = CurrentWeather("New York", "US", 8.5, 6.2, "Rainy", "rain", 92, 1008, 5.2, 8, 1, "07:15", "18:20", 38),
            hourly = listOf(
                HourlyForecast("Now", 8, "rain", 85),
                HourlyForecast("14:00", 9, "rain", 90),
                HourlyForecast("15:00", 9, "rain", 85),
                HourlyForecast("16:00", 8, "rain", 75),
                HourlyForecast("17:00", 7, "cloudy", 45),
                HourlyForecast("18:00", 7, "cloudy", 30),
                HourlyForecast("19:00", 6, "partly-cloudy", 20),
                HourlyForecast("20:00", 6, "partly-cloudy", 15),
                HourlyForecast("21:00", 5, "night-clear", 10),
                HourlyForecast("22:00", 5, "night-clear", 5),
                HourlyForecast("23:00", 4, "night-clear", 0),
                HourlyForecast("00:00", 4, "night-clear", 0),
            ),
            daily = listOf(
                DailyForecast("Today", 9, 4, "rain", 90, "Rainy"),
                DailyForecast("Tue", 11, 5, "cloudy", 40, "Cloudy"),
                DailyForecast("Wed", 13, 6, "partly-cloudy", 20, "Partly Cloudy"),
                DailyForecast("Thu", 14, 7, "sunny", 10, "Sunny"),
                DailyForecast("Fri", 10, 3, "drizzle", 55, "Drizzle"),
                DailyForecast("Sat", 5, -1, "snow", 75, "Snow"),
                DailyForecast("Sun", 3, -3, "hail", 60, "Hail"),
                DailyForecast("Mon", 8, 2, "mist", 20, "Misty"),
                DailyForecast("Tue", 12, 6, "sunrise", 0, "Clear Morning"),
                DailyForecast("Wed", 14, 8, "sunset", 5, "Clear Evening"),
            ),
        ),
        4 to WeatherBundle(
            current = CurrentWeather("London", "UK", 12.1, 11.3, "Cloudy", "cloudy", 78, 1012, 4.1, 12, 2, "07:30", "18:10", 45),
            hourly = listOf(
                HourlyForecast("Now", 12, "cloudy", 15),
                HourlyForecast("14:00", 13, "cloudy", 20),
                HourlyForecast("15:00", 13, "cloudy", 25),
                HourlyForecast("16:00", 12, "drizzle", 40),
                HourlyForecast("17:00", 12, "drizzle", 35),
                HourlyForecast("18:00", 11, "cloudy", 20),
                HourlyForecast("19:00", 11, "cloudy", 15),
                HourlyForecast("20:00", 10, "partly-cloudy", 10),
                HourlyForecast("21:00", 10, "partly-cloudy", 5),
                HourlyForecast("22:00", 9, "night-clear", 0),
                HourlyForecast("23:00", 9, "night-clear", 0),
                HourlyForecast("00:00", 8, "night-clear", 0),
            ),
            daily = listOf(
                DailyForecast("Today", 13, 8, "cloudy", 40, "Cloudy"),
                DailyForecast("Tue", 14, 9, "partly-cloudy", 25, "Partly Cloudy"),
                DailyForecast("Wed", 15, 10, "rain", 70, "Rainy"),
                DailyForecast("Thu", 11, 6, "thunderstorm", 80, "Thunderstorm"),
                DailyForecast("Fri", 9, 4, "snowflake", 65, "Heavy Snow"),
                DailyForecast("Sat", 12, 7, "fog", 10, "Foggy"),
                DailyForecast("Sun", 16, 10, "windy", 15, "Windy"),
                DailyForecast("Mon", 18, 12, "night-clear", 0, "Clear Night"),
                DailyForecast("Tue", 17, 11, "night-cloudy", 20, "Cloudy Night"),
            ),
        ),
        5 to WeatherBundle(
            current = CurrentWeather("Tokyo", "JP", 15.8, 15.2, "Partly Cloudy", "partly-cloudy", 70, 1016, 3.2, 14, 4, "06:20", "18:35", 48),
            hourly = listOf(
                HourlyForecast("Now", 15, "partly-cloudy", 10),
                HourlyForecast("14:00", 17, "partly-cloudy", 15),
                HourlyForecast("15:00", 18, "cloudy", 20),
                HourlyForecast("16:00", 17, "cloudy", 25),
                HourlyForecast("17:00", 16, "partly-cloudy", 20),
                HourlyForecast("18:00", 15, "partly-cloudy", 15),
                HourlyForecast("19:00", 14, "night-clear", 5),
                HourlyForecast("20:00", 13, "night-clear", 0),
                HourlyForecast("21:00", 12, "night-clear", 0),
                HourlyForecast("22:00", 12, "night-clear", 0),
                HourlyForecast("23:00", 11, "night-clear", 0),
                HourlyForecast("00:00", 11, "night-clear", 0),
            ),
            daily = listOf(
                DailyForecast("Today", 18, 11, "partly-cloudy", 25, "Partly Cloudy"),
                DailyForecast("Tue", 19, 12, "sunny", 10, "Sunny"),
                DailyForecast("Wed", 20, 13, "cloudy", 30, "Cloudy"),
                DailyForecast("Thu", 16, 10, "drizzle", 50, "Drizzle"),
                DailyForecast("Fri", 14, 8, "rain", 75, "Rainy"),
                DailyForecast("Sat", 10, 4, "thunderstorm", 85, "Thunderstorm"),
                DailyForecast("Sun", 6, 0, "snow", 70, "Snow"),
                DailyForecast("Mon", 5, -1, "hail", 60, "Hail"),
                DailyForecast("Tue", 8, 2, "mist", 15, "Misty"),
                DailyForecast("Wed", 12, 6, "sunrise", 0, "Clear Morning"),
                DailyForecast("Thu", 15, 9, "sunset", 5, "Clear Evening"),
            ),
        ),
    )

    /**
     * Nine fixed tiles, each holding a title string resource, a status string resource, an opaque
     * ARGB colour (alpha 0xFF) and an icon key. They are the same for every city and do not read
     * any forecast value.
     */
    val lifeIndex = listOf(
        LifeIndexItem(R.string.life_index_title_clothing, R.string.status_cool, Color(0xFF62B5FF), "shirt"),
        LifeIndexItem(R.string.life_index_title_uv_protection, R.string.status_low, Color(0xFFFFAD45), "uv"),
        LifeIndexItem(R.string.life_index_title_car_wash, R.string.status_not_ok, Color(0xFF6FD8F8), "car"),
        LifeIndexItem(R.string.life_index_title_flu_risk, R.string.status_moderate, Color(0xFFFF7488), "activity"),
        LifeIndexItem(R.string.life_index_title_outdoor, R.string.status_fair, Color(0xFF69D77B), "users"),
        LifeIndexItem(R.string.life_index_title_fishing, R.string.status_good, Color(0xFF4FD7C7), "fish"),
        LifeIndexItem(R.string.life_index_title_allergy, R.string.status_low, Color(0xFFFF79BE), "allergy"),
        LifeIndexItem(R.string.life_index_title_umbrella, R.string.status_needed, Color(0xFF8892FF), "umbrella"),
        LifeIndexItem(R.string.life_index_title_traffic, R.string.status_fair, Color(0xFFFFD35D), "traffic"),
    )
}
