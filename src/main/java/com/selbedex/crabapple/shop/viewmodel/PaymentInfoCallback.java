/*
 * Completes CheckoutViewModel's payment request. On success it keeps only the channel that matches
 * the chosen payment method and publishes that to the view model. On error it posts the message.
 * In both cases it lowers the view model's loading flag, except when the method is not recognised.
 */
package com.selbedex.crabapple.shop.viewmodel;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.payment.model.OnlinePaymentMethod;
import com.selbedex.crabapple.shop.model.PaymentInfo;
import com.selbedex.crabapple.shop.model.PaymentType;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentInfoCallback
implements ResultCallback<PaymentInfo> {
    public final String paymentMethod;
    public final String orderId;
    public final CheckoutViewModel viewModel;

    @Override
    public void onError(int errorCode, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.viewModel._errorMessage.setValue(errorMsg);
        this.viewModel._isLoading.setValue(false);
    }

    @Override
    public void onSuccess(PaymentInfo paymentInfo) {
        PaymentInfo orderInfo;
        Intrinsics.checkNotNullParameter(paymentInfo, "data");
        // Matches by string equality against each channel's type text, checking WeChat Pay, then
        // Alipay, then the POINTS payment label.
        if (Intrinsics.areEqual(this.paymentMethod, OnlinePaymentMethod.WECHAT_PAY.getType())) {
            // The channels not used by this method are passed as null.
            orderInfo = new PaymentInfo(this.orderId, paymentInfo.getWechatPaymentInfo(), null, null);
        } else if (Intrinsics.areEqual(this.paymentMethod, OnlinePaymentMethod.ALIPAY.getType())) {
            orderInfo = new PaymentInfo(this.orderId, null, paymentInfo.getAlipayOrderInfo(), null);
        } else if (Intrinsics.areEqual(this.paymentMethod, PaymentType.POINTS.getType())) {
            orderInfo = new PaymentInfo(this.orderId, null, null, paymentInfo.getPointsPaymentInfo());
        } else {
            // Throwing here skips the two setValue calls below, so paymentInfo is not updated and
            // loading stays true.
            throw new IllegalArgumentException("Unsupported payment method");
        }
        this.viewModel._paymentInfo.setValue(orderInfo);
        this.viewModel._isLoading.setValue(false);
    }

    /**
     * Argument order is paymentMethod, orderId, view model, which is the order CheckoutViewModel
     * passes them in.
     */
    public PaymentInfoCallback(String paymentMethod, String orderId, CheckoutViewModel checkoutViewModel) {
        this.paymentMethod = paymentMethod;
        this.orderId = orderId;
        this.viewModel = checkoutViewModel;
    }
}
