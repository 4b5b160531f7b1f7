/*
 * Stores one heart-rate reading with its timestamp and immediate flag, and delivers them unchanged
 * to an AizoHeartRateCallback when invoked.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.callback.AizoHeartRateCallback

class HeartRateAction(val timeMillis: Long, val heartRate: Int, val isImmediate:Boolean):(com.obdevex.aizo.sdk.callback.AizoHeartRateCallback)->Unit{
	override fun invoke(it: AizoHeartRateCallback) {
		it.heartRate(timeMillis,heartRate,isImmediate)
	}

}
