/*
 * Wraps a required callback that receives the BatteryStatus from a battery request, unchanged.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.BatteryStatus

internal class RequestBatterySuccess(
    private val onSuccess: (BatteryStatus) -> Unit
) : (BatteryStatus) -> Unit {
    override fun invoke(result: BatteryStatus) {
        onSuccess(result)
    }
}
