package com.selbedex.crabapple.shop.activity;

import android.os.BaseBundle;
import android.support.v4.media.b_2;

import com.selbedex.crabapple.shop.adapter.OrderListAdapter;

import app.ui2.CommonDialog;

import kotlin.jvm.functions.Function1;
import com.therouter.router.interceptor.AutowiredParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.therouter.router.Navigator;
import shop.order.DialogDismissListener;
import shop.order.OrderDeleteListener;

import com.therouter.TheRouter;
import java.util.LinkedList;

/**
 * Forwards each order list action to OrderListActivity. The name and signature strings describe
 * handleOrderAction, so they must change along with that method.
 */
public final class OrderActionHandler extends Function1 implements Function1 {
    public OrderActionHandler(OrderListActivity orderListActivity) {
        super(1, orderListActivity, OrderListActivity.class, "handleOrderAction", "handleOrderAction(Lcom/selbedex/crabapple/shop/adapter/OrderListAdapter$OrderAction;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        OrderListAdapter.OrderAction orderAction = (OrderListAdapter.OrderAction) obj;
        // A null action throws before any branch runs.
        Intrinsics.checkNotNullParameter(orderAction, "p0");
        OrderListActivity orderListActivity = (OrderListActivity) this.c;
        int i = OrderListActivity.DEFAULT_TAB;
        orderListActivity.getClass();
        // Cancel goes straight to the view model with no confirmation. Only delete asks first.
        if (orderAction instanceof OrderListAdapter.OrderAction.CancelAction) {
            OrderListAdapter.OrderAction.CancelAction cancelAction = (OrderListAdapter.OrderAction.CancelAction) orderAction;
            orderListActivity.getViewModel().cancelOrder(cancelAction.orderId, cancelAction.createTime);
        } else if (orderAction instanceof OrderListAdapter.OrderAction.DeleteAction) {
            CommonDialog commonDialog = new CommonDialog(orderListActivity);
            commonDialog.title = "删除订单";
            OrderListAdapter.OrderAction.DeleteAction deleteAction = (OrderListAdapter.OrderAction.DeleteAction) orderAction;
            commonDialog.message = b_2.a(new StringBuilder("确定要删除"), deleteAction.orderName, "吗？");
            OrderDeleteListener orderDeleteListener = new OrderDeleteListener(orderListActivity, orderAction);
            commonDialog.confirmText = "确定";
            commonDialog.confirmListener = orderDeleteListener;
            commonDialog.cancelText = "取消";
            commonDialog.cancelListener = DialogDismissListener.INSTANCE;
            commonDialog.setCancelable(false);
            commonDialog.show();
        } else if (orderAction instanceof OrderListAdapter.OrderAction.DetailAction) {
            LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
            Navigator routeBuilder = new Navigator("/order/detail");
            OrderListAdapter.OrderAction.DetailAction detailAction = (OrderListAdapter.OrderAction.DetailAction) orderAction;
            BaseBundle extras = routeBuilder.getExtras();
            extras.putString("orderId", detailAction.orderId);
            extras.putString("createTime", detailAction.createTime);
            routeBuilder.navigation(orderListActivity);
        }
        // Any other action type is ignored, and Unit is returned in every case.
        return Unit.INSTANCE;
    }
}
