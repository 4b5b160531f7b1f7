/*
 * Turns an upstream response into an order-commit request and returns the service call that
 * submits it. The response's data becomes the order token. Prices come from the chosen style when
 * present, else from the product. The payment type splits them into cash and points, each
 * multiplied by the quantity. As an RxJava Function, it maps one upstream value to the commit
 * Observable.
 */
package app.shop.api

import com.selbedex.crabapple.api.CommitOrderProductDetail
import com.selbedex.crabapple.api.CommitOrderRequest
import com.selbedex.crabapple.api.ShopApiService
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.shop.model.PaymentType
import com.selbedex.crabapple.shop.model.Product
import com.selbedex.crabapple.shop.model.ProductStyle
import com.selbedex.crabapple.shop.model.ProductType
import com.selbedex.crabapple.shop.model.SubmitOrder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import java.math.RoundingMode

class CommitOrderFunction(
    private val paymentType: PaymentType,
    private val style: ProductStyle?,
    private val product: Product,
    private val quantity: Int,
    private val shippingInfoJson: String?,
) : Function<Any, Observable<ApiResponse<SubmitOrder>>> {
    /**
     * Sent as the request's source.
     */
    private val orderChannel: Int = 0

    override fun apply(apiResponse: Any): Observable<ApiResponse<SubmitOrder>> {
        // Throws ClassCastException if upstream emits anything other than an ApiResponse.
        apiResponse as ApiResponse<*>
        // Points are charged for any payment type but CASH. The style's price wins over the
        // product's, and the total is 0 when neither is set.
        val pts = if (paymentType != PaymentType.CASH)
            style?.priceInPoint ?: product.priceInPoint ?: 0
        else
            0
        // Cash is charged for any type but POINTS, so a mixed type gets both. For example, a price
        // of 19.9 and quantity 3 give 59.70, and 100 points give 300.
        val cash = if (paymentType != PaymentType.POINTS) {
            BigDecimal((style?.priceInCash ?: product.priceInCash).toString())
        } else {
            BigDecimal.ZERO
        }
        val commitOrderReq = CommitOrderRequest(
            source = orderChannel,
            shoppingMallId = 1777630965270384640L,
            orderToken = apiResponse.data as String? ?: "",
            totalAmount = cash.multiply(BigDecimal(quantity.toString())).setScale(2, RoundingMode.HALF_UP),
            totalPoints = pts * quantity,
            remark = "",
            addressId = shippingInfoJson?.takeIf { product.getType() == ProductType.PHYSICAL }?.toIntOrNull(),
            account = shippingInfoJson?.takeIf { product.getType() != ProductType.PHYSICAL },
            orderDetails = arrayListOf(
                CommitOrderProductDetail(
                    goodsCode = product.code ?: "",
                    amount = BigDecimal(product.priceInCash.toString()).setScale(2, RoundingMode.HALF_UP),
                    points = product.priceInPoint,
                    number = quantity,
                    payMethod = when (paymentType) {
                        PaymentType.CASH -> 0
                        PaymentType.POINTS -> 1
                        else -> 2
                    }
                )
            )
        )
        // Returns the service's Observable for the built request.
        return NetworkClient
            .getService(serviceClass = ShopApiService::class.java)
            .commitOrder(commitOrderReq)
    }
}
