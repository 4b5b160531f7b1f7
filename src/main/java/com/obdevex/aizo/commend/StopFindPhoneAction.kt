/*
 * A stateless singleton that calls stopFind on a given AizoFindPhoneCallback.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.callback.AizoFindPhoneCallback

object StopFindPhoneAction:(AizoFindPhoneCallback)->Unit{
	override fun invoke(it: AizoFindPhoneCallback) {
		it.stopFind()
	}

}
