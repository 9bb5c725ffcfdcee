/*
 * Checks the price text helpers: per-week prices divided from a store price, parsing of formatted
 * prices, and the percent saved against a regular price.
 */
package com.jpeng.demo.vip

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class PriceCalculatorTest {
    @Test
    fun perWeekPriceKeepsTheSymbolAndTheSeparatorsOfTheStorePrice() {
        // 29.99 / 52 = 0.5767, shown as 0.58 with the symbol in front and a space. A comma decimal
        // stays a comma: 12.99 / 52 = 0.2498 gives "€ 0,25".
        assertEquals("$ 0.58", PriceCalculator.divideBy52("$29.99", BigDecimal("29.99")))
        assertEquals("€ 0,25", PriceCalculator.divideBy52("12,99 €", BigDecimal("12.99")))
        assertEquals("$ 1,000.00", PriceCalculator.divideBy52("$52,000.00", BigDecimal("52000")))
        // Dot grouping with a comma decimal parses to 1234.56, and text without digits gives zero.
        assertEquals(BigDecimal("1234.56"), PriceCalculator.parseFormattedPrice("1.234,56 €"))
        assertEquals(BigDecimal.ZERO, PriceCalculator.parseFormattedPrice("free"))
    }

    @Test
    fun savingIsTheWholePercentBelowTheRegularPrice() {
        // (4.99 - 1.99) / 4.99 is 60.1 %, reported as 60. A free offer saves 100, and an empty
        // regular price gives zero.
        assertEquals(BigDecimal("60"), PriceCalculator.calculatePriceDifference("$4.99", "$1.99"))
        assertEquals(BigDecimal("25"), PriceCalculator.calculatePriceDifference("10.00", "7.50"))
        assertEquals(BigDecimal("100"), PriceCalculator.calculatePriceDifference("$4.99", "$0.00"))
        assertEquals(BigDecimal.ZERO, PriceCalculator.calculatePriceDifference("", "$1.99"))
    }
}
