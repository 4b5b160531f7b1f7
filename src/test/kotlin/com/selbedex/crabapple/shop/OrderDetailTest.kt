/*
 * Plain JUnit tests, with no Robolectric, of how OrderDetail turns an OrderDTO's raw fields into
 * display values. dto() builds one fixed order and varies only payStatus, payType, payMethod and
 * couponAmount, so each assertion shows the effect of those fields alone.
 */
package com.selbedex.crabapple.shop

import com.selbedex.crabapple.mine.model.Address
import com.selbedex.crabapple.payment.model.OnlinePaymentMethod
import com.selbedex.crabapple.shop.model.OrderDTO
import com.selbedex.crabapple.shop.model.OrderDetail
import com.selbedex.crabapple.shop.model.OrderListItemDTO
import com.selbedex.crabapple.shop.model.OrderStatus
import com.selbedex.crabapple.shop.model.PaymentType
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The order detail page shows an order as OrderDetail builds it from the server's OrderDTO.
 */
class OrderDetailTest {

    /**
     * Fixed values: payAmount 19.9 and payPoint 300, with one item line priced 9.95; the cash and
     * points cases pick between these.
     */
    private fun dto(payStatus: Int?, payType: Int?, payMethod: Int, couponAmount: Float? = 0f) = OrderDTO(
        orderId = "o1",
        payStatus = payStatus,
        payAmount = 19.9f,
        payPoint = 300,
        buyNumber = 1,
        createTime = "2026-01-01 10:00:00",
        loseTime = "2026-01-01 10:15:00",
        countdown = 900L,
        orderItem = listOf(OrderListItemDTO("Ring", "desc", 1, 2, "个", 9.95f, listOf("img1"))),
        address = Address(id = 3, name = "Li", phone = "13812345678", province = "广东省", city = "深圳市", county = "南山区", address = "科技园"),
        payType = payType,
        couponAmount = couponAmount,
        payMethod = payMethod,
        goodsType = 1
    )

    @Test
    fun statusFollowsPayStatus() {
        // payStatus 0 maps to unpaid and 1 to paid.
        assertEquals(OrderStatus.UNPAID, OrderDetail(dto(0, null, 0)).orderStatus)
        assertEquals(OrderStatus.PAID, OrderDetail(dto(1, 1, 0)).orderStatus)
        // Both -1 and a null payStatus map to cancelled.
        assertEquals(OrderStatus.CANCELED, OrderDetail(dto(-1, null, 0)).orderStatus)
        assertEquals(OrderStatus.CANCELED, OrderDetail(dto(null, null, 0)).orderStatus)
    }

    @Test
    fun cashOrderShowsMoneyAndPointsOrderShowsPoints() {
        // An unpaid order paid in cash (payMethod 0): item price, money total, no discount text.
        val cash = OrderDetail(dto(0, null, 0))
        assertEquals(PaymentType.CASH, cash.paymentType)
        // The product price comes from the item line's 9.95, while the total comes from the
        // order's payAmount of 19.9.
        assertEquals("9.95", cash.productPrice)
        assertEquals("19.9", cash.totalAmount)
        // A couponAmount of 0 gives an empty discount text rather than "0.0".
        assertEquals("", cash.discountAmount)
        // The address parts are joined with no separator, unlike the hyphens in the exchange
        // dialog.
        assertEquals("广东省深圳市南山区科技园", cash.deliveryAddress)
        assertEquals("13812345678", cash.contactPhone)

        // A paid points order (payType 0): the points stand for price and total.
        val points = OrderDetail(dto(1, 0, 1, couponAmount = 20f))
        assertEquals(PaymentType.POINTS, points.paymentType)
        // payMethod 1 maps to the WALLET method.
        assertEquals(OnlinePaymentMethod.WALLET, points.paymentMethod)
        // Both the price and the final amount show payPoint, 300.
        assertEquals("300", points.productPrice)
        assertEquals("300", points.finalAmount)
        // A coupon of 20f is shown as its float string, "20.0".
        assertEquals("20.0", points.discountAmount)
    }
}
