/*
 * Runs the OTA query for the given firmware parameters inside runIo, suspends until it finishes,
 * then reports the result to the callback on the resuming context.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.DeviceOtaInfo
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.callback.DeviceOtaQueryCallback
import com.obdevex.ringsdk.ota.OtaQueryManager
import com.brinobex.product.util.runIo

suspend fun notifyDeviceOtaInfo(callback: DeviceOtaQueryCallback, deviceInfo: FirmwareParams){
    val deviceOtaInfo: DeviceOtaInfo = runIo {
        OtaQueryManager.queryOtaInfo(deviceInfo)
    }.await()
    callback.OnDeviceOtaQueryResponse(deviceOtaInfo)
}
