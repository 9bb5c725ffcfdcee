package com.jpeng.demo.nav

import org.junit.Assert.assertEquals
import org.junit.Test

/** Runs in a JVM of its own, so a destination object is the first part of the hierarchy touched. */
class AppDestinationTest {
    @Test
    fun routesResolveWhenADestinationIsTouchedFirst() {
        assertEquals("temperature", AppDestination.Temperature.route)
        assertEquals(AppDestination.Temperature, AppDestination.fromRoute("temperature"))
        assertEquals(AppDestination.Temperature, AppDestination.bottomNavigation.first())
        assertEquals(AppDestination.Cities, AppDestination.fromRoute("cities"))
    }
}
