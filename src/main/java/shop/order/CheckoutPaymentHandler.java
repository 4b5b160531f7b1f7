/*
 * Starts payment for an order from the payment info it receives. If points details are present,
 * they are reported straight back to the checkout activity as a WALLET success or error. Otherwise
 * the activity's chosen online method selects Alipay or WeChat Pay, and each first checks that its
 * app is installed. Alipay runs on an RxJava stream whose subscription is kept in a shared
 * session. WeChat Pay records the activity and order on a shared manager and sends a request
 * through its API. Failures before handing off are reported through onPaymentError with a code and
 * a message.
 */
package shop.order;

import android.content.pm.PackageManager;

import com.selbedex.crabapple.payment.model.OnlinePaymentMethod;
import com.selbedex.crabapple.shop.activity.CheckoutActivity;
import com.selbedex.crabapple.shop.model.PaymentInfo;
import com.selbedex.crabapple.shop.model.WechatPaymentInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.alipay.AlipayErrorConsumer;
import app.alipay.AlipayResultConsumer;
import app.alipay.AlipaySession;
import app.alipay.AlipaySubscriber;
import kotlin.Unit;
import app.wechat.WeChatRegistrar;
import app.wechat.WechatPayManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class CheckoutPaymentHandler extends Lambda implements Function1 {
    public final CheckoutActivity activity;

    public CheckoutPaymentHandler(CheckoutActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        PaymentInfo paymentInfo = (PaymentInfo) p1;
        // A null payment info does nothing and just returns Unit.
        if (paymentInfo != null) {
            // Points details take priority: when they are present, no online payment is started,
            // whatever method the activity has selected.
            if (paymentInfo.getPointsPaymentInfo() != null) {
                if (paymentInfo.getPointsPaymentInfo().getPayResult()) {
                    this.activity.onPaymentSuccess(OnlinePaymentMethod.WALLET, paymentInfo.getOrderId());
                } else {
                    // Error code "0" is passed for a points failure, with the message taken from
                    // the points result.
                    this.activity.onPaymentError(OnlinePaymentMethod.WALLET, paymentInfo.getOrderId(), "0", paymentInfo.getPointsPaymentInfo().getErrorMsg());
                }
            } else if (this.activity.onlinePaymentMethod != OnlinePaymentMethod.WECHAT_PAY) {
                // Nothing happens when the method is neither WeChat Pay nor Alipay, or when Alipay
                // is chosen but the info carries no Alipay order string.
                if (this.activity.onlinePaymentMethod != OnlinePaymentMethod.ALIPAY || paymentInfo.getAlipayOrderInfo() == null) {
                } else {
                    String orderId = paymentInfo.getOrderId();
                    String alipayOrderInfo = paymentInfo.getAlipayOrderInfo();
                    // Both values are checked here, so a null order id throws before any Alipay
                    // work starts.
                    Intrinsics.checkNotNullParameter(orderId, "orderId");
                    Intrinsics.checkNotNullParameter(alipayOrderInfo, "orderInfo");
                    // The session comes from a static holder, so its disposable outlives this call
                    // and is seen by later payments.
                    AlipaySession alipaySession = (AlipaySession) WeChatRegistrar.alipaySession.getValue();
                    CheckoutActivity checkoutActivity = this.activity;
                    PackageManager packageManager = checkoutActivity.getPackageManager();
                    boolean alipayInstalled = false;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which leaves the flag false.
                        packageManager.getPackageInfo("com.eg.android.AlipayGphone", 1);
                        alipayInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Alipay is not installed
                    }
                    if (alipayInstalled) {
                        // Any earlier Alipay stream is disposed first so that its result cannot
                        // still be delivered once this one starts.
                        Disposable disposable = alipaySession.disposable;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        // The Alipay call runs on the io scheduler, and its result or error is
                        // handled on the main thread. The order id goes to both consumers so the
                        // outcome is reported against this order.
                        alipaySession.disposable = Observable.create(new AlipaySubscriber(checkoutActivity, alipayOrderInfo, alipaySession)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AlipayResultConsumer(alipaySession, checkoutActivity, orderId), new AlipayErrorConsumer(alipaySession, checkoutActivity, orderId));
                        // Returning here skips the not-installed error below; the stream reports
                        // the outcome later.
                        return Unit.INSTANCE;
                    }
                    // Code "-100" is used when the Alipay app is missing, unlike the "-1" used on
                    // the WeChat side.
                    checkoutActivity.onPaymentError(OnlinePaymentMethod.ALIPAY, orderId, "-100", "支付宝未安装");
                }
            } else if (paymentInfo.getWechatPaymentInfo() != null) {
                // This branch needs WeChat Pay selected and WeChat details present; with no
                // details, nothing is done.
                String orderId2 = paymentInfo.getOrderId();
                WechatPaymentInfo wechatPaymentInfo = paymentInfo.getWechatPaymentInfo();
                Intrinsics.checkNotNullParameter(orderId2, "orderId");
                Intrinsics.checkNotNullParameter(wechatPaymentInfo, "wechatPaymentInfo");
                WechatPayManager wechatPayManager = (WechatPayManager) WeChatRegistrar.wechatPayManager.getValue();
                CheckoutActivity checkoutActivity2 = this.activity;
                // The activity and order are written both to the manager instance and to its
                // static fields, replacing any previous checkout's values.
                wechatPayManager.activity = checkoutActivity2;
                wechatPayManager.orderId = orderId2;
                WechatPayManager.currentActivity = checkoutActivity2;
                WechatPayManager.currentOrderId = orderId2;
                // The same installed-app check as for Alipay, against the WeChat package.
                PackageManager packageManager = checkoutActivity2.getPackageManager();
                boolean wechatInstalled = false;
                try {
                    packageManager.getPackageInfo("com.tencent.mm", 1);
                    wechatInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // WeChat is not installed
                }
                if (!wechatInstalled) {
                    checkoutActivity2.onPaymentError(OnlinePaymentMethod.WECHAT_PAY, orderId2, "-1", "微信未安装");
                } else if (wechatPayManager.api == null) {
                    checkoutActivity2.onPaymentError(OnlinePaymentMethod.WECHAT_PAY, orderId2, "-1", "微信支付初始化失败");
                } else {
                    // The request copies each field, including the signature, unchanged from the
                    // WeChat details.
                    PayReq req = new PayReq();
                    req.appId = wechatPaymentInfo.getAppid();
                    req.partnerId = wechatPaymentInfo.getPartnerId();
                    req.prepayId = wechatPaymentInfo.getPrepayId();
                    req.packageValue = wechatPaymentInfo.getPackageVal();
                    req.nonceStr = wechatPaymentInfo.getNonceStr();
                    req.timeStamp = wechatPaymentInfo.getTimestamp();
                    req.sign = wechatPaymentInfo.getSign();
                    wechatPaymentInfo.getPartnerId();
                    wechatPaymentInfo.getPrepayId();
                    wechatPaymentInfo.getPackageVal();
                    wechatPaymentInfo.getNonceStr();
                    wechatPaymentInfo.getTimestamp();
                    wechatPaymentInfo.getSign();
                    IWXAPI api = wechatPayManager.api;
                    // sendReq returns false when the request was not handed to WeChat; null would
                    // mean no api, which the check above already excludes.
                    Boolean valueOf = api != null ? Boolean.valueOf(api.sendReq(req)) : null;
                    req.checkArgs();
                    // Only an explicit false is an error; on true, WeChat has the request and the
                    // outcome arrives later, outside this method.
                    if (Intrinsics.areEqual(valueOf, (Object) false)) {
                        checkoutActivity2.onPaymentError(OnlinePaymentMethod.WECHAT_PAY, orderId2, "-1", "微信支付请求发送失败");
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
