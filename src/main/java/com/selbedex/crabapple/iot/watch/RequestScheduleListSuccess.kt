/*
 * Forwards the WristbandSchedule list from the watch to the required handler as it is, so an empty
 * list reaches the handler unfiltered.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.WristbandSchedule

/**
 * 文件名: RequestScheduleListSuccess.kt
 * 描述: 手表SDK日程列表查询成功回调桥接。

 */
internal class RequestScheduleListSuccess(
    private val onSuccess: (List<WristbandSchedule>) -> Unit
) : (List<WristbandSchedule>) -> Unit {
    override fun invoke(p1: List<WristbandSchedule>): Unit = onSuccess(p1)
}
