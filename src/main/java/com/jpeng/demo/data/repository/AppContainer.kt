/*
 * Holds one shared WeatherRepository, built on first access by a lazy initializer.
 */
package com.jpeng.demo.data.repository

object AppContainer {
    val weatherRepository: WeatherRepository by lazy {
        WeatherRepository()
    }
}
