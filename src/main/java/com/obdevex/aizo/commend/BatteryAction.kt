/*
 * Wraps a battery percentage as a function that reports it to an AizoBatteryCallback when invoked.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.callback.AizoBatteryCallback

class BatteryAction(val batteryPercentage: Int):(AizoBatteryCallback)->Unit{
	override fun invoke(it: AizoBatteryCallback) {
		it.battery(batteryPercentage)
	}

}
