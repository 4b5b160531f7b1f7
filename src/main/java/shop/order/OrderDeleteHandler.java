package shop.order;

import com.selbedex.crabapple.shop.activity.OrderDetailActivity;

import app.device2.RouteBuilder;

import app.cast.Unit;

import route.RouteRegistry;

import functions.Function1;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

import java.util.LinkedList;

import interceptor.RouteInterceptor;

public final class OrderDeleteHandler extends Lambda implements Function1 {
    public final OrderDetailActivity activity;

    public OrderDeleteHandler(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // A null message throws here, before the toast.
        Intrinsics.checkNotNullParameter((String) p1, "it");
        this.activity.showToast((String) p1);
        LinkedList<RouteInterceptor> interceptors = RouteRegistry.interceptors;
        // Fires the delete action with a null argument, then closes the detail page.
        new RouteBuilder("crabapple://action/order/delete").navigate(null);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
