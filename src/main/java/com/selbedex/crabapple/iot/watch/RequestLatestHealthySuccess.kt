/*
 * Forwards a LatestHealthy result unchanged to the required handler, so it can be passed where a
 * (LatestHealthy) -> Unit is expected.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.data.LatestHealthy

/**
 * 文件名: RequestLatestHealthySuccess.kt
 * 描述: 手表SDK最新健康记录成功回调桥接。

 */
internal class RequestLatestHealthySuccess(
    private val onSuccess: (LatestHealthy) -> Unit
) : (LatestHealthy) -> Unit {
    override fun invoke(p1: LatestHealthy): Unit = onSuccess(p1)
}
