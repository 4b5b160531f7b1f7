/*
 * Edits the sedentary reminder's switch, start and end time and interval, and sends every change
 * through one save pipeline. submit is the entry for changes: with the page's watch connected it
 * first sets shortcut switch 2 and waits, and the answer posted back through shortcutListener
 * leads to sendReminderCommand, which either hands over through applyReminder to
 * applyPendingChange or rolls back. Only one save runs at a time: isSaving gates submit, later
 * edits wait in pendingSchedule, and saveToken lets stale answers be told apart from the current
 * save. Failures restore savedSettings when one is held.
 */
package com.selbedex.crabapple.iot.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.alarm.CheckItemStyler
import app.alarm.TimePickerDialogs
import app.devicesync.HealthSyncManager
import app.health.callbacks.SettingRepository
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import com.jakewharton.rxbinding4.view.clicks
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentSedentaryReminderBinding
import com.selbedex.crabapple.iot.utesdk.model.IotDeviceShortcutSwitchListener
import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData
import device.sync.DeviceHub
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 久坐提醒：开关、时段与提醒间隔，从服务器的设备设置 "sedentaryReminder" 读取并保存（超时 15 秒）；页面的设备须已
 * 连接，手表（UTE SDK）先经它的快捷开关收下开关，再存到服务器。
 */
class SedentaryReminderFragment : BaseFragment<FragmentSedentaryReminderBinding>() {

    /**
     * Snapshot of every field a save sends; collectSettings builds it from the current fields and
     * restore writes it back.
     */
    data class SedentarySettings(
        val fromTimeHour: Int,
        val fromTimeMinute: Int,
        val toTimeHour: Int,
        val toTimeMinute: Int,
        val remindInterval: Int,
        val enabled: Boolean
    )

    /** A change made while a save was running; it is sent once that save ends. */
    data class PendingChange(val settings: SedentarySettings)

    enum class ReminderMode { SWITCH, SETTINGS }

    /**
     * Device answers, the timeout and deferred changes are all posted on this main-looper handler,
     * so onDestroyView can drop them in one call.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var imei = ""
    @JvmField var remindEnabled = false
    @JvmField var fromTimeHour = 9
    @JvmField var fromTimeMinute = 0
    @JvmField var toTimeHour = 18
    @JvmField var toTimeMinute = 0
    @JvmField var remindInterval = 60
    /**
     * remindInterval is expected to be one of INTERVALS; index 1 matches the default 60.
     */
    @JvmField var selectedIndex = 1
    @JvmField var isReleased = false
    @JvmField var switchStateLoaded = false
    @JvmField var querySettled = false
    @JvmField var isSaving = false
    /**
     * Raised by applyPendingChange for each server save; sendReminderCommand and applyReminder
     * drop any call whose token differs from it.
     */
    @JvmField var saveToken = 0
    @JvmField var currentMode: ReminderMode? = null
    @JvmField var pendingMode: ReminderMode? = null
    /**
     * When null, the failure paths skip the rollback and the edited values stay on screen.
     */
    @JvmField var savedSettings: SedentarySettings? = null
    @JvmField var savedSwitchChecked = false
    @JvmField var pendingUpdate = false
    @JvmField var pendingSchedule: PendingChange? = null
    @JvmField var timer: CountDownTimer? = null
    private val repository = SettingRepository()
    private var loadDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null

    /** The page's watch's shortcut switches: read on opening (SedentaryReminderRunnable), a set one answered (SedentaryStateRunnable). */
    private val shortcutListener = object : IotDeviceShortcutSwitchListener {
        override fun onDeviceShortcutSwitch(success: Boolean, data: ShortcutSwitchSupportData?) {
            // Acts only when the page's device is the connected watch; posting moves the handling
            // onto the main thread and lets onDestroyView discard it.
            if (isWatch()) handler.post(SedentaryStateRunnable(this@SedentaryReminderFragment, success))
        }

        override fun onDeviceShortcutSwitchStatus(success: Boolean, data: ShortcutSwitchSupportData?) {
            if (isWatch()) handler.post(SedentaryReminderRunnable(this@SedentaryReminderFragment, success, data))
        }
    }

    /** The page's device: its address is its IMEI with colons. */
    private fun address(): String = imei.uppercase(Locale.ROOT).chunked(2).joinToString(":")

    /**
     * The watch step tests HealthSyncManager's connection while applyPendingChange tests
     * DeviceHub's, each for the same address, e.g. an imei a1b2c3d4e5f6 gives A1:B2:C3:D4:E5:F6.
     */
    private fun isWatch(): Boolean = HealthSyncManager.getInstance().isConnected(address())

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentSedentaryReminderBinding =
        FragmentSedentaryReminderBinding.inflate(inflater, container, false)

    /**
     * Option views in INTERVALS order; position i in this list and in INTERVALS describes the same
     * choice.
     */
    private fun intervalOptions() = listOf(
        binding.optionInterval30, binding.optionInterval60, binding.optionInterval90,
        binding.optionInterval120, binding.optionInterval150, binding.optionInterval180
    )

    override fun initViews() {
        // A missing argument leaves imei empty, and loadSettings then sends no query.
        imei = arguments?.getString("imei").orEmpty()
        intervalOptions().forEachIndexed { index, option ->
            option.tvLabel.text = "${INTERVALS[index]}分钟"
            option.root.setOnClickListener(SedentaryTimeClickListener(index, this))
        }
        // Fields are drawn before the load and the watch query start, so the defaults show until
        // answers arrive.
        applySettings()
        updateSummary()
        loadSettings()
        HealthSyncManager.getInstance().addShortcutSwitchListener(shortcutListener)
        if (isWatch()) HealthSyncManager.getInstance().bleSession.getBleConnection()?.queryDeviceShortcutSwitchStatus()
    }

    override fun initListeners() {
        TouchAreaUtils.expandTouchArea(binding.btnBack, 15, 15)
        binding.btnBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ requireActivity().onBackPressedDispatcher.onBackPressed() }, StackTraceConsumer)
        binding.rowStartTime.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ showTimePicker(true) }, StackTraceConsumer)
        binding.rowEndTime.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ showTimePicker(false) }, StackTraceConsumer)
        // Only opens or closes the options panel; picking an option goes through
        // SedentaryTimeClickListener.
        binding.rowInterval.setOnClickListener {
            binding.layoutIntervalOptions.visibility =
                if (binding.layoutIntervalOptions.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.switchAction.setOnCheckedChangeListener(SedentaryReminderSwitchListener(this))
    }

    fun loadSettings() {
        // Set before the blank check, so it is true even when no query is sent.
        querySettled = true
        if (imei.isBlank()) return
        // Any earlier query is disposed before a new one starts.
        loadDisposable?.dispose()
        loadDisposable = repository.querySettingInfo(SedentaryReminderSaveCallback(this), imei, "sedentaryReminder")
    }

    private fun showTimePicker(isStart: Boolean) {
        val hour = if (isStart) fromTimeHour else toTimeHour
        val minute = if (isStart) fromTimeMinute else toTimeMinute
        activity?.let {
            // Each pick updates the labels and submits at once as a SETTINGS change.
            TimePickerDialogs.showTimePicker(it, if (isStart) "开始时间" else "结束时间", hour, minute) { h: Any?, m: Any? ->
                if (isStart) {
                    fromTimeHour = h as Int
                    fromTimeMinute = m as Int
                } else {
                    toTimeHour = h as Int
                    toTimeMinute = m as Int
                }
                updateTimeLabels()
                submit(ReminderMode.SETTINGS)
            }
        }
    }

    fun setSedentaryEnabled(enabled: Boolean) {
        // A repeat of the current state is ignored, so it sends nothing.
        if (enabled == remindEnabled) return
        remindEnabled = enabled
        binding.layoutSettings.visibility = if (enabled) View.VISIBLE else View.GONE
        submit(ReminderMode.SWITCH)
    }

    /** The watch's own switch state, shown without a save. */
    fun applySwitchState(enabled: Boolean) {
        remindEnabled = enabled
        // The listener is detached while isChecked is set so the programmatic change is not taken
        // for a user toggle; applySettings does the same.
        binding.switchAction.setOnCheckedChangeListener(null)
        binding.switchAction.isChecked = enabled
        binding.switchAction.setOnCheckedChangeListener(SedentaryCheckListener(this))
        binding.layoutSettings.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** Shows the fields on the switch, the time rows and the interval options. */
    fun applySettings() {
        val switch = binding.switchAction
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = remindEnabled
        switch.setOnCheckedChangeListener(SedentaryToggleListener(this))
        binding.layoutSettings.visibility = if (remindEnabled) View.VISIBLE else View.GONE
        // An interval missing from INTERVALS gives indexOf -1, raised to 0, and refreshSelection
        // then rewrites remindInterval, e.g. 45 becomes 30.
        selectedIndex = INTERVALS.indexOf(remindInterval).coerceAtLeast(0)
        refreshSelection()
        updateTimeLabels()
    }

    fun refreshSelection() {
        // selectedIndex is the source here: remindInterval is overwritten from it.
        remindInterval = INTERVALS[selectedIndex]
        intervalOptions().forEachIndexed { index, option -> CheckItemStyler.applyCheckedState(option.root, index == selectedIndex) }
        binding.tvIntervalValue.text = "${remindInterval}分钟"
    }

    fun updateTimeLabels() {
        binding.tvStartTimeValue.text = String.format(Locale.getDefault(), "%02d:%02d", fromTimeHour, fromTimeMinute)
        binding.tvEndTimeValue.text = String.format(Locale.getDefault(), "%02d:%02d", toTimeHour, toTimeMinute)
    }

    fun updateSummary() {
        binding.tvIntervalValue.text = "${remindInterval}分钟"
    }

    fun collectSettings() = SedentarySettings(fromTimeHour, fromTimeMinute, toTimeHour, toTimeMinute, remindInterval, remindEnabled)

    fun buildSchedule() = PendingChange(collectSettings())

    /**
     * Disables every control that can start a save while one is running.
     */
    fun setSaveEnabled(enabled: Boolean) {
        binding.switchAction.isEnabled = enabled
        binding.rowStartTime.isEnabled = enabled
        binding.rowEndTime.isEnabled = enabled
        binding.rowInterval.isEnabled = enabled
    }

    fun submit(mode: ReminderMode) {
        // A change during a save is kept as a snapshot of all current fields; several such changes
        // collapse into the last one, and the mode is not kept.
        if (isSaving) {
            pendingUpdate = true
            pendingSchedule = buildSchedule()
            return
        }
        currentMode = mode
        // The watch takes the switch first (its sedentary shortcut switch, bit 2); its answer goes on to the server save.
        val watch = HealthSyncManager.getInstance().bleSession.getBleConnection()
        // Watch path: the timer starts under the current saveToken, which applyPendingChange
        // raises later for the server step.
        if (isWatch() && watch != null) {
            isSaving = true
            showLoading(null)
            setSaveEnabled(false)
            restartTimer()
            watch.setDeviceShortcutSwitch(2, binding.switchAction.isChecked)
            return
        }
        // Without the watch, the server save starts straight away.
        applyPendingChange(buildSchedule(), binding.switchAction.isChecked)
    }

    /** Sends the settings to the server; checked is the switch as shown. */
    fun applyPendingChange(pending: PendingChange, checked: Boolean) {
        // Offline, the save stops before isSaving or saveToken change, and the fields roll back to
        // savedSettings.
        if (!DeviceHub.getInstance().isConnected(address())) {
            ToastUtils.show2("设备未连接，请先连接")
            timer?.cancel()
            hideLoading()
            setSaveEnabled(true)
            savedSettings?.let { restore(it) }
            return
        }
        val settings = pending.settings
        isSaving = true
        // Pre-increment: this save's token is the new value, e.g. 3 after two earlier saves, and
        // restartTimer captures that same value.
        val token = ++saveToken
        showLoading(null)
        setSaveEnabled(false)
        restartTimer()
        // The switch is sent as the string "1" or "0", while times and interval are sent as
        // numbers.
        val config = mapOf(
            "remindSwitch" to if (checked) "1" else "0",
            "fromTimeHour" to settings.fromTimeHour,
            "fromTimeMinute" to settings.fromTimeMinute,
            "toTimeHour" to settings.toTimeHour,
            "toTimeMinute" to settings.toTimeMinute,
            "remind_interval" to settings.remindInterval
        )
        // Any earlier save request is disposed, so the newest one takes its place.
        saveDisposable?.dispose()
        saveDisposable = repository.setSetting(imei, "sedentaryReminder", config, SedentaryCallback(token, this))
    }

    /** The save timeout: a reply later than 15 s counts as failed. */
    fun restartTimer() {
        timer?.cancel()
        val token = saveToken
        // A single 15 s period; the timeout task carries the token from when the timer started,
        // e.g. 3, so it can be matched against saveToken.
        timer = object : CountDownTimer(15_000L, 15_000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                handler.post(SedentarySaveFailureTask(token, this@SedentaryReminderFragment, "保存超时"))
            }
        }.start()
    }

    fun cancelSaveTimeout() {
        timer?.cancel()
        timer = null
        if (pendingUpdate) {
            pendingUpdate = false
            // Posted rather than run now, so the queued change starts only after the caller
            // returns; in sendReminderCommand that is after isSaving is cleared.
            pendingSchedule?.let { handler.post(DeferredActionRunnable(this, 0, it)) }
            pendingSchedule = null
        }
    }

    /**
     * Writes the snapshot back into the fields and redraws everything through applySettings.
     */
    private fun restore(settings: SedentarySettings) {
        fromTimeHour = settings.fromTimeHour
        fromTimeMinute = settings.fromTimeMinute
        toTimeHour = settings.toTimeHour
        toTimeMinute = settings.toTimeMinute
        remindInterval = settings.remindInterval
        remindEnabled = settings.enabled
        applySettings()
    }

    /** The device step of a mode ended: on success the server save follows, else the last settings return. */
    fun sendReminderCommand(token: Int, isSwitch: Boolean, success: Boolean) {
        // A token other than saveToken belongs to an older save and is ignored.
        if (token != saveToken) return
        if (success) {
            // On success the server step follows through applyReminder, which checks the token
            // again and clears isSaving first.
            applyReminder(token, this)
            return
        }
        // Cancelling the timeout also posts any queued change.
        cancelSaveTimeout()
        hideLoading()
        isSaving = false
        setSaveEnabled(true)
        savedSettings?.let { restore(it) }
        // isSwitch only picks the toast text.
        ToastUtils.show2(if (isSwitch) "久坐提醒开关设置失败" else "久坐提醒设置失败")
    }

    override fun onDestroyView() {
        isReleased = true
        HealthSyncManager.getInstance().removeShortcutSwitchListener(shortcutListener)
        timer?.cancel()
        // Dropping all messages on this handler also discards posted device answers, timeouts and
        // queued changes, so none of them reaches a destroyed view.
        handler.removeCallbacksAndMessages(null)
        loadDisposable?.dispose()
        saveDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Six choices in minutes, in the same order as intervalOptions.
         */
        @JvmField val INTERVALS = intArrayOf(30, 60, 90, 120, 150, 180)

        @JvmStatic
        fun applyReminder(token: Int, fragment: SedentaryReminderFragment) {
            // Skips an answer that arrives after a newer save has started.
            if (token != fragment.saveToken) return
            fragment.isSaving = false
            // The settings are read again now rather than taken from the submit that started the
            // watch step, so edits made in the meantime are included.
            fragment.applyPendingChange(fragment.buildSchedule(), fragment.binding.switchAction.isChecked)
        }
    }
}
