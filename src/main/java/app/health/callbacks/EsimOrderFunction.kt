/*
 * Builds the eSIM order commit request once an order token has arrived, for use as an RxJava
 * flatMap step. The incoming value is read as the token response, and the returned value is the
 * commit observable. Price, package code and device account come from the constructor arguments.
 */
package app.health.callbacks

import com.selbedex.crabapple.api.CommitOrderProductDetail
import com.selbedex.crabapple.api.CommitOrderRequest
import com.selbedex.crabapple.api.ShopApiService
import com.selbedex.crabapple.iot.model.AvailableESimPackage
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.NetworkClient
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The type parameters only satisfy the Function signature; apply casts both its input and its
 * result without checks.
 */
class EsimOrderFunction<T : Any, R : Any>(eid: String, simPackage: AvailableESimPackage) : Function<T, R> {
    /**
     * This package supplies the goods code and both money fields of the order.
     */
    val simPackage: AvailableESimPackage = simPackage
    /**
     * This is sent as the order's account field.
     */
    val eid: String = eid
    override fun apply(t: T): R {
        // The cast is unchecked. Any input that is not an ApiResponse with a String token will
        // fail here or later, when the token is read.
        val packageResponse = t as ApiResponse<String>
        // If the token data is null, an empty string is sent. Both amounts are rounded to two
        // places with HALF_UP; for example, a price of 12.5 becomes 12.50.
        return NetworkClient.getService(ShopApiService::class.java).commitOrder(
            request = CommitOrderRequest(
                source = 1,
                shoppingMallId = 1777630965270384640L,
                orderToken = packageResponse.data ?: "",
                totalAmount = BigDecimal(simPackage.price).multiply(BigDecimal("1"))
                    .setScale(2, RoundingMode.HALF_UP),
                totalPoints = 0,
                remark = "",
                addressId = null,
                account = eid,
                orderDetails = arrayListOf(
                    CommitOrderProductDetail(
                        goodsCode = simPackage.packageCode,
                        amount = simPackage.price.toString()
                            .let { BigDecimal(it).setScale(2, RoundingMode.HALF_UP) },
                        points = 0,
                        number = 1,

                        payMethod = 0,
                    )
                )
            )
        ) as R
    }
}
