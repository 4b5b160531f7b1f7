/*
 * Passes sleep records to each registered sleep-data callback, logging the callback list before
 * and the sync date after each call.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.util.TimeUtil


/**
 * date is used only in the log message; callbacks receive just the records.
 */
internal suspend fun notifySleepDataCallbacks(records: List<SleepRecord>, date: Long) {
    for (i in Constant.sleepDataCallback.indices) {
        logIx("睡眠数据记录[" + Constant.sleepDataCallback.joinToString() + "]")
        Constant.sleepDataCallback[i].sleepData(records)
        logBx("睡眠数据同步完成，返回睡眠数据，数据日期=" + TimeUtil.getTimeStr2(date))
    }
}
