package com.jpeng.demo.ui.temperature

/**
 * Private, so only code in this file can refer to it.
 */
private enum class ScaleSide { Left, Right }
