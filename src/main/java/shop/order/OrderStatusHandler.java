/*
 * Reacts to an order status received by checkout. Paid, unpaid and canceled statuses all clear the
 * activity's paymentInProgress flag. A paid WeChat Pay order then opens the payment result page
 * marked successful and closes checkout. Unpaid shows a retry toast and canceled shows a cancelled
 * toast. Other statuses and a null detail change nothing.
 */
package shop.order;

import com.selbedex.crabapple.payment.model.OnlinePaymentMethod;
import com.selbedex.crabapple.shop.activity.CheckoutActivity;
import com.selbedex.crabapple.shop.model.OrderDetail;

import kotlin.Unit;
import com.therouter.router.Navigator;
import app.ui.ToastUtils;

import com.therouter.TheRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.LinkedList;
import java.util.Objects;

import com.therouter.router.interceptor.AutowiredParser;
public final class OrderStatusHandler extends Lambda implements Function1 {
    public final CheckoutActivity activity;

    public OrderStatusHandler(CheckoutActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        OrderDetail orderDetail = (OrderDetail) p1;
        if (orderDetail != null) {
            CheckoutActivity checkoutActivity = this.activity;
            switch (orderDetail.getOrderStatus()) {
                case PAID:
                    checkoutActivity.paymentInProgress = false;
                    // Only WeChat Pay success is routed from here; a paid order under any other
                    // method only clears the flag.
                    if (checkoutActivity.onlinePaymentMethod == OnlinePaymentMethod.WECHAT_PAY) {
                        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
                        Navigator routeBuilder = new Navigator("/payment/result");
                        // The result page gets the order's payment type, create time, final amount
                        // and order id, all taken from the fetched detail rather than from
                        // checkout's stored fields.
                        routeBuilder.getExtras().putString("paymentMethod", orderDetail.getPaymentType().getType());
                        routeBuilder.getExtras().putString("createTime", orderDetail.getCreateTime());
                        routeBuilder.getExtras().putString("paymentAmount", orderDetail.getFinalAmount());
                        routeBuilder.getExtras().putString("orderId", orderDetail.getOrderId());
                        routeBuilder.getExtras().putBoolean("paymentResult", true);
                        // Checkout is the navigation context and is closed right after the result
                        // page is launched.
                        routeBuilder.navigation(checkoutActivity);
                        checkoutActivity.finish();
                    }
                    break;
                case UNPAID:
                    checkoutActivity.paymentInProgress = false;
                    ToastUtils.show2(ToastUtils.INSTANCE, "支付未完成，请重新支付");
                    break;
                case CANCELED:
                    checkoutActivity.paymentInProgress = false;
                    ToastUtils.show2(ToastUtils.INSTANCE, "订单已取消");
                    break;
                default:
                    // Any other status leaves paymentInProgress as it was.
                    Objects.toString(orderDetail.getOrderStatus());
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
