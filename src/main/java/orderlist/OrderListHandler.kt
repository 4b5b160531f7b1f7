/*
 * Puts a loaded order list into the activity's adapter and redraws the list.
 */
package orderlist

import com.selbedex.crabapple.shop.activity.OrderListActivity
import com.selbedex.crabapple.shop.model.OrderItem

/**
 * Shows a loaded order list.
 */
class OrderListHandler(private val activity: OrderListActivity) : (List<OrderItem>) -> Unit {
    override fun invoke(orders: List<OrderItem>) {
        activity.orderAdapter.orders = orders
        // This is a full refresh, since no per-item changes are computed.
        activity.orderAdapter.notifyDataSetChanged()
    }
}
