/*
 * Bundles a sleep summary with its detail list and, when invoked, passes both to an
 * AizoSleepCallback; the callback receives this same mutable list instance.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.bean.SleepDetail
import com.obdevex.aizo.sdk.bean.SleepTotal
import com.obdevex.aizo.sdk.callback.AizoSleepCallback

/**
  描述：返回睡眠信息
 */
class SleepAction(val sleepTotal: SleepTotal, val detailList: MutableList<SleepDetail>):(AizoSleepCallback)->Unit{
	override fun invoke(it: AizoSleepCallback) {
		it.sleep(sleepTotal,detailList)
	}

}
