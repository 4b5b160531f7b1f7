/*
 * Runs the checkout screen for one order. initViews starts the countdown and applies the payment
 * type taken from paymentTypeCode, and initData fills the product, contact and points fields and
 * subscribes four view-model streams through CheckoutObserverAdapter. A confirm tap checks the
 * chosen method and asks the view model for payment info, setting paymentInProgress. onPause and
 * onResume use that flag to re-query the order after the user returns from a payment app. Results
 * arrive through the PaymentCallback methods, which route to the payment result page or close the
 * screen.
 */
package com.selbedex.crabapple.shop.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.alipay.AlipaySession;

import shop.order.CheckoutCountdownTimer;
import shop.order.CheckoutLoadingHandler;
import shop.order.CheckoutPayErrorHandler;
import shop.order.CheckoutPaymentHandler;
import shop.order.OrderStatusHandler;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityCheckoutBinding;
import com.selbedex.crabapple.mine.model.UserInfo;
import com.selbedex.crabapple.payment.model.OnlinePaymentMethod;
import com.selbedex.crabapple.shop.model.PaymentType;
import com.selbedex.crabapple.shop.viewmodel.CheckoutViewModel;

import com.therouter.router.interceptor.AutowiredParser;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.wechat.PaymentCallback;
import app.wechat.WeChatRegistrar;

import com.therouter.router.Navigator;
import com.therouter.TheRouter;
import user.session.UserSession;

import app.touch.TouchAreaUtils;

import app.ui.ToastUtils;
import app.ui.ViewUtils;

import app.wechat.WechatPayManager;
public final class CheckoutActivity extends BaseActivity<ActivityCheckoutBinding> implements View.OnClickListener, PaymentCallback {
    /**
     * Optional countdown length in seconds. When null, initViews falls back to
     * defaultTimeoutMillis; otherwise it multiplies the value by 1000.
     */
    public Long countdownSeconds;
    public CheckoutCountdownTimer countDownTimer;
    /**
     * Sent with orderId to getOrderDetail on resume and forwarded to the result page by every
     * result route that navigates.
     */
    public String createTime = "";
    public String discountAmount;
    /**
     * Set true just before a payment request is sent and cleared by the success, error and cancel
     * callbacks. onPause and onResume act only while it is true.
     */
    public boolean paymentInProgress;
    /**
     * Compared against each PaymentType's type string in initViews. A null or unmatched code keeps
     * the current paymentType, which starts as CASH.
     */
    public String paymentTypeCode;
    public String productName;
    public String productPrice;
    /**
     * Drives the countdown label. Added to the current time to give the lostTime extra on failure
     * or cancel.
     */
    public long remainingTimeMillis = 15 * 60 * 1000;
    public final ViewModelLazy viewModelLazy;
    /**
     * Time of the last accepted confirm tap, used to drop taps less than 2000 ms apart.
     */
    public long lastClickTime;
    public PaymentType paymentType = PaymentType.CASH;
    public OnlinePaymentMethod onlinePaymentMethod = OnlinePaymentMethod.WECHAT_PAY;
    public String orderId = "";
    public String contactPhone = "";
    public final long defaultTimeoutMillis = 15 * 60 * 1000;
    /**
     * Set on each accepted confirm tap so onResume can wait at least 2000 ms before re-querying
     * the order.
     */
    public long paymentStartTime;
    /**
     * Set by onPause during a payment and cleared once onResume has asked for the order detail. It
     * marks that the user left the screen, for example to a payment app, and came back.
     */
    public boolean returnedFromPayment;

    public CheckoutActivity() {
        Function0 factoryProducer = ViewModelFactoryProvider.INSTANCE;
        // The view model is looked up in this activity's store and built by the producer only on
        // the first getViewModel call. A rebuilt activity therefore reuses the existing instance.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CheckoutViewModel.class), new ViewModelStoreProvider(this), factoryProducer == null ? new DefaultFactoryProvider(this) : factoryProducer, new CreationExtrasProvider(this));
    }

    @Override
    public final ActivityCheckoutBinding createBinding() {
        ActivityCheckoutBinding inflate = ActivityCheckoutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    public final CheckoutViewModel getViewModel() {
        return (CheckoutViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Checks exactly one of the two online-method radio buttons, so the UI always matches
     * onlinePaymentMethod.
     */
    public final void selectOnlineMethod(OnlinePaymentMethod method) {
        this.onlinePaymentMethod = method;
        CheckoutActivity checkoutActivity = this;
        checkoutActivity.getBinding().rbWechat.setChecked(method == OnlinePaymentMethod.WECHAT_PAY);
        checkoutActivity.getBinding().rbAlipay.setChecked(method == OnlinePaymentMethod.ALIPAY);
    }

    /**
     * CASH shows the online-payment card and price unit, hides the points and discount cards, and
     * resets the method to WECHAT_PAY. POINTS and POINTS_CASH both take the else branch. rbPoints
     * is checked only for POINTS.
     */
    public final void selectPaymentType(PaymentType type) {
        this.paymentType = type;
        CheckoutActivity checkoutActivity = this;
        checkoutActivity.getBinding().rbPoints.setChecked(type == PaymentType.POINTS);
        if (type == PaymentType.CASH) {
            checkoutActivity.getBinding().cardPaymentPoints.setVisibility(View.GONE);
            checkoutActivity.getBinding().cardDiscount.setVisibility(View.GONE);
            checkoutActivity.getBinding().cardOnlinePayment.setVisibility(View.VISIBLE);
            checkoutActivity.getBinding().tvPriceUnit.setVisibility(View.VISIBLE);
            selectOnlineMethod(OnlinePaymentMethod.WECHAT_PAY);
        } else {
            checkoutActivity.getBinding().cardOnlinePayment.setVisibility(View.GONE);
            checkoutActivity.getBinding().cardDiscount.setVisibility(View.VISIBLE);
            checkoutActivity.getBinding().cardPaymentPoints.setVisibility(View.VISIBLE);
            checkoutActivity.getBinding().tvPriceUnit.setVisibility(View.GONE);
        }
        // Refreshes the label because its prefix depends on the payment type.
        updateCountdown();
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the timer so it stops ticking after the activity is destroyed.
        CheckoutCountdownTimer checkoutCountdownTimer = this.countDownTimer;
        if (checkoutCountdownTimer != null) {
            checkoutCountdownTimer.cancel();
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // Re-queries only when a payment is running and the user has left and come back. Example:
        // with the payment started at t, a resume at t+1500 ms does nothing and keeps the flag
        // set, and a later resume at t+2500 ms fetches the order detail.
        if (this.paymentInProgress && this.returnedFromPayment) {
            if (System.currentTimeMillis() - this.paymentStartTime >= 2000) {
                this.returnedFromPayment = false;
                getViewModel().getOrderDetail(this.orderId, this.createTime);
            }
        }
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        // Leaving the screen during a payment marks it so the next onResume can check the order.
        if (this.paymentInProgress) {
            this.returnedFromPayment = true;
        }
    }

    @Override
    public final void initViews() {
        WeChatRegistrar.register(this);
        // Any earlier timer is cancelled first so that a repeated initViews never leaves two
        // timers running.
        CheckoutCountdownTimer checkoutCountdownTimer = this.countDownTimer;
        if (checkoutCountdownTimer != null) {
            checkoutCountdownTimer.cancel();
        }
        Long countdown = this.countdownSeconds;
        // Example: countdownSeconds = 90 gives 90000 ms, and null gives the 15-minute default of
        // 900000 ms.
        long timeoutMillis = countdown == null ? this.defaultTimeoutMillis : countdown.longValue() * 1000;
        this.remainingTimeMillis = timeoutMillis;
        this.countDownTimer = new CheckoutCountdownTimer(this, timeoutMillis);
        CheckoutCountdownTimer checkoutCountdownTimer2 = this.countDownTimer;
        if (checkoutCountdownTimer2 != null) {
            checkoutCountdownTimer2.start();
        }
        updateCountdown();
        String typeCode = this.paymentTypeCode;
        if (typeCode != null) {
            if (Intrinsics.areEqual(typeCode, PaymentType.CASH.getType())) {
                this.paymentType = PaymentType.CASH;
            } else if (Intrinsics.areEqual(typeCode, PaymentType.POINTS.getType())) {
                this.paymentType = PaymentType.POINTS;
            } else if (Intrinsics.areEqual(typeCode, PaymentType.POINTS_CASH.getType())) {
                this.paymentType = PaymentType.POINTS_CASH;
            }
        }
        // Applies the resolved type to the cards and radio button and rewrites the countdown
        // prefix.
        selectPaymentType(this.paymentType);
    }

    @Override
    public final void initData() {
        CheckoutActivity checkoutActivity = this;
        // Null product fields leave the layout's own text in place.
        String name = this.productName;
        if (name != null) {
            checkoutActivity.getBinding().tvProductName.setText(name);
        }
        String price = this.productPrice;
        if (price != null) {
            checkoutActivity.getBinding().tvPrice.setText(price);
        }
        String discount = this.discountAmount;
        if (discount != null) {
            checkoutActivity.getBinding().tvDiscountAmount.setText(discount);
            Unit unit = Unit.INSTANCE;
        }
        // Without a discount amount the whole discount group is hidden.
        if (discount == null) {
            checkoutActivity.getBinding().groupDiscount.setVisibility(View.GONE);
        }
        // An empty contact phone hides the contact line.
        if (this.contactPhone.length() > 0) {
            checkoutActivity.getBinding().tvContactInfo.setText("购买手机号/ied号：" + this.contactPhone);
            checkoutActivity.getBinding().tvContactInfo.setVisibility(View.VISIBLE);
        } else {
            checkoutActivity.getBinding().tvContactInfo.setVisibility(View.GONE);
        }
        // Shows the signed-in user's points when a user is present. With no user the text is left
        // unchanged, except in POINTS mode where it is set to null.
        UserInfo info = UserSession.getUserInfo();
        if (info != null) {
            checkoutActivity.getBinding().tvAvailablePoints.setText(String.valueOf(info.getPoints()));
        }
        if (this.paymentType == PaymentType.POINTS) {
            TextView textView = checkoutActivity.getBinding().tvAvailablePoints;
            UserInfo userInfo = UserSession.getUserInfo();
            textView.setText(userInfo != null ? Integer.valueOf(userInfo.getPoints()).toString() : null);
        }
        selectPaymentType(this.paymentType);
        // Each handler receives this activity and is wrapped so that LiveData can call it, and all
        // four are tied to the activity's lifecycle.
        getViewModel().isLoading().observe(checkoutActivity, new CheckoutObserverAdapter(new CheckoutLoadingHandler(this)));
        getViewModel().getErrorMessage().observe(checkoutActivity, new CheckoutObserverAdapter(new CheckoutPayErrorHandler(this)));
        getViewModel().getPaymentInfo().observe(checkoutActivity, new CheckoutObserverAdapter(new CheckoutPaymentHandler(this)));
        getViewModel().getOrderDetail().observe(checkoutActivity, new CheckoutObserverAdapter(new OrderStatusHandler(this)));
    }

    @Override
    public final void initListeners() {
        CheckoutActivity checkoutActivity = this;
        ImageView imageView = checkoutActivity.getBinding().btnBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "btnBack");
        // Enlarges the back button's hit area by 10 dp before attaching the throttled click
        // handler.
        TouchAreaUtils.expandTouchArea(imageView, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
        ViewUtils.setThrottledClickListener(imageView, checkoutActivity);
        RadioButton radioButton = checkoutActivity.getBinding().rbPoints;
        Intrinsics.checkNotNullExpressionValue(radioButton, "rbPoints");
        ViewUtils.setThrottledClickListener(radioButton, checkoutActivity);
        LinearLayout linearLayout = checkoutActivity.getBinding().llWechatPayment;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llWechatPayment");
        ViewUtils.setThrottledClickListener(linearLayout, checkoutActivity);
        LinearLayout linearLayout2 = checkoutActivity.getBinding().llAlipayPayment;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "llAlipayPayment");
        ViewUtils.setThrottledClickListener(linearLayout2, checkoutActivity);
        TextView textView = checkoutActivity.getBinding().btnConfirmPayment;
        Intrinsics.checkNotNullExpressionValue(textView, "btnConfirmPayment");
        ViewUtils.setThrottledClickListener(textView, checkoutActivity);
    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id, so no branch matches and the click is ignored.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        if (id != null && id.intValue() == R.id.btn_back) {
            finish();
            return;
        }
        if (id != null && id.intValue() == R.id.rb_points) {
            selectPaymentType(PaymentType.POINTS);
            return;
        }
        if (id != null && id.intValue() == R.id.ll_wechat_payment) {
            selectOnlineMethod(OnlinePaymentMethod.WECHAT_PAY);
            return;
        }
        if (id != null && id.intValue() == R.id.ll_alipay_payment) {
            selectOnlineMethod(OnlinePaymentMethod.ALIPAY);
            return;
        }
        if (id != null && id.intValue() == R.id.btn_confirm_payment) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: taps at 10000 ms and 11500 ms give a gap of 1500, so the second is dropped.
            // A third tap at 12100 ms is accepted because the gap is 2100 ms.
            if (currentTimeMillis - this.lastClickTime < 2000) {
                return;
            }
            this.lastClickTime = currentTimeMillis;
            // Starts the 2000 ms wait that onResume applies before re-querying the order.
            this.paymentStartTime = currentTimeMillis;
            this.returnedFromPayment = false;
            Objects.toString(this.paymentType);
            switch (this.paymentType) {
                case CASH: {
                    OnlinePaymentMethod onlinePaymentMethod = this.onlinePaymentMethod;
                    // For CASH, the method's app must be installed before any request is made. The
                    // package lookup throws NameNotFoundException when the app is absent, which
                    // leaves appInstalled false.
                    Intrinsics.checkNotNullParameter(onlinePaymentMethod, "method");
                    // Whether the app for the selected online payment method is installed
                    boolean appInstalled = false;
                    // The selected payment app must be installed. The package lookup throws
                    // NameNotFoundException when it is not, leaving appInstalled false.
                    switch (onlinePaymentMethod) {
                        case WECHAT_PAY:
                            ((WechatPayManager) WeChatRegistrar.wechatPayManager.getValue()).getClass();
                            try {
                                getPackageManager().getPackageInfo("com.tencent.mm", 1);
                                appInstalled = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                // not installed
                            }
                            break;
                        case ALIPAY:
                            ((AlipaySession) WeChatRegistrar.alipaySession.getValue()).getClass();
                            try {
                                getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 1);
                                appInstalled = true;
                            } catch (PackageManager.NameNotFoundException e2) {
                                // not installed
                            }
                            break;
                        default:
                            break;
                    }
                    // When the app is missing, the toast names the method's type and no request is
                    // sent, so paymentInProgress stays unchanged.
                    if (!appInstalled) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("请先安装");
                        sb.append(this.onlinePaymentMethod.getType());
                        ToastUtils.show2(ToastUtils.INSTANCE, sb.toString());
                        return;
                    }
                    this.paymentInProgress = true;
                    Objects.toString(this.onlinePaymentMethod);
                    // The method's type string tells the view model which channel to prepare. The
                    // reply reaches CheckoutPaymentHandler through the paymentInfo observer.
                    getViewModel().getPaymentInfo(this.orderId, this.onlinePaymentMethod.getType());
                    return;
                }
                case POINTS:
                    this.paymentInProgress = true;
                    // Points payments skip the app check and send the POINTS type string.
                    getViewModel().getPaymentInfo(this.orderId, PaymentType.POINTS.getType());
                    return;
                case POINTS_CASH:
                    // The combined type only shows a toast and never starts a payment.
                    ToastUtils.show2(ToastUtils.INSTANCE, "暂不支持积分现金组合支付");
                    return;
                default:
                    return;
            }
        }
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        BaseBundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        Set<String> keySet = extras.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "keySet(...)");
        // Sizes the map from the key count, with a floor of 16.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keySet, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (Object obj : keySet) {
            // Each extra is stored as text through String.valueOf, so a null value becomes the
            // string "null".
            linkedHashMap.put(obj, String.valueOf(extras.get((String) obj)));
        }
        Map map = linkedHashMap;
        // The result is reported to the callback held by the WeChat pay manager, always as
        // WECHAT_PAY with that manager's outTradeNo. A null callback means nothing is reported.
        WechatPayManager value = (WechatPayManager) WeChatRegistrar.wechatPayManager.getValue();
        value.getClass();
        String payResultCode = (String) map.get("resultCode");
        String returnCode = (String) map.get("returnCode");
        if (payResultCode != null) {
            // The hash switch only narrows the candidates. The equals check in each case decides
            // the match, and any code matching none falls through to onPaymentClosed.
            switch (payResultCode.hashCode()) {
                case -1149187101:
                    if (payResultCode.equals("SUCCESS")) {
                        PaymentCallback paymentCallback = value.callback;
                        if (paymentCallback != null) {
                            OnlinePaymentMethod onlinePaymentMethod = OnlinePaymentMethod.WECHAT_PAY;
                            String outTradeNo = value.outTradeNo;
                            String transactionId = (String) map.get("transactionId");
                            paymentCallback.onPaymentSuccess(onlinePaymentMethod, outTradeNo);
                            return;
                        }
                        return;
                    }
                    break;
                case 2150174:
                    if (payResultCode.equals("FAIL")) {
                        PaymentCallback paymentCallback2 = value.callback;
                        if (paymentCallback2 != null) {
                            OnlinePaymentMethod onlinePaymentMethod2 = OnlinePaymentMethod.WECHAT_PAY;
                            String outTradeNo = value.outTradeNo;
                            String errCode = (String) map.get("errCode");
                            // A missing errCode becomes "-1", and a missing errMsg is replaced
                            // with a generic failure text.
                            if (errCode == null) {
                                errCode = "-1";
                            }
                            String errMsg = (String) map.get("errMsg");
                            paymentCallback2.onPaymentError(onlinePaymentMethod2, outTradeNo, errCode, errMsg != null ? errMsg : "支付失败");
                            return;
                        }
                        return;
                    }
                    break;
                case 1980572282:
                    if (payResultCode.equals("CANCEL")) {
                        PaymentCallback paymentCallback3 = value.callback;
                        if (paymentCallback3 != null) {
                            paymentCallback3.onPaymentCancelled(OnlinePaymentMethod.WECHAT_PAY, value.outTradeNo);
                            return;
                        }
                        return;
                    }
                    break;
            }
        }
        // Reached when resultCode is absent or unrecognised.
        PaymentCallback paymentCallback4 = value.callback;
        if (paymentCallback4 != null) {
            paymentCallback4.onPaymentClosed(OnlinePaymentMethod.WECHAT_PAY, value.outTradeNo);
        }
    }

    @Override // paycallback.PaymentCallback
    public final void onPaymentSuccess(OnlinePaymentMethod method, String orderId) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.paymentInProgress = false;
        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        Navigator router = new Navigator("/payment/result");
        CheckoutActivity checkoutActivity = this;
        // POINTS is reported as the POINTS type. Every other type, including POINTS_CASH, is
        // reported as the CASH type.
        String paymentMethod = checkoutActivity.paymentType == PaymentType.POINTS ? PaymentType.POINTS.getType() : PaymentType.CASH.getType();
        BaseBundle extras = router.getExtras();
        extras.putString("paymentMethod", paymentMethod);
        extras.putString("createTime", this.createTime);
        // The amount comes from the price text currently shown.
        extras.putString("paymentAmount", checkoutActivity.getBinding().tvPrice.getText().toString());
        extras.putString("orderId", orderId);
        extras.putBoolean("paymentResult", true);
        router.navigation(checkoutActivity);
        finish();
    }

    @Override // paycallback.PaymentCallback
    public final void onPaymentError(OnlinePaymentMethod method, String orderId, String errorCode, String errorMsg) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.paymentInProgress = false;
        if (Intrinsics.areEqual(errorCode, "-100")) {
            ToastUtils.show2(ToastUtils.INSTANCE, "请先安装支付宝");
            return;
        }
        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        Navigator router = new Navigator("/payment/result");
        CheckoutActivity checkoutActivity = this;
        String paymentMethod = checkoutActivity.paymentType == PaymentType.POINTS ? PaymentType.POINTS.getType() : PaymentType.CASH.getType();
        BaseBundle extras = router.getExtras();
        extras.putString("paymentMethod", paymentMethod);
        extras.putString("paymentAmount", checkoutActivity.getBinding().tvPrice.getText().toString());
        extras.putString("orderId", orderId);
        extras.putString("productName", this.productName);
        extras.putString("createTime", this.createTime);
        extras.putString("contactPhone", this.contactPhone);
        extras.putString("productPrice", this.productPrice);
        // Example: at a current time of 1000000 ms with 300000 ms remaining, lostTime is 1300000.
        extras.putLong("lostTime", System.currentTimeMillis() + this.remainingTimeMillis);
        extras.putBoolean("paymentResult", false);
        router.navigation(checkoutActivity);
        finish();
    }

    @Override // paycallback.PaymentCallback
    public final void onPaymentClosed(OnlinePaymentMethod method, String orderId) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        finish();
    }

    @Override // paycallback.PaymentCallback
    public final void onPaymentCancelled(OnlinePaymentMethod method, String orderId) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.paymentInProgress = false;
        ToastUtils.show2(ToastUtils.INSTANCE, "取消支付");
        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        Navigator router = new Navigator("/payment/result");
        CheckoutActivity checkoutActivity = this;
        String paymentMethod = checkoutActivity.paymentType == PaymentType.POINTS ? PaymentType.POINTS.getType() : PaymentType.CASH.getType();
        BaseBundle extras = router.getExtras();
        extras.putString("paymentMethod", paymentMethod);
        extras.putString("paymentAmount", checkoutActivity.getBinding().tvPrice.getText().toString());
        extras.putString("orderId", orderId);
        extras.putString("productName", this.productName);
        extras.putString("createTime", this.createTime);
        extras.putString("contactPhone", this.contactPhone);
        extras.putString("productPrice", this.productPrice);
        extras.putLong("lostTime", System.currentTimeMillis() + this.remainingTimeMillis);
        extras.putBoolean("paymentResult", false);
        router.navigation(checkoutActivity);
        finish();
    }

    /**
     * Formats remainingTimeMillis as whole minutes and seconds, dropping leftover milliseconds.
     * Examples: 900000 becomes "15:00", 90000 becomes "01:30", and 61999 becomes "01:01".
     */
    public final void updateCountdown() {
        String string;
        String timeText = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf((int) (this.remainingTimeMillis / 1000 / 60)), Integer.valueOf((int) (this.remainingTimeMillis / 1000 % 60))}, 2));
        Intrinsics.checkNotNullExpressionValue(timeText, "format(...)");
        // The label prefix names the payment type, and an unmatched type gives an empty label.
        switch (this.paymentType) {
            case CASH:
                string = "现金支付 剩余时间 " + timeText;
                break;
            case POINTS:
                string = "积分支付 剩余时间 " + timeText;
                break;
            case POINTS_CASH:
                string = "积分+现金支付 剩余时间 " + timeText;
                break;
            default:
                string = "";
                break;
        }
        getBinding().tvTimeRemaining.setText(string);
    }
}
