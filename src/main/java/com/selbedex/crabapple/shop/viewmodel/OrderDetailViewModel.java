/*
 * Loads one order's detail and cancels the order, reporting progress, errors and a success message
 * through LiveData. Both actions share _isLoading. getOrderDetail clears the previous error first,
 * while cancelOrder does not. A successful cancel does not reload orderDetail, so a caller that
 * wants fresh status must call getOrderDetail again.
 */
package com.selbedex.crabapple.shop.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.login.network.ResultCallback;

import app.shop.api.ShopApi;

import app.ui2.OneShotLiveData;

import com.selbedex.crabapple.base.BaseViewModel;
import com.selbedex.crabapple.shop.model.OrderDetail;

import kotlin.jvm.internal.Intrinsics;

/**
 * 基本属性：
 * repository: ShopApi - 用于处理订单相关数据请求的仓库
 * _isLoading: OneShotLiveData<Boolean> - 控制加载状态的LiveData
 * isLoading: LiveData<Boolean> - 加载状态的不可变LiveData
 * errorMessage: OneShotLiveData<String> - 错误消息的LiveData
 * _orderDetail: MutableLiveData<OrderDetail> - 订单详情的数据容器
 * orderDetail: LiveData<OrderDetail> - 订单详情的不可变LiveData
 * operationSuccess: OneShotLiveData<String> - 操作成功消息的LiveData
 * 核心方法：
 * 查询订单详情 getOrderDetail(orderId, createTime) - 根据订单ID和创建时间查询订单详情
 * 取消订单 cancelOrder(orderId, createTime) - 根据订单ID和创建时间取消订单
 */
public final class OrderDetailViewModel extends BaseViewModel {
    private final ShopApi repository;
    private final OneShotLiveData<Boolean> _isLoading = new OneShotLiveData();
    private final LiveData<Boolean> isLoading = this._isLoading;
    private final OneShotLiveData<String> errorMessage = new OneShotLiveData();
    private final MutableLiveData<OrderDetail> _orderDetail = new MutableLiveData();
    private final LiveData<OrderDetail> orderDetail = this._orderDetail;
    private final OneShotLiveData<String> operationSuccess = new OneShotLiveData();

    public OrderDetailViewModel(ShopApi shopApi) {
        Intrinsics.checkNotNullParameter(shopApi, "repository");
        this.repository = shopApi;
    }

    public final void cancelOrder(String orderId, String createTime) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        this._isLoading.setValue(true);
        // Cancellation goes through ShopApi.submitFeedback, with the callback first and orderId
        // and createTime after it.
        this.repository.submitFeedback(new ResultCallback<Boolean>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                // Here loading drops before the error is posted, the reverse of getOrderDetail's
                // error path.
                OrderDetailViewModel.this._isLoading.setValue(false);
                OrderDetailViewModel.this.getErrorMessage().setValue(errorMsg);
            }

            @Override
            public void onSuccess(Boolean result) {
                // Any success callback posts the fixed cancel-success text, whatever the Boolean
                // value carries.
                OrderDetailViewModel.this._isLoading.setValue(false);
                OrderDetailViewModel.this.getOperationSuccess().setValue("取消订单成功");
            }
        }, orderId, createTime);
    }

    /**
     * Returns the mutable OneShotLiveData itself, so callers can also set values on it;
     * getOperationSuccess does the same.
     */
    public final OneShotLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final OneShotLiveData<String> getOperationSuccess() {
        return this.operationSuccess;
    }

    public final LiveData<OrderDetail> getOrderDetail() {
        return this.orderDetail;
    }

    public final LiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final void getOrderDetail(String orderId, String createTime) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        this._isLoading.setValue(true);
        // Clearing to an empty string before the request means observers must treat an empty
        // message as no error.
        this.errorMessage.setValue("");
        // Passes true as the third argument to loadOrderDetail.
        this.repository.loadOrderDetail(orderId, createTime, true, new ResultCallback<OrderDetail>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                OrderDetailViewModel.this.getErrorMessage().setValue(errorMsg);
                OrderDetailViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onSuccess(OrderDetail orderDetail) {
                Intrinsics.checkNotNullParameter(orderDetail, "data");
                // The detail lives in a plain MutableLiveData, so observers that attach later
                // still receive the last loaded order.
                OrderDetailViewModel.this._orderDetail.setValue(orderDetail);
                OrderDetailViewModel.this._isLoading.setValue(false);
            }
        });
    }
}
