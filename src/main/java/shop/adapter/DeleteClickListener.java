/*
 * Click handler for an order's delete button. It turns the bound order into a DeleteAction, with
 * the product name as orderName, and passes it to the adapter's onOrderAction function.
 */
package shop.adapter;

import android.view.View;

import com.selbedex.crabapple.shop.model.OrderItem;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final OrderItem order;

    public DeleteClickListener(OrderAdapter adapter, OrderItem order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        OrderAdapter orderAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(orderAdapter, "this$0");
        OrderItem orderItem = this.order;
        Intrinsics.checkNotNullParameter(orderItem, "$order");
        String orderId = orderItem.getOrderId();
        String createTime = orderItem.getCreateTime();
        // An empty string stands in for a missing create time because DeleteAction.hashCode uses
        // it. A null orderId or product name would make the DeleteAction constructor throw.
        orderAdapter.onOrderAction.invoke(new OrderAdapter.OrderAction.DeleteAction(orderId, createTime == null ? "" : createTime, orderItem.getProductName()));
    }
}
