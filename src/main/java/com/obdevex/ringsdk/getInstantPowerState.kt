/*
 * Sends a battery status query through DeviceManager and suspends until runIo's work completes.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.DeviceManager
import com.brinobex.product.util.runIo

/**
 * 主动查询RealtimPower
 */
suspend fun getInstantPowerState() {
    runIo {
        DeviceManager.sendDeviceBatteryStatusQueryPkt()
    }.await()
}
