/*
 * Callback for an order-cancel result that shows the given message as a toast on the order detail
 * activity; a null message fails the Kotlin null check before anything is shown.
 */
package shop.order;

import com.selbedex.crabapple.shop.activity.OrderDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class OrderCancelHandler extends Lambda implements Function1 {
    public final OrderDetailActivity activity;

    public OrderCancelHandler(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((String) p1, "it");
        this.activity.showToast((String) p1);
        return Unit.INSTANCE;
    }
}
