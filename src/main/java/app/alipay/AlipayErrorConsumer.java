/*
 * Turns an error from the Alipay payment stream into a failure report: accept casts the received
 * object to a Throwable and calls the checkout activity, held as a PaymentCallback, with the
 * ALIPAY method, the stored order id, the code "-1" and a fixed message prefix joined to the
 * throwable's message.
 */
package app.alipay;

import com.selbedex.crabapple.iot.fragment.SandboxUriTransformEngine;
import com.selbedex.crabapple.payment.model.OnlinePaymentMethod;
import com.selbedex.crabapple.shop.activity.CheckoutActivity;

import io.reactivex.rxjava3.functions.Consumer;

import app.wechat.PaymentCallback;
public final class AlipayErrorConsumer<T> implements Consumer {
    public final String orderId;
    public final PaymentCallback callback;
    public final AlipaySession alipaySession;

    public AlipayErrorConsumer(AlipaySession alipaySession, CheckoutActivity checkoutActivity, String orderId) {
        this.alipaySession = alipaySession;
        this.callback = checkoutActivity;
        this.orderId = orderId;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        String tag = this.alipaySession.tag;
        throwable.getMessage();
        // "-1" stands in the status-code slot because an exception carries no Alipay result
        // status.
        this.callback.onPaymentError(OnlinePaymentMethod.ALIPAY, this.orderId, "-1", SandboxUriTransformEngine.concat("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5f02\u5e38: ", throwable.getMessage()));
    }
}
