/*
 * Lets the user switch wristband health monitoring on or off and pick its start and end times. It
 * keeps an edited copy and a last-saved copy of the settings in MonitorStore. initViews draws the
 * defaults and then asks the watch for its config through WatchSdkManager. Toggling the switch
 * edits currentState and immediately calls applyConfig, which packs the state into a seven-byte
 * HealthConfigPacket and sends it. A rejection or failed write copies savedState back into
 * currentState and redraws, while a successful write promotes currentState to savedState.
 */
package com.selbedex.crabapple.iot.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.alarm.CheckedChangeListener
import app.alarm.TimePickerDialogs
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentHealthMonitorBinding
import com.selbedex.crabapple.iot.watch.WatchSdkManager
import com.jakewharton.rxbinding4.view.clicks
import com.htsmart.wristband2.bean.config.HealthConfigPacket
import com.htsmart.wristband2.bean.config.HealthDataPacket
import java.util.concurrent.TimeUnit

/**
 * 健康监测设置页面
 *
 * HealthConfigPacket 数据布局:
 *    [0] enable(0/1), [1-2] startMin uint16, [3-4] endMin uint16, [5-6] interval uint16(分钟)
 */
class HealthMonitorFragment : BaseFragment<FragmentHealthMonitorBinding>() {

    // ==================== 状态管理 ====================

    @JvmField
    val state = MonitorStore()
    /**
     * True while a device read or write is outstanding, and onSwitchToggled and showTimePicker
     * return early while it is set. In this file it is cleared only in the applyConfig callbacks.
     */
    @JvmField
    var isLoading = false

    // ==================== BaseFragment 实现 ====================

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentHealthMonitorBinding {
        return FragmentHealthMonitorBinding.inflate(inflater, container, false)
    }

    /**
     * Draws the default MonitorState first so the screen shows values even when loadFromDevice
     * returns early for lack of a connection.
     */
    override fun initViews() {
        refreshUi()
        loadFromDevice()
    }

    override fun initListeners() {
        TouchAreaUtils.expandTouchArea(binding.btnBack, 15, 15)
        binding.btnBack.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ requireActivity().onBackPressedDispatcher.onBackPressed() }, StackTraceConsumer)
        binding.switchHealthMonitor.setOnCheckedChangeListener { _, checked ->
            onSwitchToggled(checked)
        }
        binding.rowStartTime.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ showTimePicker(isStart = true) }, StackTraceConsumer)
        binding.rowEndTime.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ showTimePicker(isStart = false) }, StackTraceConsumer)
    }

    // ==================== 设备数据加载 ====================

    private fun loadFromDevice() {
        // With no connection nothing is requested, so the controls stay enabled and isLoading
        // stays false.
        if (!WatchSdkManager.isConnected()) {
            showToast("请先连接设备")
            return
        }
        isLoading = true
        showLoading(null)
        setControlsEnabled(false)

        // Both callback objects hold a reference to this fragment and receive the outcome of the
        // request.
        WatchSdkManager.requestWristbandConfig(
            HealthMonitorConfigLoadedAction(this),
            HealthMonitorLoadErrorAction(this)
        )
    }

    // ==================== UI 刷新 ====================

    fun refreshUi() {
        val s = state.currentState
        // 更新开关状态时暂时移除监听，避免触发切换回调
        val switchHealthMonitor = binding.switchHealthMonitor
        // Detaching the listener keeps setChecked from re-entering onSwitchToggled, which would
        // otherwise call applyConfig again for a value that only came from state.
        switchHealthMonitor.setOnCheckedChangeListener(null)
        switchHealthMonitor.setChecked(s.enabled)
        switchHealthMonitor.setOnCheckedChangeListener(CheckedChangeListener { checked -> onSwitchToggled(checked) })
        // Zero-padded 24-hour text, so 9:05 shows as 09:05.
        binding.tvStartTimeValue.text = String.format("%02d:%02d", s.startHour, s.startMinute)
        binding.tvEndTimeValue.text = String.format("%02d:%02d", s.endHour, s.endMinute)
        // The time rows are hidden while monitoring is off, matching the check in showTimePicker.
        binding.layoutHealthMonitor.setVisibility(if (s.enabled) View.VISIBLE else View.GONE)
    }

    fun setControlsEnabled(enabled: Boolean) {
        binding.switchHealthMonitor.isEnabled = enabled
        binding.rowStartTime.isEnabled = enabled
        binding.rowEndTime.isEnabled = enabled
    }

    // ==================== 事件处理 ====================

    fun onSwitchToggled(checked: Boolean) {
        // 加载中不响应用户操作
        if (isLoading) return

        if (!WatchSdkManager.isConnected()) {
            state.currentState = state.savedState
            refreshUi()
            showToast("设备未连接，请先连接")
            return
        }

        // The range is checked only when turning monitoring on, so switching it off always goes on
        // to applyConfig.
        if (checked && !isValidRange(state.currentState)) {
            state.currentState = state.savedState
            refreshUi()
            showToast("开始时间必须早于结束时间")
            return
        }

        // 乐观更新 UI
        state.currentState = state.currentState.copy(enabled = checked)
        refreshUi()
        // 自动保存配置
        applyConfig()
    }

    private fun showTimePicker(isStart: Boolean) {
        if (isLoading) return
        val s = state.currentState
        if (!s.enabled) {
            showToast("监测关闭状态不可编辑")
            return
        }

        val title = if (isStart) "开始时间" else "结束时间"
        val currentHour = if (isStart) s.startHour else s.endHour
        val currentMin = if (isStart) s.startMinute else s.endMinute

        // The listener gets the snapshot s taken now, not the live state object.
        val listener = HealthMonitorTimeRangeAction(isStart, s, this)
        activity?.let {
            TimePickerDialogs.showTimePicker(it, title, currentHour, currentMin, listener)
        }
    }

    fun applyConfig() {
        val s = state.currentState

        // Checked again here because applyConfig is public and may be reached other than through
        // onSwitchToggled.
        if (!WatchSdkManager.isConnected()) {
            showToast("设备未连接，请先连接")
            state.currentState = state.savedState
            refreshUi()
            return
        }

        if (s.enabled && !isValidRange(s)) {
            showToast("开始时间必须早于结束时间")
            state.currentState = state.savedState
            refreshUi()
            return
        }

        // Minutes since midnight, so 09:00 gives 540 and 21:00 gives 1260.
        val startMin = s.startHour * 60 + s.startMinute
        val endMin = s.endHour * 60 + s.endMinute
        var interval = s.intervalMinutes
        // Together these lines clamp the interval into 5..720: 3 becomes 5, 1000 becomes 720, and
        // 30 stays 30.
        if (interval < 1) interval = 1
        if (interval < 5) interval = 5
        if (interval > 720) interval = 720

        val config = HealthConfigPacket()
        val data = config.data
        // The 16-bit fields are written high byte first, so an interval of 5 gives data[5]=0 and
        // data[6]=5.
        data[0] = (if (s.enabled) 1 else 0).toByte()
        val start = HealthDataPacket.encodeMinutes(startMin)
        data[1] = (start shr 8 and 0xFF).toByte()
        data[2] = (start and 0xFF).toByte()
        val end = HealthDataPacket.encodeMinutes(endMin)
        data[3] = (end shr 8 and 0xFF).toByte()
        data[4] = (end and 0xFF).toByte()
        data[5] = (interval shr 8 and 0xFF).toByte()
        data[6] = (interval and 0xFF).toByte()

        isLoading = true
        showLoading(null)
        setControlsEnabled(false)

        // The isAdded guards ignore results that arrive after the fragment is detached, leaving
        // isLoading and state as they were.
        WatchSdkManager.setHealthyConfig(config,
            {
                if (isAdded) {
                    // The newly saved state becomes the rollback point for later failures.
                    state.savedState = state.currentState
                    isLoading = false
                    hideLoading()
                    setControlsEnabled(true)
                    showToast("健康监测设置成功")
                    refreshUi()
                }
            },
            { _: Throwable ->
                if (isAdded) {
                    isLoading = false
                    hideLoading()
                    setControlsEnabled(true)
                    showToast("健康监测设置失败")
                    state.currentState = state.savedState
                    refreshUi()
                }
            }
        )
    }

    // ==================== 数据类 ====================

    data class MonitorState(
        val enabled: Boolean = false,
        val startHour: Int = 9,
        val startMinute: Int = 0,
        val endHour: Int = 21,
        val endMinute: Int = 0,
        val intervalMinutes: Int = 5
    )

    /**
     * currentState holds what the screen shows and edits, and savedState is what every failure
     * path restores. In this file savedState is assigned only after a successful write.
     */
    class MonitorStore {
        @JvmField
        var currentState: MonitorState = MonitorState()
        @JvmField
        var savedState: MonitorState = MonitorState()
    }

    // ==================== 工具方法 ====================

    fun isValidRange(state: MonitorState): Boolean {
        // Equal times fail as well, so 09:00 to 09:00 is rejected, and so is a range crossing
        // midnight such as 21:00 to 06:00 (1260 is not below 360).
        val startMin = state.startHour * 60 + state.startMinute
        val endMin = state.endHour * 60 + state.endMinute
        return startMin < endMin
    }

    companion object {
        private const val ZERO = 0
    }
}
