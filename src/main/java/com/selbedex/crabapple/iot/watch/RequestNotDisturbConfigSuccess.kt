/*
 * Forwards the NotDisturbConfig read from the watch unchanged to the required success handler,
 * exposed as a plain function.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.config.NotDisturbConfig

/**
 * 文件名: RequestNotDisturbConfigSuccess.kt
 * 描述: 手表SDK勿扰配置查询成功回调桥接。

 */
internal class RequestNotDisturbConfigSuccess(
    private val onSuccess: (NotDisturbConfig) -> Unit
) : (NotDisturbConfig) -> Unit {
    override fun invoke(p1: NotDisturbConfig): Unit = onSuccess(p1)
}
