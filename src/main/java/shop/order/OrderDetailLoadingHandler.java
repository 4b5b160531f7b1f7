/*
 * Callback that takes a Boolean and shows the order detail activity's loading indicator with an
 * empty message when true, or hides it when false; unlike checkout, it passes an empty string
 * rather than null.
 */
package shop.order;

import com.selbedex.crabapple.shop.activity.OrderDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class OrderDetailLoadingHandler extends Lambda implements Function1 {
    public final OrderDetailActivity activity;

    public OrderDetailLoadingHandler(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNull(p1);
        boolean it = ((Boolean) p1).booleanValue();
        if (it) {
            this.activity.showLoading("");
        } else {
            this.activity.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
