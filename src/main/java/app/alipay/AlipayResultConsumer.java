/*
 * Maps the result map of an Alipay payment to exactly one callback on the checkout activity, which
 * is held as a PaymentCallback. accept reads the resultStatus, memo and result entries. The status
 * chooses success, cancellation, pending or error. Any status not listed, or a missing one, falls
 * out of the switch and ends as an error report.
 */
package app.alipay;

import com.selbedex.crabapple.payment.model.OnlinePaymentMethod;
import com.selbedex.crabapple.shop.activity.CheckoutActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

import app.wechat.PaymentCallback;
import kotlin.text.StringsKt;
public final class AlipayResultConsumer<T> implements Consumer {
    public final String orderId;
    public final PaymentCallback callback;
    public final AlipaySession alipaySession;

    public AlipayResultConsumer(AlipaySession alipaySession, CheckoutActivity checkoutActivity, String orderId) {
        this.alipaySession = alipaySession;
        this.callback = checkoutActivity;
        this.orderId = orderId;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Map map = (Map) obj;
        this.alipaySession.getClass();
        // The status may be absent from the map, so it can be null here.
        String resultStatus = (String) map.get("resultStatus");
        String memo = (String) map.get("memo");
        String result = (String) map.get("result");
        PaymentCallback callback = this.callback;
        String orderId = this.orderId;
        // A switch on a null String throws NullPointerException, so a null status skips the switch
        // and reaches the generic error at the end.
        if (resultStatus != null) {
            switch (resultStatus) {
                case "4000":
                    callback.onPaymentError(OnlinePaymentMethod.ALIPAY, orderId, resultStatus, "\u652f\u4ed8\u5931\u8d25");
                    return;
                case "6001":
                    callback.onPaymentCancelled(OnlinePaymentMethod.ALIPAY, orderId);
                    return;
                case "6002":
                    callback.onPaymentError(OnlinePaymentMethod.ALIPAY, orderId, resultStatus, "\u7f51\u7edc\u8fde\u63a5\u51fa\u9519");
                    return;
                // 6004 and 8000 both report pending, not a final outcome.
                case "6004":
                    callback.onPaymentPending(OnlinePaymentMethod.ALIPAY, orderId);
                    return;
                case "8000":
                    callback.onPaymentPending(OnlinePaymentMethod.ALIPAY, orderId);
                    return;
                case "9000":
                    // A missing or empty result skips the parse; success is reported either way.
                    if (!(result == null || result.length() == 0)) {
                        // Parse trade_no out of the result string
                        try {
                            // The key text "trade_no":" is 12 characters, so start points just
                            // past the value's opening quote. For example, in {"trade_no":"123"}
                            // the key is at 1, start is 13, end is 16 and the substring is "123".
                            int start = StringsKt.indexOf(result, "\"trade_no\":\"", 0, false) + 12;
                            int end = StringsKt.indexOf(result, "\"", start, false);
                            if (start < end) {
                                result.substring(start, end);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                    callback.onPaymentSuccess(OnlinePaymentMethod.ALIPAY, orderId);
                    return;
                default:
                    break;
            }
        }
        // Reached for a null status or one not listed above, such as 4001; a null status is
        // reported with the code "-1".
        if (resultStatus == null) {
            resultStatus = "-1";
        }
        callback.onPaymentError(OnlinePaymentMethod.ALIPAY, orderId, resultStatus, "\u652f\u4ed8\u5931\u8d25");
    }
}
