/*
 * Binds one DeviceWorkingState into a function object that passes it to a callback's onState when
 * invoked.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.device.DeviceWorkingState
import com.obdevex.ringsdk.callback.DeviceWorkingStateCallback

internal class DeviceWorkingStateNotifier(private val bean: DeviceWorkingState) :
        (DeviceWorkingStateCallback) -> Unit {
    override fun invoke(it: DeviceWorkingStateCallback) {
        it.onState(bean)
    }
}
