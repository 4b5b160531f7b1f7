/*
 * Drives a checkout screen: it loads an order's detail and fetches payment data for a chosen
 * method, exposing loading, error, payment and order state as LiveData. Both requests raise the
 * shared loading flag and clear the error to an empty string before calling ShopApi, and each
 * callback lowers the flag again. Payment responses are handled by PaymentInfoCallback, which
 * writes straight into this class's package-private fields.
 */
package com.selbedex.crabapple.shop.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.login.network.ResultCallback;

import app.shop.api.ShopApi;

import app.ui2.OneShotLiveData;

import com.selbedex.crabapple.base.BaseViewModel;
import com.selbedex.crabapple.shop.model.OrderDetail;
import com.selbedex.crabapple.shop.model.PaymentInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutViewModel extends BaseViewModel {
    private final ShopApi repository;
    /**
     * Package-private, like _errorMessage and _paymentInfo, so PaymentInfoCallback in the same
     * package can publish into them.
     */
    final OneShotLiveData<Boolean> _isLoading = new OneShotLiveData();
    private final LiveData<Boolean> isLoading = this._isLoading;
    final OneShotLiveData<String> _errorMessage = new OneShotLiveData();
    private final LiveData<String> errorMessage = this._errorMessage;
    final MutableLiveData<PaymentInfo> _paymentInfo = new MutableLiveData();
    private final LiveData<PaymentInfo> paymentInfo = this._paymentInfo;
    private final OneShotLiveData<OrderDetail> _orderDetail = new OneShotLiveData();
    private final LiveData<OrderDetail> orderDetail = this._orderDetail;

    public CheckoutViewModel(ShopApi shopApi) {
        Intrinsics.checkNotNullParameter(shopApi, "repository");
        this.repository = shopApi;
    }

    public final LiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final LiveData<OrderDetail> getOrderDetail() {
        return this.orderDetail;
    }

    public final LiveData<PaymentInfo> getPaymentInfo() {
        return this.paymentInfo;
    }

    public final LiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final void getOrderDetail(String orderId, String createTime) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        this._isLoading.setValue(true);
        this._errorMessage.setValue("");
        // The third argument is false here, whereas OrderDetailViewModel passes true for the same
        // call.
        this.repository.loadOrderDetail(orderId, createTime, false, new ResultCallback<OrderDetail>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                CheckoutViewModel.this._errorMessage.setValue(errorMsg);
                CheckoutViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onSuccess(OrderDetail orderDetail) {
                Intrinsics.checkNotNullParameter(orderDetail, "data");
                // On success only orderDetail and loading change; the error value cleared above
                // stays an empty string.
                CheckoutViewModel.this._orderDetail.setValue(orderDetail);
                CheckoutViewModel.this._isLoading.setValue(false);
            }
        });
    }

    public final void getPaymentInfo(String orderId, String paymentMethod) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        this._isLoading.setValue(true);
        this._errorMessage.setValue("");
        // The callback takes paymentMethod before orderId, the reverse of this method's
        // parameters, and it reshapes the response before publishing it to paymentInfo.
        this.repository.checkPayment(new PaymentInfoCallback(paymentMethod, orderId, this), orderId, paymentMethod);
    }
}
