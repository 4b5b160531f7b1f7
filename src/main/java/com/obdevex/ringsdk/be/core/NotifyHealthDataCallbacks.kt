/*
 * Delivers one list of health records to every registered health-data callback, in list order.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.bean.HealthDataBean
import com.obdevex.ringsdk.ext.logBx
import kotlin.jvm.internal.Ref.ObjectRef

internal suspend fun notifyHealthDataCallbacks(healthData: ObjectRef<List<HealthDataBean>>) {
    for (i in Constant.healthDataCallback.indices) {
        Constant.healthDataCallback[i].onReceive(healthData.element)
        // The record count is logged once per callback, so it repeats when several are registered.
        logBx("返回日常健康数据，数据数量=" + healthData.element.size)
    }
}
