/*
 * Returns all vibrate alarms as reported by VibrateManager.getAllAlarm.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.vibrate.VibrateManager

suspend fun getVibrateAlarmResult() = VibrateManager.getAllAlarm()
