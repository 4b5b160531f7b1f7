/*
 * Built with the list page and the chosen order action, once for each dialog. When it is invoked
 * with the dialog, it passes the action's order id and creation time to the page's view model
 * before closing the dialog.
 */
package shop.order;

import com.selbedex.crabapple.shop.activity.OrderListActivity;

import app.ui2.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shop.adapter.OrderAdapter;

/**
 * Confirm action of the delete-order dialog: deletes the order, then closes the dialog.
 */
public final class OrderDeleteListener extends Lambda implements Function1 {
    public final OrderListActivity activity;
    public final OrderAdapter.OrderAction action;

    public OrderDeleteListener(OrderListActivity activity, OrderAdapter.OrderAction action) {
        super(1);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        // The action must be a DeleteAction, or this cast throws ClassCastException.
        OrderAdapter.OrderAction.DeleteAction deleteAction = (OrderAdapter.OrderAction.DeleteAction) this.action;
        this.activity.getViewModel().deleteOrder(deleteAction.orderId, deleteAction.createTime);
        ((CommonDialog) obj).dismiss();
        return Unit.INSTANCE;
    }
}
