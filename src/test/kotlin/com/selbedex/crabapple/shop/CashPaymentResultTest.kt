/*
 * Runs cash checkout for an order with a payment app that is present but cannot pay. Both tests go
 * through payWithoutTheRealApp, which takes the method's package name and OnlinePaymentMethod. The
 * flow starts at CheckoutActivity and waits for PaymentResultActivity to be started. It then
 * builds that page from the same intent, checks its failure texts and the order's pay status on
 * the server, and taps retry.
 */
package com.selbedex.crabapple.shop

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.TextView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.payment.model.OnlinePaymentMethod
import com.selbedex.crabapple.shop.activity.CheckoutActivity
import com.selbedex.crabapple.shop.activity.PaymentResultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Cash checkout through the served WeChat and Alipay SDKs. A package under the payment app's name
 * that is not the real signed app passes checkout's check, but the SDK gets no payment from it: the
 * result page shows the failure and offers to pay again, and the order stays unpaid on the server.
 */
@RunWith(RobolectricTestRunner::class)
class CashPaymentResultTest {

    /**
     * Each call signs in its own phone number, so each test has its own user and orders.
     */
    private fun payWithoutTheRealApp(phone: String, appPackage: String, method: OnlinePaymentMethod) {
        AiTestServer.signIn(phone)
        // The returned order id is passed to checkout and must come back unchanged in the retry
        // intent.
        val orderId = ShopOrders.order("G1")
        // The package carries a signature that is not the real app's, so checkout finds the app
        // installed but the SDK gets no payment from it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = appPackage; @Suppress("DEPRECATION") signatures = arrayOf(Signature("00")) })

        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutActivity::class.java)
            .putExtra("orderId", orderId).putExtra("paymentMethod", "现金").putExtra("productPrice", "599.0")
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        // The Alipay row is tapped only for Alipay; for WeChat no method row is tapped.
        checkout.binding.llAlipayPayment.takeIf { method == OnlinePaymentMethod.ALIPAY }?.performClick()
        checkout.binding.btnConfirmPayment.performClick()
        // peekNextStartedActivity leaves the intent queued, so the result page can be built from
        // it next.
        AiTestServer.await(30) { app.peekNextStartedActivity()?.component?.className == PaymentResultActivity::class.java.name }

        val result = Robolectric.buildActivity(PaymentResultActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals("支付失败", (result.findViewById<View>(R.id.tv_payment_result) as TextView).text.toString())
        assertEquals("支付遇到问题，请尝试重新支付", (result.findViewById<View>(R.id.tv_payment_method) as TextView).text.toString())
        // payStatus 0 is the unpaid state the order must keep.
        assertEquals(0, AiTestServer.server.user(phone).orders.last().get("payStatus").asInt)

        val again = (result.findViewById<View>(R.id.btn_back_to_home) as TextView)
        // On failure the bottom button reads "继续支付" rather than going home.
        assertEquals("继续支付", again.text.toString())
        again.performClick()
        val retry = app.nextStartedActivity
        // Retrying starts checkout again, for the same order rather than a new one.
        assertEquals(CheckoutActivity::class.java.name, retry.component!!.className)
        assertEquals(orderId, retry.getStringExtra("orderId"))
    }

    @Test
    fun weChatRefusesThePayRequest() = payWithoutTheRealApp("13800000904", "com.tencent.mm", OnlinePaymentMethod.WECHAT_PAY)

    @Test
    fun alipayReportsNoPayment() = payWithoutTheRealApp("13800000906", "com.eg.android.AlipayGphone", OnlinePaymentMethod.ALIPAY)
}
