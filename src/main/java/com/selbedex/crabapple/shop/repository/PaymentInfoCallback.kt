package com.selbedex.crabapple.shop.repository

import app.ui.ViewUtils
import com.selbedex.crabapple.network.NetworkHelper
import com.selbedex.crabapple.payment.model.OnlinePaymentMethod
import com.selbedex.crabapple.shop.model.PaymentInfo
import com.selbedex.crabapple.shop.model.PaymentType
import com.selbedex.crabapple.shop.model.PointsPaymentInfo
import com.selbedex.crabapple.shop.model.WechatPaymentInfo
import app.login.network.ResultCallback
import com.google.gson.reflect.TypeToken

/**
     * 检查支付信息的具体回调实现
     */
    class PaymentInfoCallback(
        private val callback: ResultCallback<PaymentInfo>,
        private val paymentMethod: String,
        private val orderId: String
    ) : NetworkHelper.NetworkCallback<Any?> {
        override fun onSuccess(data: Any?) {
            // 积分支付时data可能为空，其他支付方式必须返回非空的支付数据
            if (paymentMethod != PaymentType.POINTS.type && (data == null || (data is String && data.isBlank()))) {
                callback.onError(-1, "获取支付信息失败，请重试")
                return
            }
            // Alipay data is used only when it is a String. Any other type gives a null
            // alipayOrderInfo while still reporting success.
            val paymentInfo = if (paymentMethod == OnlinePaymentMethod.ALIPAY.type) {
                PaymentInfo(
                    orderId = orderId,
                    alipayOrderInfo = if (data is String) data else null
                )
            } else if (paymentMethod == OnlinePaymentMethod.WECHAT_PAY.type) {
                // A String is parsed as JSON. Any other object is serialized back to JSON and
                // parsed, so both raw and already-parsed bodies work. A parse failure is reported
                // through onError.
                val wechatInfo = try {
                    if (data is String) {
                        ViewUtils.gson.fromJson(data, object : TypeToken<WechatPaymentInfo>() {}.type) as WechatPaymentInfo?
                    } else {
                        ViewUtils.gson.fromJson(ViewUtils.gson.toJson(data), WechatPaymentInfo::class.java)
                    }
                } catch (e: Exception) {
                    callback.onError(-1, "获取支付信息失败，请重试")
                    return
                }

                PaymentInfo(
                    orderId = orderId,
                    wechatPaymentInfo = wechatInfo
                )
            } else {
                // Every method other than ALIPAY and WECHAT_PAY ends up here and gets a
                // PointsPaymentInfo(true).
                PaymentInfo(
                    orderId = orderId,
                    pointsPaymentInfo = PointsPaymentInfo(true)
                )
            }
            callback.onSuccess(paymentInfo)
        }

        override fun onFailure(errorMsg: String, code: Int, isSilent: Boolean) {
            callback.onError(code, errorMsg)
        }
    }
