/*
 * Adapts a NetworkHelper callback for a nullable OrderDTO into a ResultCallback of OrderDetail: a
 * non-null DTO is wrapped and delivered as success, and network failures pass their code and
 * message to onError.
 */
package com.selbedex.crabapple.shop.repository

import app.login.network.ResultCallback
import com.selbedex.crabapple.network.NetworkHelper
import com.selbedex.crabapple.shop.model.OrderDTO
import com.selbedex.crabapple.shop.model.OrderDetail

/**
     * 订单详情响应的回调适配器
     */
    class OrderDetailCallback(
        private val callback: ResultCallback<OrderDetail>
    ) : NetworkHelper.NetworkCallback<OrderDTO?> {
        override fun onSuccess(data: OrderDTO?) {
            if (data != null) {
                callback.onSuccess(OrderDetail(data))
            } else {
                // A successful response with no body still counts as an error, with code -1.
                callback.onError(-1, "Order not found")
            }
        }

        override fun onFailure(errorMsg: String, code: Int, isSilent: Boolean) {
            callback.onError(code, errorMsg)
        }
    }
