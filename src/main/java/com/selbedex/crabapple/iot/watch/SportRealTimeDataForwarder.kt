/*
 * Wraps a plain function so each SportRealTimeData value it is given reaches that function
 * unchanged.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.SportRealTimeData

internal class SportRealTimeDataForwarder(
    private val listener: (SportRealTimeData) -> Unit
) : (SportRealTimeData) -> Unit {
    override fun invoke(value: SportRealTimeData) {
        listener(value)
    }
}
