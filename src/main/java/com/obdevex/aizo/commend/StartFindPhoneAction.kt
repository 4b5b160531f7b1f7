/*
 * A stateless singleton that calls startFind on a given AizoFindPhoneCallback.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.callback.AizoFindPhoneCallback

object StartFindPhoneAction:(AizoFindPhoneCallback)->Unit{
	override fun invoke(it: AizoFindPhoneCallback) {
		it.startFind()
	}

}
