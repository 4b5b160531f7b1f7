/*
 * Shows the wristband's alarm list and lets the user add, edit, toggle and swipe-delete alarms,
 * with every change written back to the device as one whole list. AlarmState holds two lists:
 * alarms is the working copy the screen shows and edits, and savedAlarms is the last list the
 * device read back or accepted. When a write fails or the device is not connected, the working
 * copy is rebuilt from savedAlarms. The busy flag is set during each device read or write, and
 * user actions check it before doing anything. The device message listener is registered in
 * onResume and removed in onPause or onDestroyView.
 */
package com.selbedex.crabapple.iot.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.alarm.AlarmEditDialog
import app.alarm.toWristbandAlarm
import app.listener.AlarmChildClickListener
import app.touch.expandTouchArea
import app.ui.StackTraceConsumer
import app.ui.SwipeDeleteCallback
import app.ui2.CommonDialog
import app.ui3.AlarmProvider
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAlarmBinding
import com.selbedex.crabapple.iot.model.AlarmItem
import com.selbedex.crabapple.iot.model.AlarmRepeatType
import com.selbedex.crabapple.iot.watch.WatchMessageListener
import com.selbedex.crabapple.iot.watch.WatchSdkManager
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class WatchAlarmFragment : BaseFragment<FragmentAlarmBinding>() {

    /**
     * Set for the length of a device read or write. The add, toggle, edit, delete and reload paths
     * return early while it is true.
     */
    internal var busy = false
    /**
     * Guards the listener calls, so the listener is registered once per resume and removed at most
     * once across pause and destroy.
     */
    private var observingMessages = false
    private lateinit var alarmAdapter: AlarmProvider
    private lateinit var swipeDeleteHelper: SwipeDeleteCallback<AlarmItem>

    internal val alarmState = AlarmState()

    private val messageListener = object : WatchMessageListener {
        override fun onError(throwable: Throwable) = WatchMessageListener.DefaultImpls.onError(this, throwable)
        // Skipped when the fragment is detached or busy, so a device push cannot replace the list
        // while a load or sync is still running.
        override fun onMessage(message: Int) {
            // Message 22 makes the list reload from the device
            if (isAdded && !busy && message == 22) loadAlarmsFromDevice(showError = false)
        }
    }

    override fun createContentBinding(inflater: LayoutInflater, parent: FrameLayout): FragmentAlarmBinding =
        FragmentAlarmBinding.inflate(inflater, parent, false)

    override fun initViews() {
        // The alarm is found by id, not by adapter position, because the list is re-sorted and
        // replaced on each load. When busy, or when the id is gone, refreshList only redraws the
        // switch to the stored state and the toggle is dropped.
        alarmAdapter = AlarmProvider(onToggle = { position, item, enabled ->
            if (busy) {
                refreshList()
                return@AlarmProvider
            }
            if (!ensureConnected(true)) return@AlarmProvider
            val index = alarmState.alarms.indexOfFirst { it.id == item.id }
            if (index < 0) {
                refreshList()
                return@AlarmProvider
            }
            alarmState.alarms[index] = item.copy(enabled = enabled)
            refreshList()
            syncAlarmsToDevice()
        }, onItemClick = { position, item ->
            if (busy) return@AlarmProvider
            activity?.let { AlarmEditDialog.showAlarmEditor(it, item, true, AlarmSaveHandler(this, item)) }
        }, showSubtitle = true)

        binding.rvAlarms.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAlarms.adapter = alarmAdapter
        swipeDeleteHelper = SwipeDeleteCallback<AlarmItem>(alarmAdapter, { position: Int, data: AlarmItem ->
            confirmDeleteAlarm(position, data)
        }, requireContext()).apply {
            swipeViewId = R.id.layout_content
            secondaryViewId = R.id.switch_enabled
            extraPaddingDp = 26
        }
        swipeDeleteHelper.attachTo(binding.rvAlarms)
        alarmAdapter.addChildClickViewIds(R.id.btn_swipe_delete)
        alarmAdapter.setOnItemChildClickListener(AlarmChildClickListener(this))

        // Draws the empty state before the device answers, then starts the first load, which shows
        // an error if it fails.
        refreshList()
        loadAlarmsFromDevice(showError = true)
    }

    override fun initListeners() {
        binding.btnBack.expandTouchArea(15, 15)
        binding.btnBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).
        subscribe({ requireActivity().onBackPressedDispatcher.onBackPressed()}, StackTraceConsumer)

        binding.btnAdd.expandTouchArea(15, 15)
        binding.btnAdd.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            if (busy || !ensureConnected(false)) return@subscribe
            // At most five alarms: with five in the list, the editor is never opened.
            if (alarmState.alarms.size >= 5) {
                showToast("闹钟数量已达上限（最多5个）")
                return@subscribe
            }
            if (busy) return@subscribe
            activity?.let { AlarmEditDialog.showAlarmEditor(it, null, true, AlarmSaveHandler(this, null)) }
        }, StackTraceConsumer)
    }

    internal fun refreshList() {
        // The adapter gets a snapshot, so later edits to alarms do not change the rows until the
        // next refresh.
        val items = alarmState.alarms.toList()
        alarmAdapter.setList(items)
        binding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.rvAlarms.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        setControlsEnabled(!busy)
    }

    private fun restoreItemsFromAlarms() {
        // Each item is copied, so edits to the restored working list cannot reach the snapshot.
        alarmState.alarms = alarmState.savedAlarms.map { it.copy() }.toMutableList()
        refreshList()
    }

    /**
     * With true, unsynced local edits are thrown away. With false, the list is only redrawn.
     */
    internal fun ensureConnected(restoreOnFail: Boolean): Boolean {
        if (WatchSdkManager.isConnected()) return true
        showToast("设备未连接，请先连接")
        if (restoreOnFail) restoreItemsFromAlarms() else refreshList()
        return false
    }

    internal fun syncAlarmsToDevice() {
        if (!WatchSdkManager.isConnected()) {
            showToast("设备未连接，请先连接")
            restoreItemsFromAlarms()
            return
        }
        // The whole working list is sent each time, so an add, an edit or a delete is simply the
        // new full list.
        val wbAlarms = alarmState.alarms.map { it.toWristbandAlarm() }
        busy = true
        showLoading(null)
        setControlsEnabled(false)
        WatchSdkManager.setAlarmList(
            list = wbAlarms,
            onSuccess = {
                if (!isAdded) return@setAlarmList
                alarmState.savedAlarms = alarmState.alarms.map { it.copy() }
                busy = false
                hideLoading()
                setControlsEnabled(true)
                showToast("闹钟设置成功")
                refreshList()
            },
            onError = { error ->
                if (!isAdded) return@setAlarmList
                busy = false
                hideLoading()
                setControlsEnabled(true)
                showToast("闹钟设置失败，请重试")
                restoreItemsFromAlarms()
            }
        )
    }

    private fun loadAlarmsFromDevice(showError: Boolean) {
        if (!WatchSdkManager.isConnected()) {
            if (showError) showToast("请先连接设备")
            return
        }
        busy = true
        showLoading(null)
        setControlsEnabled(false)
        WatchSdkManager.requestAlarmList(
            onSuccess = { list ->
                if (!isAdded) return@requestAlarmList
                busy = false
                hideLoading()
                setControlsEnabled(true)
                val loaded = list.map { alarm ->
                    val repeat = if (alarm.h == 0) {
                        AlarmRepeatType.ONCE to 0
                    } else {
                        // Device bit 6 becomes bit 0, device bits 0-5 move up by one place
                        var mask = if ((alarm.h and 0x40) != 0) 1 else 0
                        if ((alarm.h and 0x01) != 0) mask = mask or 0x02
                        if ((alarm.h and 0x02) != 0) mask = mask or 0x04
                        if ((alarm.h and 0x04) != 0) mask = mask or 0x08
                        if ((alarm.h and 0x08) != 0) mask = mask or 0x10
                        if ((alarm.h and 0x10) != 0) mask = mask or 0x20
                        if ((alarm.h and 0x20) != 0) mask = mask or 0x40
                        when (mask) {
                            0x3E -> AlarmRepeatType.WEEKDAYS to 0
                            0x7F -> AlarmRepeatType.DAILY to 0
                            else -> AlarmRepeatType.CUSTOM to mask
                        }
                    }
                    // A null label becomes an empty string.
                    AlarmItem(
                        id = alarm.b,
                        hour = alarm.f,
                        minute = alarm.g,
                        enabled = alarm.e(),
                        repeatType = repeat.first,
                        customDaysMask = repeat.second,
                        label = alarm.j ?: ""
                    )
                }.sortedWith(compareBy(AlarmItem::hour, AlarmItem::minute, AlarmItem::id))
                alarmState.savedAlarms = loaded.map { it.copy() }
                alarmState.alarms = loaded.map { it.copy() }.toMutableList()
                refreshList()
            },
            onError = { error ->
                if (!isAdded) return@requestAlarmList
                busy = false
                hideLoading()
                setControlsEnabled(true)
                if (showError) showToast("读取闹钟失败")
            }
        )
    }

    private fun setControlsEnabled(enabled: Boolean) {
        binding.btnAdd.isEnabled = enabled
        binding.rvAlarms.isEnabled = enabled
    }

    /**
     * While busy, the swipe only closes and no dialog is shown.
     */
    internal fun confirmDeleteAlarm(position: Int, item: AlarmItem) {
        if (busy) {
            swipeDeleteHelper.removeOpenItem(position)
            return
        }
        val context = requireContext()
        val dialog = CommonDialog(context)
        dialog.title = "删除闹钟"
        dialog.content = "确定删除 ${item.timeText()} 的闹钟吗？"
        dialog.rightText = "确定"
        dialog.rightClickAction = rightClickAction@{ dlg ->
            dlg.dismiss()
            swipeDeleteHelper.removeOpenItem(position)
            // Checked again because the dialog can stay open while a load or sync starts.
            if (busy) return@rightClickAction
            if (!ensureConnected(true)) return@rightClickAction
            // removeAll returns false if a reload has already dropped this id. In that case
            // nothing is sent to the device.
            if (alarmState.alarms.removeAll { it.id  == item.id }) {
                refreshList()
                syncAlarmsToDevice()
            }
        }
        dialog.leftText = "取消"
        dialog.leftClickAction = { dlg ->
            dlg.dismiss()
            swipeDeleteHelper.removeOpenItem(position)
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onDestroyView() {
        // onPause usually removes the listener first, and the flag then makes this call a no-op.
        if (observingMessages) {
            WatchSdkManager.stopObserveWristbandMessage()
            observingMessages = false
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (observingMessages) {
            WatchSdkManager.stopObserveWristbandMessage()
            observingMessages = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (!observingMessages) {
            WatchSdkManager.observeWristbandMessage(messageListener)
            observingMessages = true
        }
        // Every resume reloads quietly when connected and idle, so changes made on the watch
        // appear without an error toast.
        if (WatchSdkManager.isConnected() && !busy) loadAlarmsFromDevice(showError = false)
    }

    /**
     * Held by the fragment and reached by the internal helpers: alarms is changed in place, while
     * savedAlarms is only ever replaced whole.
     */
    class AlarmState {
        var alarms    = mutableListOf<AlarmItem>()
        var savedAlarms = emptyList<AlarmItem>()
    }
}
