/*
 * Captures one blood-oxygen reading with its time in milliseconds and its immediate flag, and
 * passes all three unchanged to an AizoBloodOxygenCallback when invoked.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.callback.AizoBloodOxygenCallback

class BloodOxygenAction(
	val timeMillis: Long,
	val bloodOxygen: Int,
	val isImmediate:Boolean,
):(com.obdevex.aizo.sdk.callback.AizoBloodOxygenCallback)->Unit {
	override fun invoke(it: AizoBloodOxygenCallback) {
		it.bloodOxygen(timeMillis,bloodOxygen,isImmediate)
	}

}
