/*
 * Checks VipListAdapter's filtering, ordering and selection with plain IAPProductResult objects,
 * without billing. plan builds a subscription with a fixed $4.99 price and the given duration, so
 * the entries differ only in id and duration. The adapter is fed four entries, then placed in a
 * real RecyclerView so that taps go through its view holders, and finally given a shorter list and
 * then null.
 */
package com.jpeng.demo.vip

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velrania.pay.base.enums.IAPDurationType
import com.velrania.pay.base.enums.IAPSkuType
import com.velrania.pay.base.product.IAPProductResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VipListAdapterTest {
    /**
     * IAPProductResult starts with only id and type; the apply block fills the fields the rows
     * display.
     */
    private fun plan(id: String, duration: IAPDurationType) = IAPProductResult(id, IAPSkuType.SUBS).apply {
        iapDurationType = duration
        formattedPrice = "$4.99"
        payPrice = "4.99"
    }

    @Test
    fun keepsOnlyWeeklySaleThenYearlyAndFollowsTheTappedRow() {
        val adapter = VipListAdapter()
        val changes = mutableListOf<String>()
        adapter.setListener { changes += it.productId }
        val yearly = plan("subs_yearly", IAPDurationType.ANNUAL)
        val sale = plan("subs_weekly_sale", IAPDurationType.WEEKLY)
        // Of four entries, null and subs_weekly_ori are dropped and the sale is placed first, so
        // index 0 selects the sale although yearly came first in the input.
        adapter.setData(listOf(yearly, plan("subs_weekly_ori", IAPDurationType.WEEKLY), null, sale))
        assertEquals(2, adapter.itemCount)
        assertEquals(sale, adapter.selectItem)

        val list = RecyclerView(ApplicationProvider.getApplicationContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // This first layout happens before the list has a parent; it is measured and laid out
            // again once attached, so that children exist.
            layout(0, 0, 1080, 2000)
        }
        FrameLayout(list.context).addView(list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        ShadowLooper.idleMainLooper()
        list.getChildAt(1).performClick()
        // A second tap on the row already selected adds nothing, so changes holds one id.
        list.getChildAt(1).performClick()
        assertEquals(yearly, adapter.selectItem)
        assertEquals(listOf("subs_yearly"), changes)

        // A shorter list leaves the selected index pointing past its end.
        adapter.setData(listOf(sale))
        // The yearly tap left the selected index at 1, past the end of a one-item list, so
        // selectItem comes back null rather than moving to the sale.
        assertNull(adapter.selectItem)
        adapter.setData(null)
        // A null list is treated as empty.
        assertEquals(0, adapter.itemCount)
    }
}
