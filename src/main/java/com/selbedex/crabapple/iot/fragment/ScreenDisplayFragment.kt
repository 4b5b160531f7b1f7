/*
 * Lets the user switch the watch's raise-to-wake on or off and set its start and end times,
 * requesting the watch's config on opening and writing it back after every change. The mutable
 * fields are the working values shown on screen, timeConfig is the last set the watch accepted,
 * and restore copies it back whenever a save cannot be sent or fails. While isLoading is set, the
 * switch and time pickers ignore input, and setControlsEnabled disables the same three controls.
 */
package com.selbedex.crabapple.iot.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.alarm.TimePickerDialogs
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import com.htsmart.wristband2.bean.config.HealthConfigPacket
import com.htsmart.wristband2.bean.config.HealthDataPacket
import com.jakewharton.rxbinding4.view.clicks
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentScreenDisplayBinding
import com.selbedex.crabapple.iot.watch.WatchSdkManager
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 屏幕显示（抬腕亮屏）：开关与生效时段，读写手表的配置包 [0] 开关、[1-2] 开始、[3-4] 结束（分钟）。
 */
class ScreenDisplayFragment : BaseFragment<FragmentScreenDisplayBinding>() {

    /**
     * Immutable snapshot, replaced whole on each successful save, so restore never sees a
     * half-updated set.
     */
    data class ScreenTimeConfig(
        val startHour: Int,
        val startMinute: Int,
        val endHour: Int,
        val endMinute: Int,
        val enabled: Boolean
    )

    @JvmField var isLoading = false
    @JvmField var enabled = false
    @JvmField var startHour = 8
    @JvmField var startMinute = 0
    @JvmField var endHour = 22
    @JvmField var endMinute = 0
    @JvmField var timeRangeEnabled = false
    /**
     * Starts equal to the field defaults, 08:00 to 22:00 and off, so a restore before any
     * successful save returns to them.
     */
    @JvmField var timeConfig = ScreenTimeConfig(8, 0, 22, 0, false)
    /** The watch's packet as read on opening; a save keeps the bytes this page doesn't set. */
    @JvmField var devicePacket: ByteArray? = null

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentScreenDisplayBinding =
        FragmentScreenDisplayBinding.inflate(inflater, container, false)

    /**
     * The defaults are drawn first, so the switch and times show something before the watch
     * answers.
     */
    override fun initViews() {
        applyEnabledState(enabled)
        updateSummary()
        loadFromDevice()
    }

    override fun initListeners() {
        TouchAreaUtils.expandTouchArea(binding.btnBack, 15, 15)
        binding.btnBack.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ requireActivity().onBackPressedDispatcher.onBackPressed() }, StackTraceConsumer)
        binding.switchRaiseToWake.setOnCheckedChangeListener(BaseSwitchListener(this, 1))
        binding.rowStartTime.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ showTimePicker(isStart = true) }, StackTraceConsumer)
        binding.rowEndTime.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ showTimePicker(isStart = false) }, StackTraceConsumer)
    }

    /**
     * With no connection only a toast appears; isLoading stays false and the controls stay enabled
     * with the defaults.
     */
    private fun loadFromDevice() {
        if (!WatchSdkManager.isConnected()) {
            showToast("请先连接设备")
            return
        }
        // isLoading stays true after this method returns, so onSwitchChanged and showTimePicker
        // ignore input until it is cleared.
        isLoading = true
        showLoading(null)
        setControlsEnabled(false)
        WatchSdkManager.requestWristbandConfig(ScreenDisplayConfigAction(this), ScreenDisplayLoadErrorAction(this))
    }

    fun onSwitchChanged(checked: Boolean) {
        // Ignores changes during a read or write, and any report of the state already held.
        if (isLoading || checked == enabled) return
        enabled = checked
        applyEnabledState(checked)
        save()
    }

    private fun showTimePicker(isStart: Boolean) {
        // Pickers open only while the feature is on; applyEnabledState hides the time rows when it
        // is off.
        if (isLoading || !enabled) return
        val hour = if (isStart) startHour else endHour
        val minute = if (isStart) startMinute else endMinute
        activity?.let {
            // The picked values arrive untyped and are cast to Int; each pick saves at once, so
            // one change means one write.
            TimePickerDialogs.showTimePicker(it, if (isStart) "开始时间" else "结束时间", hour, minute) { h: Any?, m: Any? ->
                if (isStart) {
                    startHour = h as Int
                    startMinute = m as Int
                } else {
                    endHour = h as Int
                    endMinute = m as Int
                }
                updateSummary()
                save()
            }
        }
    }

    /**
     * Builds a fresh packet, seeds it with the packet read on opening when there is one, then
     * overwrites only bytes 0 to 4.
     */
    private fun save() {
        if (!WatchSdkManager.isConnected()) {
            showToast("设备未连接，请先连接")
            // Offline, the working values roll back to timeConfig so the screen matches what the
            // watch last accepted.
            restore()
            return
        }
        val config = HealthConfigPacket()
        val data = config.data
        // Without a packet from the watch, the bytes after 4 keep whatever a new
        // HealthConfigPacket starts with.
        devicePacket?.copyInto(data)
        data[0] = (if (enabled) 1 else 0).toByte()
        // The input is minutes since midnight, e.g. 22:30 gives 22*60+30 = 1350; the encoded
        // result is split big-endian, so a result of 0x0546 puts 0x05 in data[1] and 0x46 in
        // data[2].
        val start = HealthDataPacket.encodeMinutes(startHour * 60 + startMinute)
        data[1] = (start shr 8 and 0xFF).toByte()
        data[2] = (start and 0xFF).toByte()
        val end = HealthDataPacket.encodeMinutes(endHour * 60 + endMinute)
        data[3] = (end shr 8 and 0xFF).toByte()
        data[4] = (end and 0xFF).toByte()
        isLoading = true
        showLoading(null)
        setControlsEnabled(false)
        // Both callbacks check isAdded, so a reply arriving after the fragment has left its
        // activity changes nothing.
        WatchSdkManager.setHealthyConfig(config, {
            if (isAdded) {
                isLoading = false
                hideLoading()
                setControlsEnabled(true)
                // Only on success do the working values become the new restore point.
                timeConfig = ScreenTimeConfig(startHour, startMinute, endHour, endMinute, enabled)
                timeRangeEnabled = enabled
                showToast("抬腕亮屏设置成功")
            }
        }, { _: Throwable ->
            if (isAdded) {
                isLoading = false
                hideLoading()
                setControlsEnabled(true)
                // On failure the working values and the switch go back to timeConfig.
                restore()
                showToast("抬腕亮屏设置失败，请重试")
            }
        })
    }

    /** Back to the last config the watch accepted. */
    private fun restore() {
        val saved = timeConfig
        startHour = saved.startHour
        startMinute = saved.startMinute
        endHour = saved.endHour
        endMinute = saved.endMinute
        enabled = saved.enabled
        applyEnabledState(enabled)
        updateSummary()
    }

    fun applyEnabledState(isEnabled: Boolean) {
        val switch = binding.switchRaiseToWake
        // The listener is removed while isChecked is set, so the programmatic change does not
        // reach it and start a save; it is attached again afterwards.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = isEnabled
        switch.setOnCheckedChangeListener(BaseSwitchListener(this, 1))
        binding.layoutRaiseTime.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    fun updateSummary() {
        // %02d pads to two digits, e.g. 8 and 5 show as 08:05.
        binding.tvStartTimeValue.text = String.format(Locale.getDefault(), "%02d:%02d", startHour, startMinute)
        binding.tvEndTimeValue.text = String.format(Locale.getDefault(), "%02d:%02d", endHour, endMinute)
    }

    fun setControlsEnabled(isEnabled: Boolean) {
        binding.switchRaiseToWake.isEnabled = isEnabled
        binding.rowStartTime.isEnabled = isEnabled
        binding.rowEndTime.isEnabled = isEnabled
    }
}
