/*
 * Click handler for an order row or detail tap. It turns the bound order into a DetailAction and
 * passes it to the adapter's onOrderAction function.
 */
package shop.adapter;

import android.view.View;

import com.selbedex.crabapple.shop.model.OrderItem;

import kotlin.jvm.internal.Intrinsics;

public final class DetailClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final OrderItem order;

    public DetailClickListener(OrderAdapter adapter, OrderItem order) {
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
        // An empty string replaces a null create time because DetailAction.hashCode dereferences
        // it. orderId must be non-null, or the constructor throws.
        orderAdapter.onOrderAction.invoke(new OrderAdapter.OrderAction.DetailAction(orderId, createTime == null ? "" : createTime));
    }
}
