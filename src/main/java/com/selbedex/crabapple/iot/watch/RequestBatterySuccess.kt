package com.selbedex.crabapple.iot.watch

import device.Battery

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
