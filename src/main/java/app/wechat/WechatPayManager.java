package app.wechat;

import com.selbedex.crabapple.payment.model.OnlinePaymentMethod;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the WeChat Pay API and the order being paid. The pay request is sent by the checkout
 * screen; WXPayEntryActivity hands WeChat's answer to onPayResult, which reports it to the
 * activity that sent the order.
 */
public final class WechatPayManager {
    public static final WechatPayManager INSTANCE = new WechatPayManager();

    public static PaymentCallback currentActivity;
    public static String currentOrderId = "";

    public final String appId = "YOUR_WECHAT_APP_ID";
    public IWXAPI api;
    public PaymentCallback activity;
    public String orderId = "";
    public PaymentCallback callback;
    public String outTradeNo = "";

    public final void onPayResult(int errCode, String errMsg, String transaction, String extraData) {
        PaymentCallback target = currentActivity;
        if (target == null) {
            return;
        }
        String order = currentOrderId != null ? currentOrderId : "";
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            target.onPaymentSuccess(OnlinePaymentMethod.WECHAT_PAY, order);
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            target.onPaymentCancelled(OnlinePaymentMethod.WECHAT_PAY, order);
        } else {
            target.onPaymentError(OnlinePaymentMethod.WECHAT_PAY, order, String.valueOf(errCode), errMsg != null ? errMsg : "");
        }
    }
}
