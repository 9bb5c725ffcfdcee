/*
 * Checks the rank rules of the two comfort pagers by calling their private rank methods through
 * reflection. Each list of inputs is mapped to ranks 0 to 8 and compared with the expected list in
 * the same order.
 */
package com.jpeng.demo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.jpeng.demo.ui.old.Tab4Pager as OldTab4Pager

/** The comfort rank rules of the two versions of the comfort pager. */
@RunWith(RobolectricTestRunner::class)
class ComfortRankRulesTest {
    /**
     * The method is looked up with the primitive double type, because a boxed Double parameter
     * type would not match the declared signature.
     */
    private fun rank(pager: Any, method: String, value: Double) =
        pager.javaClass.getDeclaredMethod(method, Double::class.javaPrimitiveType).apply { isAccessible = true }.invoke(pager, value) as Int

    @Test
    fun firstVersionRanksTheComfortValueInBandsAroundSixtyFourToSixtyEight() {
        val pager = Tab4Pager()
        // Each input pairs with the rank at the same position below. For example, 66.9 gives 8,
        // 70.0 gives 7, 60.0 gives 0 and 101.0 gives 0.
        val ranks = listOf(66.9, 70.0, 45.0, 35.5, 28.0, 83.0, 20.0, 90.0, 8.9, 100.9, 60.0, 0.5, 101.0)
            .map { rank(pager, "getRank", it) }
        // 57..63 is no band, and neither is anything below 1 or above 100.
        assertEquals(listOf(8, 7, 6, 5, 4, 4, 3, 2, 1, 1, 0, 0, 0), ranks)
    }

    @Test
    fun laterVersionScoresApparentTemperatureAwayFromTwentyToTwentySix() {
        val pager = OldTab4Pager()
        // 20.0 and 26.0 both give 8, the two edges of the best range. 17.0 gives 7, 14.0 gives 5,
        // and the extremes -20.0 and 60.0 both give 1.
        val ranks = listOf(20.0, 26.0, 14.0, 35.0, 17.0, -20.0, 60.0).map { rank(pager, "getRankFromAT", it) }
        assertEquals(listOf(8, 8, 5, 4, 7, 1, 1), ranks)
    }
}
