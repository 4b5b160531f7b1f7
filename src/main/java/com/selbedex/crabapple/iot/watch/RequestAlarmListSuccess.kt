/*
 * Wraps a required callback so the alarm list from the request is handed to it unchanged.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.WristbandAlarm

internal class RequestAlarmListSuccess(
    private val onSuccess: (List<WristbandAlarm>) -> Unit
) : (List<WristbandAlarm>) -> Unit {
    override fun invoke(result: List<WristbandAlarm>) {
        onSuccess(result)
    }
}
