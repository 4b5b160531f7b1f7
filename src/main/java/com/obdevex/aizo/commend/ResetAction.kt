/*
 * A stateless singleton that calls reset on an AizoResetCallback when invoked.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.callback.AizoResetCallback

object ResetAction:(AizoResetCallback)->Unit{
	override fun invoke(it: AizoResetCallback) {
		it.reset()
	}
}
