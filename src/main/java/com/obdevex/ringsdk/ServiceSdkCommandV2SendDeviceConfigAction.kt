/*
 * Function object holding one DeviceConfig that, when invoked with a DeviceConfigCallback, passes
 * it to deviceConfig.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.DeviceConfig
import com.obdevex.ringsdk.callback.DeviceConfigCallback

internal class ServiceSdkCommandV2SendDeviceConfigAction(private val bean: DeviceConfig): ((DeviceConfigCallback)->Unit) {
    override fun invoke(callback: DeviceConfigCallback) = callback.deviceConfig(bean)
}
