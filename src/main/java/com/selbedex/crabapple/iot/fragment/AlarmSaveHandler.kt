/*
 * Handles the save action of the alarm editor. It receives the chosen time, repeat type, day mask
 * and name, then either replaces the edited alarm in the fragment's alarmState list or adds a new
 * one. New alarms take the lowest free id from 0 to 4, which caps the list at five. The connection
 * is checked before the id is chosen and again right before the list changes, and the write is
 * skipped while the fragment is busy. After a change the list is sorted and the whole set is
 * synced to the device.
 */
package com.selbedex.crabapple.iot.fragment

import app.alarm.WristbandAlarmMapper
import com.selbedex.crabapple.iot.model.AlarmItem
import com.selbedex.crabapple.iot.model.AlarmRepeatType

/**
 * 保存闹钟：校验 -> 分配 ID -> 二次门禁 -> 写入/更新列表 -> 排序并设备同步。
 */
internal class AlarmSaveHandler(
    private val fragment: WatchAlarmFragment,
    private val editingAlarm: AlarmItem?,
) : (Int, Int, AlarmRepeatType, Int, String?) -> Unit {

    /**
     * Lets the handler be passed directly as a five-argument callback; it only forwards to
     * submitAlarm.
     */
    override fun invoke(hour: Int, minute: Int, repeatType: AlarmRepeatType, cycle: Int, name: String?) =
        submitAlarm(hour, minute, repeatType, cycle, name)

    fun submitAlarm(hour: Int, minute: Int, repeatType: AlarmRepeatType, cycle: Int, name: String?) {
        val f = fragment
        // A CUSTOM repeat with an empty day mask (0) is rejected before any connection check.
        if (repeatType == AlarmRepeatType.CUSTOM && cycle == 0) {
            f.showToast("请至少选择一天")
            return
        }
        if (!f.ensureConnected(restoreOnFail = false)) return
        val alarmList = f.alarmState.alarms
        val editing = this.editingAlarm
        // Example: with ids 0, 1 and 3 in use, a new alarm gets 2. With 0 to 4 all taken it gets
        // -1 and the save stops.
        val alarmId = if (editing == null) {
            val usedIds = alarmList.map { it.id }.toSet()
            (0 until 5).firstOrNull { it !in usedIds } ?: -1
        } else {
            editing.id
        }

        if (alarmId == -1) {
            f.showToast("闹钟数量已达上限（最多5个）")
            return
        }

        val raw = AlarmItem(
            id = alarmId,
            hour = hour,
            minute = minute,
            enabled = true,
            repeatType = repeatType,
            customDaysMask = cycle,
            label = WristbandAlarmMapper.truncateLabel(name),
        )
        // This is null when adding, and also when the edited alarm is no longer in the list, in
        // which case it is added as a new one.
        val updateId = editing?.let { item ->
            alarmList.indexOfFirst { it.id == item.id }.takeIf { it >= 0 }
        }
        // If the fragment is busy or the connection fails, the method returns with no toast and no
        // change.
        if (!f.busy && f.ensureConnected(restoreOnFail = false)) {
            if (updateId != null && updateId >= 0 && updateId < alarmList.size) {
                alarmList[updateId] = raw.copy(enabled = true)
            } else {
                // This cap check covers the add path, for example when an edited alarm has
                // vanished and the list is already full.
                if (alarmList.size >= 5) {
                    f.showToast("闹钟数量已达上限（最多5个）")
                    return
                }

                alarmList.add(raw)
            }

            // Sorting by hour, then minute, then id orders the list by time, with id breaking
            // ties, before it is synced.
            val comparator: Comparator<AlarmItem> = compareBy<AlarmItem>(
                { it.hour },
                { it.minute },
                { it.id })
            alarmList.sortWith(comparator)
            f.refreshList()
            f.syncAlarmsToDevice()
        }
    }
}
