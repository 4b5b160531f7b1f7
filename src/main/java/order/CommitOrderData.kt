package order

import com.selbedex.crabapple.shop.model.PaymentType
import com.selbedex.crabapple.shop.model.Product
import com.selbedex.crabapple.shop.model.ProductStyle
import com.selbedex.crabapple.shop.model.SubmitOrder

/**
 * A created order together with the choices it was made from.
 */
data class CommitOrderData(
    val product: Product,
    val quantity: Int,
    val paymentType: PaymentType,
    val submitOrder: SubmitOrder,
    val productStyle: ProductStyle?
)
