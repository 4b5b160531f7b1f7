/*
 * Loads the vibrate alarms through runIo, then passes the awaited result to onVibrateAlarms.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.VibrateAlarmsCallback
import com.brinobex.product.util.runIo

suspend fun getVibrateAlarmTask(callback: VibrateAlarmsCallback) {
    val alarms = runIo { getVibrateAlarmResult() }.await()
    callback.onVibrateAlarms(alarms)
}
