/*
 * Callback for a successful order deletion. It shows the returned message, fires the delete action
 * route with no context, and then closes the order detail activity.
 */
package shop.order;

import com.selbedex.crabapple.shop.activity.OrderDetailActivity;

import com.therouter.router.Navigator;
import kotlin.Unit;
import com.therouter.TheRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.LinkedList;

import com.therouter.router.interceptor.AutowiredParser;
public final class OrderDeleteHandler extends Lambda implements Function1 {
    public final OrderDetailActivity activity;

    public OrderDeleteHandler(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((String) p1, "it");
        this.activity.showToast((String) p1);
        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        // The action route is fired before finish, so it is sent while the detail screen is still
        // open.
        new Navigator("crabapple://action/order/delete").navigation();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
