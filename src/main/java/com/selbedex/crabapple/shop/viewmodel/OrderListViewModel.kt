/*
 * Keeps the order list screen's state in LiveData and gets its data from a ShopApi, which defaults
 * to ShopRepository. getOrderList saves the requested tab status and keyword, sets isLoading, and
 * then puts the result in orderList or the message in errorMessage. The two order actions work the
 * same way. Each sets isLoading and calls the repository with a callback. On success it posts text
 * to operationSuccess and calls getOrderList with no arguments, so the list reloads with the saved
 * tab and keyword. All updates use setValue, so calls and callbacks must run on the main thread.
 */
package com.selbedex.crabapple.shop.viewmodel

import androidx.lifecycle.MutableLiveData

import app.shop.api.ShopApi
import app.login.network.ResultCallback
import app.ui2.OneShotLiveData

import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.shop.model.OrderItem
import com.selbedex.crabapple.shop.model.OrderStatus
import com.selbedex.crabapple.shop.repository.ShopRepository

/**
 * 订单列表 ViewModel
 */
class OrderListViewModel(
    private val repository: ShopApi = ShopRepository()
) : BaseViewModel() {

    // 订单列表数据
    val orderList = MutableLiveData<List<OrderItem>>()

    // 加载状态
    val isLoading = MutableLiveData(false)

    // 错误消息
    val errorMessage = OneShotLiveData<String>()

    // 操作成功消息
    val operationSuccess = OneShotLiveData<String>()

    // 当前选中的标签
    val currentTabStatus = MutableLiveData<OrderStatus>(OrderStatus.ALL)

    // 搜索关键词
    val searchKeyword = MutableLiveData<String?>()

    /**
     * 加载订单列表
     */
    fun getOrderList(
        status: OrderStatus = currentTabStatus.value ?: OrderStatus.ALL,
        keyword: String? = searchKeyword.value
    ) {
        // These are saved before the request so that later refreshes with no arguments reuse them.
        // For example, after getOrderList(X, "abc"), a refresh after a cancel queries X with "abc"
        // again. An explicit null keyword is saved too, so later refreshes search with no keyword.
        currentTabStatus.setValue(status)
        searchKeyword.setValue(keyword)

        isLoading.setValue(true)

        // 调用仓库方法获取订单列表
        repository.loadOrders(
            status,
            keyword,
            object : ResultCallback<List<OrderItem>> {
                override fun onSuccess(data: List<OrderItem>) {
                    isLoading.setValue(false)
                    orderList.setValue(data)
                }

                // The error code is dropped, and only the message reaches observers.
                override fun onError(code: Int, message: String) {
                    isLoading.setValue(false)
                    errorMessage.setValue(message)
                }
            }
        )
    }

    /**
     * 取消订单
     */
    fun cancelOrder(orderId: String, createTime: String) {
        // All requests share this one flag, so if calls overlap, the first callback to finish sets
        // it to false while the others are still pending.
        isLoading.setValue(true)

        // 调用仓库方法取消订单
        repository.submitFeedback(
            object : ResultCallback<Boolean> {
                // The Boolean result is never checked, so any success callback, even with false,
                // reports success and reloads the list.
                override fun onSuccess(data: Boolean) {
                    isLoading.setValue(false)
                    operationSuccess.setValue("取消订单成功")
                    getOrderList() // 刷新列表
                }

                override fun onError(code: Int, message: String) {
                    isLoading.setValue(false)
                    errorMessage.setValue(message)
                }
            },
            orderId, createTime
        )
    }

    /**
     * 删除订单
     */
    fun deleteOrder(orderId: String, createTime: String) {
        isLoading.setValue(true)

        repository.cancelOrder2(
            object : ResultCallback<Boolean> {
                // The Boolean is not checked here either, so any success callback shows the delete
                // message and refreshes with the saved filter.
                override fun onSuccess(data: Boolean) {
                    isLoading.setValue(false)
                    operationSuccess.setValue("删除订单成功")
                    getOrderList() // 刷新列表
                }

                override fun onError(code: Int, message: String) {
                    isLoading.setValue(false)
                    errorMessage.setValue(message)
                }
            },
            orderId, createTime
        )
    }
}
