package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.BatteryStatus as Battery

/**
 * The callback is required, and each result is passed on unchanged.
 */
internal class RequestBatterySuccess(
    private val onSuccess: (Battery) -> Unit
) : (Battery) -> Unit {
    override fun invoke(result: Battery) {
        onSuccess(result)
    }
}
