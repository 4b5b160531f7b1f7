package app.wechat;

import com.selbedex.crabapple.payment.model.OnlinePaymentMethod;

/**
 * Outcome of one payment, reported by the WeChat Pay and Alipay managers to the checkout screen.
 */
public interface PaymentCallback {

    void onPaymentSuccess(OnlinePaymentMethod method, String orderId);

    void onPaymentError(OnlinePaymentMethod method, String orderId, String errorCode, String errorMsg);

    void onPaymentClosed(OnlinePaymentMethod method, String orderId);

    void onPaymentCancelled(OnlinePaymentMethod method, String orderId);

    /**
     * The result is not known yet (Alipay 8000/6004); the checkout screen asks the server again
     * when it comes back to the front.
     */
    default void onPaymentPending(OnlinePaymentMethod method, String orderId) {
    }
}
