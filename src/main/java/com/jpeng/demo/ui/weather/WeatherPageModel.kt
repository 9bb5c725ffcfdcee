/*
 * Pairs one city summary with the weather bundle shown on its page.
 */
package com.jpeng.demo.ui.weather

import com.jpeng.demo.data.model.CitySummary
import com.jpeng.demo.data.model.WeatherBundle

data class WeatherPageModel(
    val city: CitySummary,
    val bundle: WeatherBundle,
)
