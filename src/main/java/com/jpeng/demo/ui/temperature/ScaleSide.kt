package com.jpeng.demo.ui.temperature

/**
 * Internal, so TemperatureScreen.kt can draw both sides of the scale with it.
 */
internal enum class ScaleSide { Left, Right }
