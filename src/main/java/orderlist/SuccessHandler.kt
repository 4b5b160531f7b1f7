package orderlist

import com.selbedex.crabapple.shop.activity.OrderListActivity

/**
 * Shows the message of a finished order action (cancel, delete) as a toast.
 */
class SuccessHandler(private val activity: OrderListActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showToast(message)
    }
}
