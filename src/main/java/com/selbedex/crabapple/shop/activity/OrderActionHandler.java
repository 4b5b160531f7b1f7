/*
 * Bound reference to OrderListActivity.handleOrderAction that routes an order-list action to its
 * effect. A cancel action goes straight to the view model. A delete action first asks for
 * confirmation in a modal dialog. A detail action navigates to the order detail route with the
 * order's id and creation time. Any other action type does nothing, and Unit is returned in every
 * case.
 */
package com.selbedex.crabapple.shop.activity;

import android.os.BaseBundle;

import shop.adapter.OrderAdapter;

import app.ui2.CommonDialog;

import kotlin.jvm.functions.Function1;
import com.therouter.router.interceptor.AutowiredParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.therouter.router.Navigator;
import shop.order.DialogDismissListener;
import shop.order.OrderDeleteListener;

import com.therouter.TheRouter;
import java.util.LinkedList;

public final class OrderActionHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * The activity passed here becomes the receiver, and invoke reads it back from this.receiver.
     */
    public OrderActionHandler(OrderListActivity orderListActivity) {
        super(1, orderListActivity, OrderListActivity.class, "handleOrderAction", "handleOrderAction(Lcom/selbedex/crabapple/shop/adapter/OrderListAdapter$OrderAction;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        OrderAdapter.OrderAction orderAction = (OrderAdapter.OrderAction) obj;
        // A null action throws here before any dispatch.
        Intrinsics.checkNotNullParameter(orderAction, "p0");
        OrderListActivity orderListActivity = (OrderListActivity) this.receiver;
        orderListActivity.getClass();
        if (orderAction instanceof OrderAdapter.OrderAction.CancelAction) {
            OrderAdapter.OrderAction.CancelAction cancelAction = (OrderAdapter.OrderAction.CancelAction) orderAction;
            // Cancels without confirmation, passing the order id and creation time taken from the
            // action.
            orderListActivity.getViewModel().cancelOrder(cancelAction.orderId, cancelAction.createTime);
        } else if (orderAction instanceof OrderAdapter.OrderAction.DeleteAction) {
            CommonDialog commonDialog = new CommonDialog(orderListActivity);
            commonDialog.title = "删除订单";
            OrderAdapter.OrderAction.DeleteAction deleteAction = (OrderAdapter.OrderAction.DeleteAction) orderAction;
            commonDialog.content = "确定要删除" + deleteAction.orderName + "吗？";
            // The right button runs the delete listener with the activity and the original action.
            // The left button only dismisses the dialog.
            OrderDeleteListener orderDeleteListener = new OrderDeleteListener(orderListActivity, orderAction);
            commonDialog.rightText = "确定";
            commonDialog.rightClickAction = orderDeleteListener;
            commonDialog.leftText = "取消";
            commonDialog.leftClickAction = DialogDismissListener.INSTANCE;
            // Back press and outside touches cannot cancel the dialog, so the user has to pick one
            // of the two buttons.
            commonDialog.setCancelable(false);
            commonDialog.show();
        } else if (orderAction instanceof OrderAdapter.OrderAction.DetailAction) {
            LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
            Navigator routeBuilder = new Navigator("/order/detail");
            OrderAdapter.OrderAction.DetailAction detailAction = (OrderAdapter.OrderAction.DetailAction) orderAction;
            BaseBundle extras = routeBuilder.getExtras();
            // The detail page receives both values as string extras under these keys.
            extras.putString("orderId", detailAction.orderId);
            extras.putString("createTime", detailAction.createTime);
            routeBuilder.navigation(orderListActivity);
        }
        return Unit.INSTANCE;
    }
}
