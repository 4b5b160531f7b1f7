/*
 * Callable action that passes its stored DeviceSos to a DeviceSosCallback's deviceSos method.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.DeviceSosCallback
import com.obdevex.ringsdk.sos.DeviceSos

internal class ServiceSdkCommandV2SendSosStateAction(private val bean: DeviceSos): ((DeviceSosCallback)->Unit) {
    override fun invoke(callback: DeviceSosCallback) = callback.deviceSos(bean)
}
