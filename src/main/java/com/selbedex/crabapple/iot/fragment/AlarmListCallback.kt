/*
 * Turns a successful alarm-list response into AlarmItem entries in the fragment's alarms list,
 * then refreshes the screen and restarts sync, while an error only hides the loading indicator.
 * Each raw entry is read by key, with 0, false or empty-string defaults, and its alarmCycle mask
 * picks the repeat type. After loading, enabled one-time alarms are checked. Expired ones are
 * switched off and, when the device is connected, sent to it with code 3, while pending ones with
 * no next ring time get one computed. The fragment owns the list, and this callback clears and
 * refills it on each success.
 */
package com.selbedex.crabapple.iot.fragment

import app.alarm.AlarmRepeatFormatter
import app.alarm.AlarmTimes
import app.login.network.ResultCallback
import com.selbedex.crabapple.iot.model.AlarmItem
import com.selbedex.crabapple.iot.model.AlarmRepeatType

internal class AlarmListCallback(private val fragment: AlarmFragment) : ResultCallback<Any> {
    override fun onError(code: Int, errorMsg: String) {
        fragment.hideLoading()
    }

    override fun onSuccess(data: Any) {
        val f = fragment
        f.hideLoading()
        // A response that is not a List is treated as empty, which clears the alarms shown.
        val list = data as? List<*> ?: emptyList<Any>()
        val alarms = f.alarms
        if (list.isEmpty()) {
            alarms.clear()
            f.refreshList()
        } else {
            alarms.clear()
            val threeAlarms = list.map { item ->
                val map = item as? Map<String, Any?> ?: emptyMap()
                val cycle = (map["alarmCycle"] as? Number)?.toInt() ?: 0
                val DAILY = 0b1111111
                val WEEKDAYS = 0b111110
                // Example: cycle 127 (all seven low bits set) gives DAILY, 62 gives WEEKDAYS, 0 or
                // a missing key gives ONCE, and any other value such as 5 gives CUSTOM.
                val repeatType =
                    when (cycle) { DAILY -> AlarmRepeatType.DAILY
                        WEEKDAYS -> AlarmRepeatType.WEEKDAYS
                        0 -> AlarmRepeatType.ONCE
                        else -> AlarmRepeatType.CUSTOM
                    }
                // customDaysMask keeps the raw cycle only for CUSTOM alarms, and the other types
                // store 0.
                AlarmItem(
                    id = (map["alarmId"] as? Number)?.toInt() ?: 0,
                    hour = (map["alarmHour"] as? Number)?.toInt() ?: 0,
                    minute = (map["alarmMinute"] as? Number)?.toInt() ?: 0,
                    enabled = ((map["alarmStatus"] as? Number)?.toInt() == 1),
                    repeatType = repeatType,
                    customDaysMask = if (repeatType == AlarmRepeatType.CUSTOM) cycle else 0,
                    label = map["alarmName"] as? String ?: "",
                    createdAtMillis = (map["createdAtMillis"] as? Number)?.toLong() ?: 0L,
                )
            }
            val alarmList = alarms
            alarmList.addAll(threeAlarms)
            var changed = false
            val expiredAlarms = mutableListOf<AlarmItem>()
            val one = AlarmRepeatType.ONCE
            // Entries are replaced in place by index, so the response order is kept, and only
            // enabled ONCE alarms are touched.
            for (i in 0 until alarms.size) {
                val current = alarmList[i]
                if (current.repeatType == one && current.enabled) {
                    if (AlarmTimes.isOneTimeExpired(current)) {
                        // An expired one-time alarm is switched off, its next ring time is
                        // cleared, and it is collected to be sent to the device.
                        val updated = current.copy(enabled = false, nextRingAtMillis = 0L)
                        alarmList[i] = updated
                        expiredAlarms.add(updated)
                        changed = true
                    } else if (current.nextRingAtMillis <= 0L) {
                        // A pending one-time alarm whose stored next ring time is 0 or less gets
                        // one from withNextRing.
                        alarmList[i] = AlarmFragment.withNextRing(current)
                        changed = true
                    }
                }
            }
            if (changed) {
                // Expired alarms go to the device one by one only while it is connected. Otherwise
                // they are shown as disabled only in the local list.
                if (expiredAlarms.isNotEmpty() && f.isDeviceConnected()) {
                    val iterator = expiredAlarms.iterator()
                    while (iterator.hasNext()) {
                        val expired = iterator.next()
                        f.sendAlarmToDevice(3, expired, false)
                    }
                }
                f.refreshList()
            }
            f.refreshList()
            // restartSync(false) runs on every non-empty success, after the list has been
            // refreshed.
            f.restartSync(false)
            alarms.size
        }
    }
}
