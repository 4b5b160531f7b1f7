/*
 * Stores one pressure reading with its timestamp and immediate flag; invoking it hands these
 * values to an AizoPressureCallback.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.callback.AizoPressureCallback

class PressureAction(val timeMillis: Long, val pressure: Int, val isImmediate:Boolean):(com.obdevex.aizo.sdk.callback.AizoPressureCallback)->Unit{
	override fun invoke(it: AizoPressureCallback) {
		it.pressure(timeMillis,pressure,isImmediate)
	}

}
