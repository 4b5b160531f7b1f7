/*
 * Holds an emergency event's time and type, and forwards both to an AizoEmergencyCallback when
 * invoked.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.callback.AizoEmergencyCallback

class EmergencyAction(val timeMillis: Long,val type:Int):(AizoEmergencyCallback)->Unit{
	override fun invoke(it: AizoEmergencyCallback) {
		it.emergency(timeMillis,type)
	}

}
