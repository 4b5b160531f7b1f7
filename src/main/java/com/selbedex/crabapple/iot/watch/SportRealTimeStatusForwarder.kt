/*
 * Wraps a plain function so each SportRealTimeStatus value it is given reaches that function
 * unchanged.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.SportRealTimeStatus

internal class SportRealTimeStatusForwarder(
    private val listener: (SportRealTimeStatus) -> Unit
) : (SportRealTimeStatus) -> Unit {
    override fun invoke(value: SportRealTimeStatus) {
        listener(value)
    }
}
