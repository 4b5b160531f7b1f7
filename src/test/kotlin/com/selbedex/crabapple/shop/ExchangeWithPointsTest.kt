/*
 * Drives the points exchange through real activities under Robolectric, one screen after another.
 * Each screen's started intent is taken from the shadow application and passed to the next
 * buildActivity, so the screens run as if the app had launched them. AiTestServer.await polls
 * until the test server's asynchronous replies reach the views. The @Before seeds this phone's
 * server user with 500 points and two addresses, one of them default. The tests check both the
 * text on screen and the server's stored orders and points, and the last test commits its order
 * directly through ShopOrders to reach a failed points payment and its retry intent.
 */
package com.selbedex.crabapple.shop

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.shop.ui.ExchangeConfirmDialog
import com.google.gson.JsonObject
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.mine.activity.AddressListActivity
import com.selbedex.crabapple.mine.activity.PointsRecordActivity
import com.selbedex.crabapple.shop.activity.CheckoutActivity
import com.selbedex.crabapple.shop.activity.PaymentResultActivity
import com.selbedex.crabapple.shop.activity.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import user.session.UserSession

/**
 * Exchange with points: the product detail opened by its code, the confirm dialog with the default
 * address, another address chosen from the address list, the order made, and checkout paying it with
 * points; the result page says so, the server has charged the points and ships to the chosen address,
 * and the points record lists the spend.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeWithPointsTest {

    /**
     * Every read of server state goes through AiTestServer.server.user(phone), so seeding and
     * assertions must use this same number.
     */
    private val phone = "13800000903"

    @Before
    fun signIn() {
        AiTestServer.signIn(phone)
        // Clearing the cached addresses means the later wait on UserSession.addresses != null only
        // passes once the detail screen has loaded them for this run.
        UserSession.addresses = null
        val user = AiTestServer.server.user(phone)
        // 500 points cover the 300-point product once, so the exchange test expects 500 - 300 =
        // 200 afterwards.
        user.points = 500
        // Clearing first leaves exactly the two addresses added below, which the address list wait
        // relies on with itemCount == 2.
        user.addresses.clear()
        // Only 9001 gets isDefault 1, so the dialog opens on 科技园, and choosing 9002 must change it
        // to 海岸城.
        for ((id, street) in listOf(9001 to "科技园", 9002 to "海岸城")) {
            user.addresses.add(JsonObject().apply {
                addProperty("id", id); addProperty("recipientName", "Li"); addProperty("recipientPhone", "13812345678")
                addProperty("province", "广东省"); addProperty("city", "深圳市"); addProperty("district", "南山区")
                addProperty("detailedAddress", street); addProperty("isDefault", if (id == 9001) 1 else 0)
            })
        }
    }

    @Test
    fun exchangeAPhysicalProductForPointsToAChosenAddress() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java).putExtra("product_id", "G3")
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        // The name and the addresses both arrive asynchronously; waiting for both ensures the
        // dialog has a default address when it opens.
        AiTestServer.await { (detail.findViewById<View>(R.id.tv_product_name) as TextView?)?.text.toString() == "磁吸充电座" && UserSession.addresses != null }
        assertEquals("300", (detail.findViewById<View>(R.id.tv_price) as TextView).text.toString())

        detail.findViewById<View>(R.id.btn_exchange).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ExchangeConfirmDialog
        // The dialog joins province, city, district and street with hyphens, taken from the
        // default address 9001.
        assertEquals("广东省-深圳市-南山区-科技园", dialog.binding.tvAddress.text.toString())

        // The address list opens for a choice; tapping the other address hands it back to the dialog.
        dialog.binding.ivArrow.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, and that same intent
        // then launches the list screen.
        val listIntent = app.nextStartedActivity
        assertEquals(AddressListActivity::class.java.name, listIntent.component!!.className)
        val list = Robolectric.buildActivity(AddressListActivity::class.java, listIntent).setup().get()
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_address_list)
        AiTestServer.await { rows.adapter?.itemCount == 2 }
        // Robolectric does not lay out the list by itself; measuring and laying it out at 1080 x
        // 4000 creates a child view for each row so rows can be searched and clicked.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        // The row is picked by its street text rather than by position, so the server's ordering
        // of addresses does not matter.
        val other = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_address).text.contains("海岸城") }
        other.findViewById<View>(R.id.layout_address_info).performClick()
        // The chosen address reaches the dialog asynchronously, so the test waits for its text to
        // change.
        AiTestServer.await { dialog.binding.tvAddress.text.toString() == "广东省-深圳市-南山区-海岸城" }

        dialog.binding.btnExchange.performClick()
        // peekNextStartedActivity only looks at the queue, so the wait leaves the intent in place
        // for the next line to take.
        AiTestServer.await { app.peekNextStartedActivity()?.component?.className == CheckoutActivity::class.java.name }
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, app.nextStartedActivity).setup().get()
        // The pattern accepts 14:00 through 15:59, so seconds passing during the test do not break
        // the check.
        assertTrue(checkout.binding.tvTimeRemaining.text.matches(Regex("积分支付 剩余时间 1[45]:\\d\\d")))
        // orders.last() is the order just committed; the server stored the chosen street and
        // payStatus 0 before any payment.
        val order = AiTestServer.server.user(phone).orders.last()
        assertEquals(0, order.get("payStatus").asInt)
        assertEquals("海岸城", order.getAsJsonObject("address").get("detailedAddress").asString)

        checkout.binding.btnConfirmPayment.performClick()
        AiTestServer.await { app.peekNextStartedActivity()?.component?.className == PaymentResultActivity::class.java.name }
        val result = Robolectric.buildActivity(PaymentResultActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals("支付成功", (result.findViewById<View>(R.id.tv_payment_result) as TextView).text.toString())
        assertEquals("支付方式：积分支付", (result.findViewById<View>(R.id.tv_payment_method) as TextView).text.toString())
        // The same order object read before paying now shows payStatus 1; the test relies on the
        // server updating its stored order in place.
        assertEquals(1, order.get("payStatus").asInt)
        assertEquals(200, AiTestServer.server.user(phone).points)

        // The points record lists the exchange under points spent.
        val record = Robolectric.buildActivity(PointsRecordActivity::class.java).setup().get()
        // Spending appears under the consume tab; the wait ends when there is exactly one record
        // and the consumed total reads 300.
        record.binding.tabConsume.performClick()
        AiTestServer.await { record.adapter.itemCount == 1 && record.binding.tvConsumedPoints.text.toString() == "300" }
        // The record's note is "兑换商品 " followed by the order id, which ties the spend to this
        // order.
        assertEquals("兑换商品 " + order.get("orderId").asString, record.adapter.records[0].notes)
    }

    /** A product that comes in styles offers them in the dialog: the first is picked, another has its own price, and its stock bounds the count. */
    @Test
    fun aStylePickedHasItsOwnPriceAndStock() {
        // G4 is the product with styles, unlike G3 in the first test.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java).putExtra("product_id", "G4")
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        AiTestServer.await { (detail.findViewById<View>(R.id.tv_product_name) as TextView?)?.text.toString() == "硅胶表带" }
        detail.findViewById<View>(R.id.btn_exchange).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ExchangeConfirmDialog
        // 120 is the price of the first style, which the dialog picks on opening.
        assertEquals("120", dialog.binding.tvPrice.text.toString())

        pickSecondStyle(dialog)
        assertEquals("150", dialog.binding.tvPrice.text.toString())
        // Starting from 1, the first tap reaches 2 and the second is refused with the stock
        // message, so the count stays at 2, the limit the second style's stock allows.
        repeat(2) { dialog.binding.ivPlus.performClick() }
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast())
        assertEquals("2", dialog.binding.tvQuantity.text.toString())
    }

    /** The styles stand side by side, each as wide as its name. */
    private fun pickSecondStyle(dialog: ExchangeConfirmDialog) {
        // Scrolling and laying the list out makes sure a view holder exists for position 1;
        // findViewHolderForAdapterPosition returns null for an unbound position, which the !!
        // would turn into a failure.
        val styles = dialog.binding.rvStyleList
        styles.scrollToPosition(1)
        styles.measure(0, 0)
        styles.layout(0, 0, 1080, 300)
        styles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    }

    /** The picked style's price (the watch is 899, its 钛金银 style 999) is what the order and checkout take. */
    @Test
    fun theOrderAndCheckoutTakeThePickedStylesPrice() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java).putExtra("product_id", "G2")
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        AiTestServer.await { (detail.findViewById<View>(R.id.tv_product_name) as TextView?)?.text.toString() == "智能手表" && UserSession.addresses != null }
        detail.findViewById<View>(R.id.btn_exchange).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ExchangeConfirmDialog
        pickSecondStyle(dialog)
        dialog.binding.btnExchange.performClick()
        AiTestServer.await { app.peekNextStartedActivity()?.component?.className == CheckoutActivity::class.java.name }
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, app.nextStartedActivity).setup().get()
        // The checkout shows the price as a float string, so 999 appears as "999.0".
        assertEquals("999.0", checkout.binding.tvPrice.text.toString())
        assertEquals(999f, AiTestServer.server.user(phone).orders.last().get("payAmount").asFloat)
    }

    @Test
    fun checkoutShortOfPointsShowsTheReason() {
        // 100 points is below the product's 300, so the points payment must fail.
        AiTestServer.server.user(phone).points = 100
        // The order is committed directly, skipping the detail screen and dialog, with payMethod 1
        // for points.
        val orderId = ShopOrders.order("G3", 1)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // These extras stand in for what the dialog would pass: the order, the points payment
        // method, the price and the name.
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutActivity::class.java)
            .putExtra("orderId", orderId).putExtra("paymentMethod", "积分").putExtra("productPrice", "300").putExtra("productName", "磁吸充电座")
        Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get().binding.btnConfirmPayment.performClick()
        AiTestServer.await { app.peekNextStartedActivity()?.component?.className == PaymentResultActivity::class.java.name }

        val result = Robolectric.buildActivity(PaymentResultActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals("支付失败", (result.findViewById<View>(R.id.tv_payment_result) as TextView).text.toString())
        assertEquals("积分不足", (result.findViewById<View>(R.id.tv_payment_method) as TextView).text.toString())
        assertEquals(0, AiTestServer.server.user(phone).orders.last().get("payStatus").asInt)
        // The failed payment leaves the points at 100 and the order unpaid.
        assertEquals(100, AiTestServer.server.user(phone).points)

        // 继续支付 opens checkout again on the same order, with its name, price and the time still left to pay.
        result.findViewById<View>(R.id.btn_back_to_home).performClick()
        val retry = app.nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, retry.component!!.className)
        // The retry intent carries the same order id, name and price that this checkout was given.
        assertEquals(listOf(orderId, "磁吸充电座", "300"), listOf("orderId", "productName", "productPrice").map { retry.getStringExtra(it) })
        // The countdown must fall between 800 and 900, so it counts down what is left of this
        // order's time rather than restarting a full period above 900.
        assertTrue(retry.getLongExtra("countdown", 0) in 800..900)
    }
}
