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
        // A null PaymentInfo does nothing.
        PaymentInfo paymentInfo = (PaymentInfo) p1;
        if (paymentInfo != null) {
            // Points info, when present, takes priority over the chosen online method. A failure
            // is reported with code "0" and the server's error text.
            if (paymentInfo.getPointsPaymentInfo() != null) {
                if (paymentInfo.getPointsPaymentInfo().getPayResult()) {
                    this.activity.onPaymentSuccess(OnlinePaymentMethod.WALLET, paymentInfo.getOrderId());
                } else {
                    this.activity.onPaymentError(OnlinePaymentMethod.WALLET, paymentInfo.getOrderId(), "0", paymentInfo.getPointsPaymentInfo().getErrorMsg());
                }
            } else if (this.activity.onlinePaymentMethod != OnlinePaymentMethod.WECHAT_PAY) {
                // Alipay needs both the chosen method and an order string. Otherwise nothing is
                // called back, so no error is shown.
                if (this.activity.onlinePaymentMethod != OnlinePaymentMethod.ALIPAY || paymentInfo.getAlipayOrderInfo() == null) {
                } else {
                    String orderId = paymentInfo.getOrderId();
                    String alipayOrderInfo = paymentInfo.getAlipayOrderInfo();
                    Intrinsics.checkNotNullParameter(orderId, "orderId");
                    Intrinsics.checkNotNullParameter(alipayOrderInfo, "orderInfo");
                    AlipaySession instance2 = (AlipaySession) WeChatRegistrar.shareHelper.getValue();
                    CheckoutActivity checkoutActivity = this.activity;
                    PackageManager packageManager = checkoutActivity.getPackageManager();
                    boolean alipayInstalled = false;
                    try {
                        // A missing package throws NameNotFoundException and leaves the flag
                        // false.
                        packageManager.getPackageInfo("com.eg.android.AlipayGphone", 1);
                        alipayInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Alipay is not installed
                    }
                    if (alipayInstalled) {
                        // Disposes the previous subscription so only the latest Alipay call stays
                        // subscribed.
                        Disposable disposable = instance2.disposable;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        // The payment call runs on the io scheduler. Results and errors come back
                        // on the main thread.
                        instance2.disposable = Observable.create(new AlipaySubscriber(checkoutActivity, alipayOrderInfo, instance2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AlipayResultConsumer(instance2, checkoutActivity, orderId), new AlipayErrorConsumer(instance2, checkoutActivity, orderId));
                        // Returns early, so the error below is reached only when Alipay is
                        // missing.
                        return Unit.INSTANCE;
                    }
                    checkoutActivity.onPaymentError(OnlinePaymentMethod.ALIPAY, orderId, "-100", "支付宝未安装");
                }
            } else if (paymentInfo.getWechatPaymentInfo() != null) {
                String orderId2 = paymentInfo.getOrderId();
                WechatPaymentInfo wechatPaymentInfo = paymentInfo.getWechatPaymentInfo();
                Intrinsics.checkNotNullParameter(orderId2, "orderId");
                Intrinsics.checkNotNullParameter(wechatPaymentInfo, "wechatPaymentInfo");
                WechatPayManager instance4 = (WechatPayManager) WeChatRegistrar.wxConfig.getValue();
                CheckoutActivity checkoutActivity2 = this.activity;
                // Sets the activity and order id on the manager and in static fields before any
                // check. They stay set even when the request is never sent.
                instance4.activity = checkoutActivity2;
                instance4.orderId = orderId2;
                WechatPayManager.currentActivity = checkoutActivity2;
                WechatPayManager.currentOrderId = orderId2;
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
                } else if (instance4.api == null) {
                    checkoutActivity2.onPaymentError(OnlinePaymentMethod.WECHAT_PAY, orderId2, "-1", "微信支付初始化失败");
                } else {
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
                    IWXAPI api = instance4.api;
                    // Null when there is no api, otherwise the sendReq result.
                    Boolean valueOf = api != null ? Boolean.valueOf(api.sendReq(req)) : null;
                    // Runs after sending, and its result is not used.
                    req.checkArgs();
                    // Only an explicit false reports an error. True or null adds nothing here.
                    if (Intrinsics.areEqual(valueOf, (Object) false)) {
                        checkoutActivity2.onPaymentError(OnlinePaymentMethod.WECHAT_PAY, orderId2, "-1", "微信支付请求发送失败");
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
