/*
 * Tells each registered health-data callback that syncing has finished, passing the sync date held
 * in the LongRef.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.util.TimeUtil
import kotlin.jvm.internal.Ref.LongRef

internal suspend fun notifyHealthDataFinished(syncDate: LongRef) {
    for (i in Constant.healthDataCallback.indices) {
        Constant.healthDataCallback[i].onFinish(syncDate.element)
        // The formatted date is logged once per callback.
        logBx("日常健康数据同步完成，数据日期=" + TimeUtil.getTimeStr2(syncDate.element))
    }
}
