/*
 * Loads the "DND_config" setting for the imei argument, shows its switch and time rows, and saves
 * changes through submitDoNotDisturb. When HealthSyncManager reports the page's device connected
 * and a BLE connection exists, the switch goes to the watch first. The watch's answer is posted to
 * the main handler, and the server save follows. Otherwise saveSettings goes straight to the
 * server. The saving flag, requestToken and pendingSettings keep one save in flight: a change made
 * during a save is kept and sent after clearPendingSave, and answers with an outdated token are
 * dropped. onDestroyView removes the listener, the posted tasks and both requests.
 */
package com.selbedex.crabapple.iot.fragment

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.health.callbacks.SettingRepository
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import com.jakewharton.rxbinding4.view.clicks
import app.devicesync.HealthSyncManager
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentDoNotDisturbBinding
import com.selbedex.crabapple.iot.utesdk.model.IotDeviceShortcutSwitchListener
import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData
import device.sync.DeviceHub
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 免打扰：开关与时段（开始/结束），从服务器的设备设置 "DND_config" 读取并保存；页面的设备须已连接，
 * 手表（UTE SDK）先经它的快捷开关收下开关，再存到服务器。
 */
class DoNotDisturbFragment : BaseFragment<FragmentDoNotDisturbBinding>() {

    /** The settings the server last accepted. */
    data class DndSettings(
        val startHour: Int,
        val startMinute: Int,
        val endHour: Int,
        val endMinute: Int,
        val enabled: Boolean
    )

    /** A change made while a save was running; it is sent once that save ends. */
    data class PendingSettings(
        val startHour: Int,
        val startMinute: Int,
        val endHour: Int,
        val endMinute: Int
    )

    /**
     * What started the current save; onSwitchChanged sets SWITCH, and submitDoNotDisturb fills in
     * TIME when nothing was set.
     */
    enum class Operation { SWITCH, TIME }

    /**
     * Posted work runs on the main thread; onDestroyView empties this queue.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var imei = ""
    @JvmField var disturbEnabled = false
    /**
     * 22:00 to 07:00 is shown until other values are applied.
     */
    @JvmField var startHour = 22
    @JvmField var startMinute = 0
    @JvmField var endHour = 7
    @JvmField var endMinute = 0
    /**
     * Cleared when the page starts loading; while false, switch taps are undone.
     */
    @JvmField var isLoaded = false
    @JvmField var destroyed = false
    @JvmField var deviceStateLoaded = false
    @JvmField var syncFinished = false
    @JvmField var saving = false
    @JvmField var dirty = false
    /**
     * Raised once per server save; finishSwitch and continueSwitch drop calls whose token differs
     * from it.
     */
    @JvmField var requestToken = 0
    @JvmField var operation: Operation? = null
    @JvmField var pendingOperation: Operation? = null
    /**
     * What undoSave restores; while null, an undo keeps the values on screen.
     */
    @JvmField var dndSettings: DndSettings? = null
    /**
     * A change held until the running save ends. pendingSave holds the settings being sent in that
     * save.
     */
    @JvmField var pendingSettings: PendingSettings? = null
    @JvmField var pendingSave: PendingSettings? = null
    private val repository = SettingRepository()
    private var loadDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null

    /** The page's watch's shortcut switches: read on opening (DoNotDisturbSyncRunnable), a set one answered (DoNotDisturbSwitchRunnable). */
    private val shortcutListener = object : IotDeviceShortcutSwitchListener {
        override fun onDeviceShortcutSwitch(success: Boolean, data: ShortcutSwitchSupportData?) {
            if (isWatch()) handler.post(DoNotDisturbSwitchRunnable(this@DoNotDisturbFragment, success))
        }

        override fun onDeviceShortcutSwitchStatus(success: Boolean, data: ShortcutSwitchSupportData?) {
            if (isWatch()) handler.post(DoNotDisturbSyncRunnable(this@DoNotDisturbFragment, success, data))
        }
    }

    /** The page's device: its address is its IMEI with colons. */
    fun address(): String = imei.uppercase(Locale.ROOT).chunked(2).joinToString(":")

    /**
     * Decides whether a save goes to the watch first.
     */
    fun isWatch(): Boolean = HealthSyncManager.getInstance().isConnected(address())

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentDoNotDisturbBinding =
        FragmentDoNotDisturbBinding.inflate(inflater, container, false)

    override fun initViews() {
        imei = arguments?.getString("imei").orEmpty()
        updateTimeLabels()
        refreshUi()
        isLoaded = false
        // DoNotDisturbCallback handles the result; the disposable is kept so onDestroyView can
        // cancel the request.
        loadDisposable = repository.querySettingInfo(DoNotDisturbCallback(this), imei, "DND_config")
        HealthSyncManager.getInstance().addShortcutSwitchListener(shortcutListener)
        // The listener is registered before this query, so the answer through
        // onDeviceShortcutSwitchStatus is not missed.
        if (isWatch()) HealthSyncManager.getInstance().bleSession.getBleConnection()?.queryDeviceShortcutSwitchStatus()
    }

    override fun initListeners() {
        TouchAreaUtils.expandTouchArea(binding.btnBack, 15, 15)
        binding.btnBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(DoNotDisturbBackButtonConsumer<Any>(binding.btnBack, this), StackTraceConsumer)
        binding.rowStartTime.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(StartTimeConsumer<Any>(binding.rowStartTime, this), StackTraceConsumer)
        binding.rowEndTime.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(EndTimeConsumer<Any>(binding.rowEndTime, this), StackTraceConsumer)
        binding.switchAction.setOnCheckedChangeListener(DoNotDisturbSwitchListener(this))
    }

    fun onSwitchChanged(checked: Boolean) {
        if (!isLoaded) {
            refreshUi() // the server's settings are not in yet: the tap is undone
            return
        }
        // A tap that matches the current state does nothing.
        if (checked == disturbEnabled) return
        disturbEnabled = checked
        refreshUi()
        operation = Operation.SWITCH
        submitDoNotDisturb(this)
    }

    fun updateTimeLabels() {
        // For example, 7 and 5 show as "07:05".
        binding.tvStartTimeValue.text = String.format(Locale.getDefault(), "%02d:%02d", startHour, startMinute)
        binding.tvEndTimeValue.text = String.format(Locale.getDefault(), "%02d:%02d", endHour, endMinute)
    }

    /** Shows disturbEnabled on the switch (without re-entering onSwitchChanged) and the time rows under it. */
    fun refreshUi() {
        val switch = binding.switchAction
        // The listener is detached while isChecked is set, so the change does not come back into
        // onSwitchChanged.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = disturbEnabled
        switch.setOnCheckedChangeListener(DoNotDisturbSwitchListener(this))
        binding.layoutSettings.visibility = if (disturbEnabled) View.VISIBLE else View.GONE
    }

    fun applyDeviceState(enabled: Boolean) {
        disturbEnabled = enabled
        refreshUi()
    }

    fun applyDefaultSettings() {
        startHour = 22; startMinute = 0; endHour = 7; endMinute = 0
        updateTimeLabels()
        refreshUi()
    }

    /**
     * Only equal times are rejected. For example, 22:00 to 07:00 is 1320 against 420 minutes, so a
     * range over midnight passes.
     */
    fun isTimeRangeValid(): Boolean = startHour * 60 + startMinute != endHour * 60 + endMinute

    fun restoreSettings(settings: DndSettings) {
        startHour = settings.startHour
        startMinute = settings.startMinute
        endHour = settings.endHour
        endMinute = settings.endMinute
        disturbEnabled = settings.enabled
    }

    fun resetSchedule() {
        operation = null
        pendingOperation = null
    }

    fun resetUi() {
        updateTimeLabels()
        refreshUi()
    }

    fun updateEnabled(enabled: Boolean) {
        binding.switchAction.isEnabled = enabled
        binding.rowStartTime.isEnabled = enabled
        binding.rowEndTime.isEnabled = enabled
    }

    /** The save ended: a change made meanwhile is sent next. */
    fun clearPendingSave() {
        pendingSave = null
        operation = null
        // Posted rather than run here, so the resend starts after the current callback has
        // returned.
        if (pendingSettings != null) handler.post(app.callbacks.DoNotDisturbRunnable(1, this))
    }

    /** Sends the settings to the server; checked is the switch as shown. */
    fun saveSettings(settings: PendingSettings, checked: Boolean) {
        // This checks DeviceHub, not the HealthSyncManager connection that isWatch uses.
        if (!DeviceHub.getInstance().isConnected(address())) {
            ToastUtils.show2("设备未连接，请先连接")
            undoSave()
            return
        }
        // The range is checked only when the switch is on; with it off, equal times can still be
        // saved.
        if (checked && !isTimeRangeValid()) {
            ToastUtils.show2("开始时间必须早于结束时间")
            undoSave()
            return
        }
        saving = true
        dirty = true
        pendingSave = settings
        // Pre-increment, so the first save gets token 1 and any callback holding an earlier token
        // no longer matches.
        val token = ++requestToken
        showLoading(null)
        updateEnabled(false)
        val config = mapOf(
            "disturbTimeSwitch" to if (checked) 1 else 0,
            "fromTimeHour" to settings.startHour,
            "fromTimeMinute" to settings.startMinute,
            "toTimeHour" to settings.endHour,
            "toTimeMinute" to settings.endMinute
        )
        // Disposing the previous request first means only the newest save's callback can run.
        saveDisposable?.dispose()
        saveDisposable = repository.setSetting(imei, "DND_config", config, DoNotDisturbSaveCallback(token, this))
    }

    /** The device step of an operation ended: on success the server save follows, else the last settings return. */
    fun finishSwitch(token: Int, isSwitch: Boolean, success: Boolean) {
        if (token != requestToken) return
        if (success) {
            continueSwitch(token, this)
            return
        }
        undoSave()
        ToastUtils.show2(if (isSwitch) "免打扰开关设置失败" else "免打扰时间设置失败")
    }

    /** Undoes what a save set: the flag, the overlay, the shown settings, the pending schedule and the disabled rows. */
    private fun undoSave() {
        saving = false
        hideLoading()
        // With no accepted settings yet, the values on screen stay.
        dndSettings?.let { restoreSettings(it) }
        resetSchedule()
        resetUi()
        updateEnabled(true)
    }

    override fun onDestroyView() {
        destroyed = true
        HealthSyncManager.getInstance().removeShortcutSwitchListener(shortcutListener)
        // A null token removes every callback and message still queued on handler.
        handler.removeCallbacksAndMessages(null)
        loadDisposable?.dispose()
        saveDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Sends the current settings, or keeps them for later while a save runs. The watch takes the switch first
         * (its do-not-disturb shortcut switch, bit 3); its answer goes on to the server save (continueSwitch).
         */
        @JvmStatic
        fun submitDoNotDisturb(fragment: DoNotDisturbFragment) {
            val settings = PendingSettings(fragment.startHour, fragment.startMinute, fragment.endHour, fragment.endMinute)
            // During a save only the latest change is kept; each new one overwrites the last.
            if (fragment.saving) {
                fragment.pendingSettings = settings
                return
            }
            val watch = HealthSyncManager.getInstance().bleSession.getBleConnection()
            if (fragment.isWatch() && watch != null) {
                fragment.saving = true
                // Keeps SWITCH when onSwitchChanged set it; a time change gets TIME.
                fragment.operation = fragment.operation ?: Operation.TIME
                fragment.showLoading(null)
                fragment.updateEnabled(false)
                // No token is raised and no server request is made here; the server save starts
                // from the watch's answer.
                watch.setDeviceShortcutSwitch(3, fragment.binding.switchAction.isChecked)
                return
            }
            // Without a watch connection the server save starts at once, with the switch as shown.
            fragment.saveSettings(settings, fragment.binding.switchAction.isChecked)
        }

        @JvmStatic
        fun continueSwitch(token: Int, fragment: DoNotDisturbFragment) {
            // A token raised by a newer save makes this call stale, so it is dropped.
            if (token != fragment.requestToken) return
            fragment.saveSettings(
                PendingSettings(fragment.startHour, fragment.startMinute, fragment.endHour, fragment.endMinute),
                fragment.binding.switchAction.isChecked
            )
        }
    }
}
