/*
 * Calls OpenWeatherService.fetchCurrentLocationWeather against local HTTP servers chosen through
 * the openweather.baseUrl system property. The first sample city and its weather bundle serve as
 * the fallback for any field the answer lacks. Every server started in a test is recorded in stops
 * and shut down after it, and the property is cleared. The tests cover the stub's full answer, an
 * empty object, unknown icon codes with day and night hours, and failing or empty responses.
 */
package com.jpeng.demo.data.repository

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import weatherstub.OpenWeatherStub
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress

class OpenWeatherServiceTest {
    private val city = SampleWeatherData.cities.first()
    private val fallback = SampleWeatherData.weatherByCity.getValue(city.id)
    /**
     * Each server adds its own stop action here, so one test can start several servers and all of
     * them are stopped.
     */
    private val stops = mutableListOf<() -> Unit>()

    @After
    fun stopServers() {
        stops.forEach { it() }
        System.clearProperty("openweather.baseUrl")
    }

    /** Points the service at a server that answers every request with the given status and body. */
    private fun answer(status: Int, body: String) {
        // Bound to loopback on port 0, so the system picks a free port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer that no body follows, which is needed for the
            // empty-body case.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        stops += { server.stop(0) }
        // A later call replaces the property, so the newest server answers; older ones keep
        // running until the test ends.
        System.setProperty("openweather.baseUrl", "http://127.0.0.1:${server.address.port}")
    }

    /**
     * runBlocking is needed because the fetch is a suspend function; failures surface as thrown
     * exceptions.
     */
    private fun fetch(lat: Double = 0.0, lon: Double = 0.0) = runBlocking {
        OpenWeatherService.fetchCurrentLocationWeather(lat, lon, city, fallback)
    }

    @Test
    fun readsTheServerAnswerInCelsiusKilometresAndTitleCase() {
        val stub = OpenWeatherStub.start(0)
        stops += { stub.stop() }
        System.setProperty("openweather.baseUrl", stub.baseUrl())
        // For these coordinates the stub answers with London's weather.
        val update = fetch(51.5, -0.1)
        val current = update.bundle.current
        assertEquals("London" to "GB", update.cityName to update.countryCode)
        assertEquals(10.6, current.temperature, 0.0)
        assertEquals(9.5, current.feelsLike, 0.0)
        // Humidity, pressure and visibility, with visibility in kilometres as the test name says.
        assertEquals(listOf(81, 1009, 8), listOf(current.humidity, current.pressure, current.visibility))
        assertEquals("Light Rain" to "rain", current.weather to current.icon)
        // Sunrise is formatted as HH:mm.
        assertEquals("07:55", current.sunrise)
        // UV and AQI are not in the answer: they stay the fallback's.
        assertEquals(fallback.current.uvIndex to fallback.current.aqi, current.uvIndex to current.aqi)
        assertEquals(fallback.hourly.size, update.bundle.hourly.size)
        assertEquals(fallback.daily.size, update.bundle.daily.size)
        // The first hourly entry is labelled Now and its probability comes from the answer; the
        // hourly and daily lists keep the fallback's lengths.
        assertEquals("Now" to 72, update.bundle.hourly[0].time to update.bundle.hourly[0].precipitationProbability)
        assertEquals("Today" to 68, update.bundle.daily[0].day to update.bundle.daily[1].precipitationProbability)
    }

    @Test
    fun missingFieldsFallBackToTheCityAndItsBundle() {
        // An empty JSON object: every field falls back to the city or the bundle, and the icon
        // becomes partly-cloudy.
        answer(200, "{}")
        val update = fetch()
        val current = update.bundle.current
        assertEquals(city.name to city.country, update.cityName to update.countryCode)
        assertEquals(fallback.current.temperature, current.temperature, 0.0)
        assertEquals(fallback.current.weather to "partly-cloudy", current.weather to current.icon)
        assertEquals(fallback.current.visibility, current.visibility)
        assertEquals(fallback.current.sunrise, current.sunrise)
    }

    @Test
    fun unknownIconCodeFallsBackToTheMainGroupAndNightHoursGetNightIcons() {
        // 18:30 UTC: the first hour is day (18 counts as day), the second is night.
        answer(200, """{"weather":[{"main":"Haze","icon":"??"}],"dt":1797532200,"timezone":0,"visibility":400}""")
        // The unknown icon code is dropped in favour of the main group, and Haze maps to mist.
        assertEquals("Haze" to "mist", fetch().bundle.current.let { it.weather to it.icon })
        // A visibility of 400 in the answer is reported as 1, not 0.
        assertEquals(1, fetch().bundle.current.visibility)
        answer(200, """{"weather":[{"main":"Clear","icon":"01d"}],"dt":1797532200,"timezone":0}""")
        val hourly = fetch().bundle.hourly
        assertEquals(listOf("sunny", "night-clear"), hourly.take(2).map { it.icon })
    }

    @Test
    fun failedOrEmptyAnswersAreIOExceptions() {
        // A 500 status must throw IOException rather than fall back.
        answer(500, """{"cod":500}""")
        assertThrows(IOException::class.java) { fetch() }
        // A 200 status with an empty body must throw IOException too.
        answer(200, "")
        assertThrows(IOException::class.java) { fetch() }
    }
}
