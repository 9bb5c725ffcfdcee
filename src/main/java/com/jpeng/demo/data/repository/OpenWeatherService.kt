/*
 * Fetches the current weather for a coordinate pair over HTTP and turns it into a full
 * WeatherBundle, with the hourly and daily forecasts built from that one reading.
 * fetchCurrentLocationWeather does the blocking request on the IO dispatcher and passes the body
 * to parseWeatherUpdate. That parser reads each JSON field and takes any missing one from the
 * caller's fallback city and bundle, then asks the builder helpers for forecast rows. Those rows
 * use fixed offset patterns plus the icon and precipitation helpers. A single OkHttpClient and two
 * US-locale formatters are shared by every call.
 */
package com.jpeng.demo.data.repository

import com.jpeng.demo.data.model.CitySummary
import com.jpeng.demo.data.model.CurrentWeather
import com.jpeng.demo.data.model.DailyForecast
import com.jpeng.demo.data.model.HourlyForecast
import com.jpeng.demo.data.model.WeatherBundle
import com.lz.ad.log.ZLog
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object OpenWeatherService {
    /**
     * One key is picked at random for each request, so calls are spread across the list.
     */
    private val apiKeys = listOf(
        "YOUR_OPENWEATHER_API_KEY_1",
        "YOUR_OPENWEATHER_API_KEY_2",
        "YOUR_OPENWEATHER_API_KEY_3",
        "YOUR_OPENWEATHER_API_KEY_4",
        "YOUR_OPENWEATHER_API_KEY_5",
        "YOUR_OPENWEATHER_API_KEY_6",
        "YOUR_OPENWEATHER_API_KEY_7",
        "YOUR_OPENWEATHER_API_KEY_8",
        "YOUR_OPENWEATHER_API_KEY_9",
        "YOUR_OPENWEATHER_API_KEY_10"
    )
    /**
     * The server's base URL; the JVM system property openweather.baseUrl points it elsewhere, such
     * as at the stand-in server in stubs/server.
     */
    private val baseUrl: String
        get() = System.getProperty("openweather.baseUrl", "https://api.openweathermap.org")
    /**
     * One client is reused for every request so its connection pool is shared.
     */
    private val client = OkHttpClient()
    private val hourFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
    /**
     * With Locale.US, "EEE" yields English short day names such as "Mon".
     */
    private val dayFormatter = DateTimeFormatter.ofPattern("EEE", Locale.US)

    suspend fun fetchCurrentLocationWeather(
        latitude: Double,
        longitude: Double,
        fallbackCity: CitySummary,
        fallbackBundle: WeatherBundle
    ): LiveWeatherUpdate = withContext(Dispatchers.IO) {
        // The coordinates go into the query as plain Double strings, for example 51.5 becomes
        // "lat=51.5".
        val url = "$baseUrl/data/2.5/weather?lat=$latitude&lon=$longitude&appid=${apiKeys.random()}"
        // The API key is left out of the log
        ZLog.d("准备获取天气信息...%s",url.substringBefore("&appid="))
        val request =
            Request.Builder()
                .url(url)
                .build()

        // execute() blocks, which is why the call runs inside withContext(Dispatchers.IO). use
        // closes the response even when one of the checks below throws.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Weather request failed with code ${response.code}")
            }

            // A missing body becomes an empty string, so the check below handles both cases with
            // one IOException.
            val body = response.body?.string().orEmpty()
            if (body.isBlank()) {
                throw IOException("Weather response body is empty")
            }

            parseWeatherUpdate(
                jsonString = body,
                fallbackCity = fallbackCity,
                fallbackBundle = fallbackBundle
            )
        }
    }

    private fun parseWeatherUpdate(
        jsonString: String,
        fallbackCity: CitySummary,
        fallbackBundle: WeatherBundle
    ): LiveWeatherUpdate {
        ZLog.d("获取天气信息成功...%s",jsonString)
        // Malformed JSON makes this constructor throw, and the exception reaches the caller of
        // fetchCurrentLocationWeather.
        val root = JSONObject(jsonString)
        val main = root.optJSONObject("main") ?: JSONObject()
        val wind = root.optJSONObject("wind") ?: JSONObject()
        val sys = root.optJSONObject("sys") ?: JSONObject()
        val weatherArray = root.optJSONArray("weather")
        // Only the first entry of the weather array is read; when the array is absent or empty, an
        // empty object leaves the icon and text to their fallbacks.
        val weather = weatherArray?.optJSONObject(0) ?: JSONObject()
        // timezone is the shift from UTC in seconds, so 3600 gives +01:00. All local times below
        // use this offset.
        val zoneOffset = ZoneOffset.ofTotalSeconds(root.optInt("timezone", 0))
        val observedAt =
            Instant.ofEpochSecond(root.optLong("dt", Instant.now().epochSecond))
                .atOffset(zoneOffset)

        // The API reports Kelvin; the fallback values are in Celsius
        val temperature = main.optDouble("temp", fallbackBundle.current.temperature.celsiusToKelvin())
            .kelvinToCelsius()
        // The fallback is turned into Kelvin first so it goes back through kelvinToCelsius
        // unchanged. For example, 21.3 becomes 294.45 and then 21.3 again.
        val feelsLike = main.optDouble("feels_like", fallbackBundle.current.feelsLike.celsiusToKelvin())
            .kelvinToCelsius()
        val humidity = main.optInt("humidity", fallbackBundle.current.humidity)
        val pressure = main.optInt("pressure", fallbackBundle.current.pressure)
        val windSpeed = wind.optDouble("speed", fallbackBundle.current.windSpeed)
        // Visibility arrives in metres and is kept in whole kilometres. 10000 gives 10, while 400
        // gives 0.4, rounds to 0 and is raised to 1. The fallback is multiplied by 1000 so it
        // survives the same division.
        val visibility =
            (root.optInt("visibility", fallbackBundle.current.visibility * 1000) / 1000.0)
                .roundToInt()
                .coerceAtLeast(1)

        val weatherMain = weather.optString("main")
        val weatherDescription = weather.optString("description")
        val weatherIcon = weather.optString("icon")
        val currentIcon = mapIconKey(iconCode = weatherIcon, weatherMain = weatherMain)
        // A description is preferred and title-cased ("light rain" becomes "Light Rain"). A blank
        // description falls back to the main word, and then to the fallback text.
        val currentWeatherText =
            weatherDescription
                .takeIf { it.isNotBlank() }
                ?.toTitleCase()
                ?: weatherMain.ifBlank { fallbackBundle.current.weather }

        val cityName = root.optString("name").ifBlank { fallbackCity.name }
        val countryCode = sys.optString("country").ifBlank { fallbackCity.country }

        val currentWeather =
            CurrentWeather(
                city = cityName,
                country = countryCode,
                temperature = temperature,
                feelsLike = feelsLike,
                weather = currentWeatherText,
                icon = currentIcon,
                humidity = humidity,
                pressure = pressure,
                windSpeed = windSpeed,
                visibility = visibility,
                uvIndex = fallbackBundle.current.uvIndex,
                sunrise = formatClockTime(epochSeconds = sys.optLong("sunrise"), zoneOffset, fallbackBundle.current.sunrise),
                sunset = formatClockTime(epochSeconds = sys.optLong("sunset"), zoneOffset, fallbackBundle.current.sunset),
                aqi = fallbackBundle.current.aqi
            )

        // The forecasts reuse the fallback's row counts, with a floor of 12 hours and 7 days.
        val hourly =
            buildHourlyForecast(
                temperature = temperature,
                currentIcon = currentIcon,
                observedAt = observedAt,
                hourCount = fallbackBundle.hourly.size.coerceAtLeast(12)
            )
        val daily =
            buildDailyForecast(
                temperature = temperature,
                weatherText = currentWeatherText,
                weatherIcon = currentIcon,
                startDate = observedAt.toLocalDate(),
                dayCount = fallbackBundle.daily.size.coerceAtLeast(7)
            )

        return LiveWeatherUpdate(
            cityName = cityName,
            countryCode = countryCode,
            bundle =
                WeatherBundle(
                    current = currentWeather,
                    hourly = hourly,
                    daily = daily
                )
        )
    }

    private fun buildHourlyForecast(
        temperature: Double,
        currentIcon: String,
        observedAt: OffsetDateTime,
        hourCount: Int
    ): List<HourlyForecast> {
        // The 16 offsets, in degrees, are cycled by index % 16. Index 17 uses offsets[1] = 1, so
        // 20.4 becomes 21.
        val offsets = listOf(0, 1, 2, 2, 1, 0, -1, -2, -2, -1, 0, 1, 2, 1, 0, -1)
        return List(hourCount) { index ->
            val hour = observedAt.plusHours(index.toLong())
            // The hour comes from observedAt, so day or night is judged in the location's own
            // offset.
            val icon = iconForHour(currentIcon, hour.hour)
            HourlyForecast(
                time = if (index == 0) "Now" else hour.format(hourFormatter),
                temperature = (temperature + offsets[index % offsets.size]).roundToInt(),
                icon = icon,
                precipitationProbability = precipitationProbability(icon, index, isDaily = false)
            )
        }
    }

    private fun buildDailyForecast(
        temperature: Double,
        weatherText: String,
        weatherIcon: String,
        startDate: LocalDate,
        dayCount: Int
    ): List<DailyForecast> {
        // Both lists have nine entries and are cycled per day. Because each high offset is at
        // least 1 and each low offset at most -1, the two values start about two degrees or more
        // apart.
        val highOffsets = listOf(2, 3, 4, 3, 2, 1, 2, 3, 2)
        val lowOffsets = listOf(-3, -2, -1, -2, -3, -4, -3, -2, -3)
        return List(dayCount) { index ->
            val forecastDay = startDate.plusDays(index.toLong())
            val high = (temperature + highOffsets[index % highOffsets.size]).roundToInt()
            val low = (temperature + lowOffsets[index % lowOffsets.size]).roundToInt()
            DailyForecast(
                day = if (index == 0) "Today" else forecastDay.format(dayFormatter),
                high = max(high, low + 1),
                low = min(low, high - 1),
                icon = weatherIcon,
                precipitationProbability = precipitationProbability(weatherIcon, index, isDaily = true),
                weather = weatherText
            )
        }
    }

    private fun precipitationProbability(
        iconKey: String,
        index: Int,
        isDaily: Boolean
    ): Int {
        // A base chance is set per icon key, and keys without rain or snow get 0.
        val base =
            when (iconKey) {
                "rain" -> 72
                "drizzle" -> 58
                "thunderstorm" -> 85
                "snow", "snowflake", "hail" -> 62
                "fog", "mist" -> 16
                "cloudy", "partly-cloudy", "night-cloudy" -> 24
                else -> 0
            }
        // Returning early keeps dry icons at 0; otherwise the floor of 5 below would raise them.
        if (base == 0) {
            return 0
        }
        // The chance drops by 5 points per hour or 4 per day. For rain, hour 3 gives 72 - 15 = 57,
        // day 6 gives 72 - 24 = 48, and hour 20 gives -28, which is clamped to 5.
        return (base - index * if (isDaily) 4 else 5).coerceIn(5, 100)
    }

    private fun iconForHour(currentIcon: String, hourOfDay: Int): String {
        // Hours 6 to 18 inclusive count as day, so 19:00 turns "sunny" into "night-clear". Other
        // keys pass through unchanged.
        val isDay = hourOfDay in 6..18
        return when {
            currentIcon == "sunny" && !isDay -> "night-clear"
            currentIcon == "partly-cloudy" && !isDay -> "night-cloudy"
            else -> currentIcon
        }
    }

    /**
     * The icon code is checked first and the main word only when the code is unknown. For example,
     * "04n" maps to "cloudy", and an unknown code with main "Haze" maps to "mist". Anything
     * unrecognised becomes "partly-cloudy".
     */
    private fun mapIconKey(iconCode: String, weatherMain: String): String =
        when (iconCode) {
            "01d" -> "sunny"
            "01n" -> "night-clear"
            "02d" -> "partly-cloudy"
            "02n" -> "night-cloudy"
            "03d", "03n", "04d", "04n" -> "cloudy"
            "09d", "09n" -> "drizzle"
            "10d", "10n" -> "rain"
            "11d", "11n" -> "thunderstorm"
            "13d", "13n" -> "snow"
            "50d", "50n" -> "fog"
            else ->
                when (weatherMain.lowercase(Locale.US)) {
                    "clear" -> "sunny"
                    "clouds" -> "cloudy"
                    "rain" -> "rain"
                    "drizzle" -> "drizzle"
                    "thunderstorm" -> "thunderstorm"
                    "snow" -> "snow"
                    "mist", "smoke", "haze", "dust", "fog", "sand", "ash", "squall",
                    "tornado" -> "mist"
                    else -> "partly-cloudy"
                }
        }

    private fun formatClockTime(
        epochSeconds: Long,
        zoneOffset: ZoneOffset,
        fallback: String
    ): String {
        // optLong returns 0 for a missing sunrise or sunset, so zero or negative values fall back
        // to the bundle's text.
        if (epochSeconds <= 0) {
            return fallback
        }
        return Instant.ofEpochSecond(epochSeconds).atOffset(zoneOffset).format(hourFormatter)
    }

    /**
     * Blank tokens are dropped, so runs of spaces collapse to one, and only the first letter of
     * each word changes.
     */
    private fun String.toTitleCase(): String =
        split(" ")
            .filter { it.isNotBlank() }
            .joinToString(" ") { token ->
                token.replaceFirstChar { character ->
                    if (character.isLowerCase()) character.titlecase(Locale.US) else character.toString()
                }
            }

    /**
     * The result is rounded to one decimal place. For example, 300.0 K gives 26.85 and rounds to
     * 26.9.
     */
    private fun Double.kelvinToCelsius(): Double =
        ((this - 273.15) * 10.0).roundToInt() / 10.0

    private fun Double.celsiusToKelvin(): Double =
        this + 273.15

}
