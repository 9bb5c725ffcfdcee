package com.jpeng.demo.vip

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.jpeng.demo.R
import com.jpeng.demo.ui.main.MainActivity
import com.jpeng.demo.util.SKUUtils
import com.velrania.pay.base.iap.IAPCommon
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VipActivityTest {
    @Before
    fun startBillingLikeTheSplash() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        IAPCommon.getInstance().init(host, SKUUtils.getInstance().getSkuList(host)) { _, _, _ -> }
    }

    private fun open(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), VipActivity::class.java)): VipActivity {
        val activity = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun VipActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun showsThePlansOfTheStore() {
        val vip = open()
        assertEquals(View.VISIBLE, vip.requireViewById<View>(R.id.vip_content_group).visibility)
        val list = vip.requireViewById<RecyclerView>(R.id.rv_vip)
        assertEquals(2, list.adapter!!.itemCount)
        println(vip.text(R.id.tv_vip_des) + " | " + vip.text(R.id.tv_pay_money))
    }
}
