/*
 * Logs the incoming alarm as JSON, then awaits setVibrateAlarmResult inside runIo and hands its
 * outcome to the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.AlarmModel
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logBx
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brinobex.product.util.runIo

internal suspend fun runSetVibrateAlarm(alarm: AlarmModel, callback: BCallback) {
    // The TypeToken gives Gson the AlarmModel type; the JSON is only logged.
    val type = object : TypeToken<AlarmModel>() {}.type
    val json = Gson().toJson(alarm, type)
    logBx("$json","收到设置的闹钟参数")
    callback.result(runIo {
        setVibrateAlarmResult(alarm)
    }.await())
}
