/*
 * Holds the city the app chrome shows, EMPTY until one resolves.
 */
package com.jpeng.demo.ui.main

import com.jpeng.demo.data.model.CitySummary

data class AppChromeState(
    val currentCity: CitySummary = CitySummary.EMPTY
)
