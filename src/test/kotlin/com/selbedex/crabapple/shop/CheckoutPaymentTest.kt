package com.selbedex.crabapple.shop

import android.content.Intent
import app.ui.ToastUtils
import com.selbedex.crabapple.payment.model.OnlinePaymentMethod
import com.selbedex.crabapple.shop.activity.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Checkout with cash: neither WeChat nor Alipay is on the host, so confirming asks for the app
 * and no payment is started; the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {

    @Before
    fun setUp() {
        ToastUtils.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun withoutPaymentAppsTheOrderStaysUnpaid() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutActivity::class.java)
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        activity.orderId = "o1"

        activity.onClick(activity.binding.btnConfirmPayment)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.paymentInProgress)

        // The second tap comes after the 2-second guard.
        activity.selectOnlineMethod(OnlinePaymentMethod.ALIPAY)
        activity.lastClickTime = 0
        activity.onClick(activity.binding.btnConfirmPayment)
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.paymentInProgress)
    }
}
