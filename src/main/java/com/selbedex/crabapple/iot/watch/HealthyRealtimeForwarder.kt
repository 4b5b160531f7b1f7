/*
 * Adapts a listener into a function, so each HealthyRealtimeData result goes to its onResult.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.HealthyRealtimeData

internal class HealthyRealtimeForwarder(
    private val listener: WatchHealthyRealtimeListener
) : (HealthyRealtimeData) -> Unit {
    override fun invoke(result: HealthyRealtimeData) {
        listener.onResult(result)
    }
}
