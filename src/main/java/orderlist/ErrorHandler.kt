package orderlist

import com.selbedex.crabapple.shop.activity.OrderListActivity

/**
 * Shows an order list error as a toast.
 */
class ErrorHandler(private val activity: OrderListActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showToast(message)
    }
}
