/*
 * Wraps one StepInfo and delivers it to an AizoStepCallback when invoked.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.bean.StepInfo
import com.obdevex.aizo.sdk.callback.AizoStepCallback

class StepAction(val stepInfo: StepInfo):(AizoStepCallback)->Unit{
	override fun invoke(it: AizoStepCallback) {
		it.step(stepInfo)
	}

}
