package orderlist

import com.selbedex.crabapple.shop.activity.OrderListActivity

/**
 * Shows or hides the loading view of the order list.
 */
class LoadingHandler(private val activity: OrderListActivity) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) activity.showLoading(null) else activity.hideLoading()
    }
}
