/*
 * Callable action holding one PowerState and passing it to the callback's PowerState method when
 * invoked.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.battery.PowerState
import com.obdevex.ringsdk.callback.PowerStateCallback

internal class ServiceSdkCommandV2SendPowerStateAction(private val bean: PowerState): ((PowerStateCallback)->Unit) {
    override fun invoke(callback: PowerStateCallback) = callback.PowerState(bean)
}
