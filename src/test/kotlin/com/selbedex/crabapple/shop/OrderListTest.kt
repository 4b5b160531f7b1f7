package com.selbedex.crabapple.shop

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.shop.activity.CheckoutActivity
import com.selbedex.crabapple.shop.activity.OrderDetailActivity
import com.selbedex.crabapple.shop.activity.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.ui2.CommonDialog

/**
 * The order list shows the user's orders, newest first; an order opens its detail, from which an
 * unpaid one goes to checkout; cancelling an unpaid one moves it under the cancelled tab, where it
 * can be deleted.
 */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {

    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, 6000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.tv_product_name).text.toString() }

    @Test
    fun listDetailPayCancelAndFilter() {
        AiTestServer.signIn("13800000905")
        ShopOrders.order("G1")
        val watch = ShopOrders.order("G2")
        val app = shadowOf(RuntimeEnvironment.getApplication())

        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val rv = list.binding.rvOrderList
        AiTestServer.await { rv.names() == listOf("智能手表", "智能戒指") }

        // An unpaid order's detail shows it and offers to pay it at checkout.
        rv.rows()[0].findViewById<View>(R.id.cl_order_item).performClick()
        val intent = app.nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        AiTestServer.await { detail.binding.tvProductName.text.toString() == "智能手表" }
        assertEquals(watch, detail.binding.tvOrderNumber.text.toString())
        detail.binding.btnGotoPay.performClick()
        val pay = app.nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, pay.component!!.className)
        assertEquals(watch, pay.getStringExtra("orderId"))
        assertEquals("智能手表", pay.getStringExtra("productName"))

        // Cancelling the ring from the list moves it under the cancelled tab.
        rv.rows()[1].findViewById<View>(R.id.btn_cancel_order).performClick()
        AiTestServer.await { rv.rows()[1].findViewById<View>(R.id.btn_delete_order).visibility == View.VISIBLE }
        assertEquals(3, AiTestServer.server.user("13800000905").orders.first().get("payStatus").asInt)
        list.binding.tabCanceled.performClick()
        AiTestServer.await { rv.names() == listOf("智能戒指") }

        // A cancelled order is deleted after confirming.
        rv.rows()[0].findViewById<View>(R.id.btn_delete_order).performClick()
        val confirm = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("确定要删除智能戒指吗？", confirm.content.toString())
        confirm.findViewById<View>(R.id.btn_right).performClick()
        AiTestServer.await { rv.rows().isEmpty() }
        assertEquals(listOf(watch), AiTestServer.server.user("13800000905").orders.map { it.get("orderId").asString })
    }

    /**
     * An unpaid order's detail shows its status, the time left to pay, and pay and cancel; cancel there cancels it on
     * the server and closes the page. A points order's detail opens as well.
     */
    @Test
    fun detailShowsStatusWithPayAndCancel() {
        AiTestServer.signIn("13800000907")
        fun detail(orderId: String): OrderDetailActivity {
            val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("orderId", orderId).putExtra("createTime", "")
            val page = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
            AiTestServer.await { page.binding.tvOrderNumber.text.toString() == orderId }
            return page
        }
        assertEquals("未支付", detail(ShopOrders.order("G3", 1)).binding.tvStatus.text.toString())

        val ring = ShopOrders.order("G1")
        val page = detail(ring)
        val b = page.binding
        assertEquals("未支付", b.tvStatus.text.toString())
        AiTestServer.await { b.tvDesc.text.matches(Regex("1[45]:\\d\\d")) }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), listOf(b.llBottomBtn, b.btnGotoPay, b.btnCancelOrder).map { it.visibility })

        b.btnCancelOrder.performClick()
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "取消订单成功" }
        assertEquals(3, AiTestServer.server.user("13800000907").orders.last().get("payStatus").asInt)
        assertTrue(page.isFinishing)
    }

    /** A points order with no points exchange and no coupon shows its points as the price. */
    @Test
    fun pointsOrderWithoutCouponShowsItsPoints() {
        AiTestServer.signIn("13800000946")
        val orderId = ShopOrders.order("G3", 1)
        AiTestServer.server.user("13800000946").orders.last().remove("pointsExchange")
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("orderId", orderId).putExtra("createTime", "")
        val page = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        AiTestServer.await { page.binding.tvOrderNumber.text.toString() == orderId }
        assertEquals("300", page.binding.tvPriceValue.text.toString())
    }
}
