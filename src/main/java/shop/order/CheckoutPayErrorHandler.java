/*
 * Turns a payment error message from checkout into a reaction by matching known server texts. The
 * order-info error is shown as a payment-timeout toast and closes checkout. A points shortfall
 * leaves for the result page with checkout's stored order fields and remaining time. Any other
 * message is shown as a toast unchanged.
 */
package shop.order;

import com.selbedex.crabapple.shop.activity.CheckoutActivity;
import com.selbedex.crabapple.shop.model.PaymentType;

import kotlin.Unit;
import com.therouter.router.Navigator;
import app.ui.ToastUtils;

import com.therouter.TheRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.LinkedList;

import com.therouter.router.interceptor.AutowiredParser;
import kotlin.text.StringsKt;
public final class CheckoutPayErrorHandler extends Lambda implements Function1 {
    public final CheckoutActivity activity;

    public CheckoutPayErrorHandler(CheckoutActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNull(p1);
        String errorMsg = (String) p1;
        // Matching is by substring and is case-sensitive, so the server text must contain this
        // phrase exactly, including its ASCII comma.
        if (StringsKt.contains(errorMsg, "订单信息异常,请重新提交订单", false)) {
            ToastUtils.show2(ToastUtils.INSTANCE, "支付超时，请重新提交订单");
            this.activity.finish();
        } else if (StringsKt.contains(errorMsg, "积分不足,支付失败", false)) {
            // A points shortfall opens the failed-result page with this order's details, as checkout's
            // other failures do, so the page can pay it again. It then closes checkout.
            LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
            Navigator routeBuilder = new Navigator("/payment/result");
            // paymentAmount and productPrice both carry the same stored product price string.
            routeBuilder.getExtras().putString("paymentMethod", PaymentType.POINTS.getType());
            routeBuilder.getExtras().putString("paymentAmount", this.activity.productPrice);
            routeBuilder.getExtras().putString("paymentFailedReason", "积分不足");
            routeBuilder.getExtras().putBoolean("paymentResult", false);
            routeBuilder.getExtras().putString("createTime", this.activity.createTime);
            routeBuilder.getExtras().putString("orderId", this.activity.orderId);
            routeBuilder.getExtras().putString("productName", this.activity.productName);
            routeBuilder.getExtras().putString("contactPhone", this.activity.contactPhone);
            routeBuilder.getExtras().putString("productPrice", this.activity.productPrice);
            // lostTime is an absolute deadline in epoch milliseconds: now plus the countdown's
            // time left. For example, 90,000 ms left at 1,700,000,000,000 gives 1,700,000,090,000.
            // Once the timer has finished, the time left is 0 and the deadline is simply now.
            routeBuilder.getExtras().putLong("lostTime", System.currentTimeMillis() + this.activity.remainingTimeMillis);
            // Checkout is used as the navigation context and is closed only after the route has
            // been launched.
            routeBuilder.navigation(this.activity);
            this.activity.finish();
        } else {
            ToastUtils.show2(ToastUtils.INSTANCE, errorMsg);
        }
        return Unit.INSTANCE;
    }
}
