/*
 * Suspending pass-through that returns VibrateManager's result for setting the given alarm.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.AlarmModel
import com.obdevex.ringsdk.vibrate.VibrateManager

suspend fun setVibrateAlarmResult(alarm: AlarmModel): Boolean {
    return VibrateManager.setAlarm(alarm)
}
