/*
 * Carries a sport total and its mutable detail list, and hands both as they are to an
 * AizoSportDataCallback when invoked.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.bean.SportDetail
import com.obdevex.aizo.sdk.bean.SportTotal
import com.obdevex.aizo.sdk.callback.AizoSportDataCallback

class SportAction(val total: SportTotal, val detailList: MutableList<SportDetail>):(AizoSportDataCallback)->Unit{
	override fun invoke(it: AizoSportDataCallback) {
		it.sport(total,detailList)
	}

}
