/*
 * Runs a settings screen that switches message reminders (calls and per-app notifications) and,
 * for ring devices only, three health warnings. The device identifier and type come from the
 * fragment arguments. onViewReady loads both configs through SettingRepository; a blank identifier
 * applies defaults and keeps saves local. Each toggle builds a copied config and redraws the
 * switches while a guard flag is set, so their own listeners ignore the change. A health toggle
 * first sends a command to the device under a ReminderSwitchController save round, then stores the
 * result on the server and locally, and reverts the screen on failure. initViews must run before
 * onViewReady, because appAdapter and the controller listener are set there.
 */
package com.selbedex.crabapple.iot.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentReminderManageBinding
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.iot.model.HealthReminderConfig
import com.selbedex.crabapple.iot.model.MessageReminderConfig
import com.selbedex.crabapple.iot.util.MessageReminderCache
import com.jakewharton.rxbinding4.view.clicks
import device.sync.ResultCallback as CommandCallback
import device.sync.DeviceHub
import device.sync.HealthWarningModel as HealthWarningCommand
import io.reactivex.rxjava3.disposables.Disposable
import app.login.network.ResultCallback as RequestCallback
import org.json.JSONObject
import app.alarm.HealthReminderStore
import app.alarm.ReminderSwitchController
import reminder.SaveTimeoutRunnable
import app.health.callbacks.SettingRepository
import app.touch.expandTouchArea
import user.session.UserSession
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 信息提醒页
 */
class ReminderManageFragment : BaseFragment<FragmentReminderManageBinding>() {

    /**
     * Created in initViews; applyMessageConfig, updateAppSwitch and the switch listeners all use
     * it, so they must not run before initViews.
     */
    lateinit var appAdapter: AppNotificationAdapter
    /**
     * While true, the call switch, the app switch and the app row callback all return without
     * changing anything.
     */
    @JvmField
    internal var isSaving = false
    /**
     * Set by updateHealthSwitches around its switch writes, so the health listeners do not take a
     * programmatic change as a user toggle.
     */
    @JvmField var isUpdatingHealthUi = false
    /**
     * Set by updateCallSwitch while it writes switchCall, so the call switch listener ignores that
     * write.
     */
    @JvmField
    internal var isUpdatingCallUi = false
    /**
     * Set by updateAppSwitch while it writes switchApp and the adapter, so the app switch and app
     * row callbacks ignore that write.
     */
    @JvmField
    internal var isUpdatingAppUi = false
    /**
     * setHealthExpanded compares against this to skip an animation when the section is already in
     * the requested state.
     */
    @JvmField var isHealthExpanded = false
    /** Whether the health section's expand or collapse animation is running; taps during it are ignored. */
    @JvmField val expandTransition = ExpandTransition()
    /**
     * setHealthExpanded sets running to true just before an animator starts and back to false in
     * that animator's onAnimationEnd.
     */
    class ExpandTransition { @JvmField var running = false }
    /**
     * Each field holds the latest request of its kind; a new request of the same kind disposes the
     * previous one before it starts.
     */
    private var messageSaveDisposable: Disposable? = null
    private var messageLoadDisposable: Disposable? = null
    private var healthSaveDisposable: Disposable? = null
    private var healthLoadDisposable: Disposable? = null

    @JvmField
    internal var deviceType: DeviceType = DeviceType.SMART_BRACELET
    /**
     * A blank value makes loads apply defaults and keeps saves local: message settings go to
     * MessageReminderCache and health settings to HealthReminderStore, with no server call.
     */
    @JvmField
    var imei: String = ""
    /**
     * Toggle handlers copy the next config from this one; the call switch replaces it only after
     * its save succeeds.
     */
    @JvmField
    internal var messageConfig: MessageReminderConfig = MessageReminderConfig.DEFAULT
    /**
     * healthConfig is the accepted state, previousHealthConfig the snapshot taken before a toggle
     * and used to revert, and pendingHealthConfig the toggled state waiting for the device and the
     * server.
     */
    private var healthConfig: HealthReminderConfig = HealthReminderConfig.DEFAULT
    private var previousHealthConfig: HealthReminderConfig = HealthReminderConfig.DEFAULT
    private var pendingHealthConfig: HealthReminderConfig = HealthReminderConfig.DEFAULT

    /**
     * Serves both loads and saves, with the keys "mesageReminder" for messages and
     * "healthReminder" for health.
     */
    private val reminderRepository = SettingRepository()
    /**
     * Holds one health save round at a time: its generation counter, isSaving flag, handler,
     * timeout runnable and listener.
     */
    @JvmField val reminderSwitchController = ReminderSwitchController()

    /**
     * Attached in initViews for ring devices only, so other device types never get health save
     * callbacks.
     */
    private val healthConfigListener = object : ReminderSwitchController.Listener {
        // Controls are greyed out for the whole save round and re-enabled in onSaveFinish before
        // the result is handled; a following server save greys them out again until it answers.
        override fun onSaveStart() {
            applyHealthSwitchState(false)
            showLoading(null)
        }

        override fun onSaveFinish(result: ReminderSwitchController.SaveResult) {
            hideLoading()
            applyHealthSwitchState(true)
            // SUCCESS means the device took the new warning state, so it is persisted; FAILURE and
            // DISCONNECTED revert only the screen to the snapshot.
            when (result) {
                ReminderSwitchController.SaveResult.SUCCESS -> {
                    // savingConfig is fixed at this point and is what the store and the server
                    // receive.
                    val savingConfig = pendingHealthConfig
                    // Reads pendingHealthConfig when it runs, not when it is created, and runs
                    // only after the local or server save succeeds.
                    val localConfigPlacementAction = { healthConfig = pendingHealthConfig }
                    // Used when the server rejects the save after the device has already applied
                    // it: it reverts the switches and the expansion, and resends the snapshot's
                    // three warning states to the device.
                    val restoreAction = {
                        updateHealthSwitches(previousHealthConfig)
                        setHealthExpanded(previousHealthConfig.hasAnyWarningEnabled(), animate = true)
                        restoreHealthCommand(previousHealthConfig)
                        ToastUtils.show2("保存失败，请重试")
                    }

                    // Without an identifier the config is written to HealthReminderStore only, and
                    // it is committed at once.
                    if (imei.isBlank()) {
                        HealthReminderStore.saveConfig(imei, savingConfig)
                        localConfigPlacementAction()
                    } else {
                        applyHealthSwitchState(false)
                        showLoading(null)
                        // Drops the reference to any earlier health server save before starting
                        // this one.
                        healthSaveDisposable?.dispose()
                        healthSaveDisposable = reminderRepository.setSetting(
                            imei,
                            "healthReminder",
                            savingConfig.toMap(),
                            healthSaveReminderCallback(savingConfig, localConfigPlacementAction, restoreAction)
                        )
                    }
                }
                // Nothing was stored in these cases, so only the screen reverts; no restore
                // command is sent to the device.
                ReminderSwitchController.SaveResult.FAILURE,
                ReminderSwitchController.SaveResult.DISCONNECTED -> {
                    updateHealthSwitches(previousHealthConfig)
                    setHealthExpanded(previousHealthConfig.hasAnyWarningEnabled(), animate = true)
                    ToastUtils.show2("健康预警设置失败，请重试")
                }
            }
        }
    }

    override fun createContentBinding(
        inflater: LayoutInflater,
        contentContainer: FrameLayout
    ): FragmentReminderManageBinding {
        return FragmentReminderManageBinding.inflate(inflater, contentContainer, false)
    }

    override fun initViews() {
        // Absent arguments give an empty string, which the rest of the screen treats as local-only
        // mode.
        imei = arguments?.getString("imei").orEmpty()
        // Absent arguments fall back to the SMART_BRACELET code.
        deviceType = arguments?.getInt("device_type", DeviceType.SMART_BRACELET.code)
            ?.let { DeviceType.fromCode(it) }
            ?: DeviceType.SMART_BRACELET

        // Only ring devices show the health card; its listeners and its load are also gated on
        // SMART_RING.
        binding.cardHealth.isVisible = deviceType == DeviceType.SMART_RING

        // Four fixed rows; the last uses OTHER_APP_PACKAGE_NAME as a catch-all entry and is the
        // only one with a subtitle.
        val mockApps = listOf(
            AppNotificationItem(R.drawable.icon_wx_reminder, "微信", "com.tencent.mm", null),
            AppNotificationItem(R.drawable.icon_qq, "QQ", "com.tencent.mobileqq", null),
            AppNotificationItem(R.drawable.icon_sms, "短信", "com.android.mms", null),
            AppNotificationItem(R.drawable.icon_other_app, "其他App", OTHER_APP_PACKAGE_NAME, "除以上App以外的其他应用消息")
        )

        // Invoked with a row's package name and its new state whenever a row switch changes.
        appAdapter = AppNotificationAdapter(mockApps, object : (String, Boolean) -> Unit {
            override fun invoke(
                packageName: String,
                enabled: Boolean
            ) {
                // Ignored when the fragment is detached, while isSaving is set, or when
                // updateAppSwitch caused the change.
                if (!isAdded || isSaving) return
                if (isUpdatingAppUi) return
                // Turning on an app other than the "other apps" entry clears otherApp when
                // it was on.
                val nextConfig = messageConfig.copy(
                    appMessageReminder = if (enabled) 1 else 0,
                    otherApp = if (enabled &&
                        !packageName.equals(OTHER_APP_PACKAGE_NAME, ignoreCase = true) &&
                        messageConfig.otherApp == 1
                    ) {
                        0
                    } else {
                        messageConfig.otherApp
                    }
                ).withAppPackage(packageName, if (enabled) 1 else 0)
                // appMessageReminder follows this one row's state. Turning the "com.android.mms"
                // row on while otherApp is 1 gives appMessageReminder 1 and otherApp 0; turning
                // any row off gives appMessageReminder 0, and withAppPackage stores the row's own
                // 0 or 1.
                updateAppSwitch(nextConfig)
                // Row changes go to MessageReminderCache only, with no server request, unlike the
                // call switch.
                MessageReminderCache.saveConfig(imei, nextConfig)
                if (isAdded) {
                    messageConfig = nextConfig
                }
                if (!enabled) {
                    updateCallSwitch(
                        messageConfig.copy(
                            callReminder = 0,
                            otherApp = 0
                        )
                    )
                    appAdapter.notifyDataSetChanged()
                }
            }

        })

        // The adapter is attached only after appAdapter is set, because the row callback refers
        // back to it.
        binding.rvAppList.adapter = appAdapter
        if (deviceType == DeviceType.SMART_RING) {
            reminderSwitchController.listener = healthConfigListener
        }
    }

    override fun initListeners() {
        binding.btnBack.expandTouchArea(15, 15)
        // throttleFirst passes the first tap and drops the rest for 500 ms, so a quick double tap
        // triggers one back press; errors go to StackTraceConsumer.
        binding.btnBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                { requireActivity().onBackPressedDispatcher.onBackPressed() },
                StackTraceConsumer
            )
        binding.switchCall.setOnCheckedChangeListener { _, isChecked ->
            if (!isAdded || isSaving || isUpdatingCallUi) return@setOnCheckedChangeListener
            // The snapshot lets onFailure redraw the switch as it was. Example: with
            // appMessageReminder on and otherApp 1, turning calls on gives callReminder 1 and
            // otherApp 0; turning calls off keeps otherApp as it is.
            val previousConfig = messageConfig
            // Turning calls on while app message reminders are on clears otherApp.
            val nextConfig = messageConfig.copy(
                callReminder = if (isChecked) 1 else 0,
                otherApp = if (isChecked && messageConfig.isAppMessageReminderEnabled()) {
                    0
                } else {
                    messageConfig.otherApp
                }
            )
            // The switch is redrawn before the save, and messageConfig changes only in onSuccess.
            updateCallSwitch(nextConfig)

            // Of all the message controls, only the call switch saves to the server; true makes
            // the request show the loading indicator.
            saveMessageConfig(
                nextConfig,
                true,
                onSuccess = { messageConfig = nextConfig },
                onFailure = {
                    updateCallSwitch(previousConfig)
                    ToastUtils.show2("保存失败，请重试")
                }
            )
            // Refreshes the last adapter row after calls are turned off.
            if (!isChecked) {
                appAdapter.notifyItemChanged(appAdapter.itemCount - 1)
            }
        }

        binding.switchApp.setOnCheckedChangeListener { _, isChecked ->
            if (!isAdded || isSaving || isUpdatingAppUi) return@setOnCheckedChangeListener
            // The master switch uses the same otherApp rule as the rows: turning it on while
            // otherApp is 1 sets otherApp to 0, and the result is saved only to the cache.
            val nextConfig = messageConfig.copy(
                appMessageReminder = if (isChecked) 1 else 0,
                otherApp = if (isChecked && messageConfig.otherApp == 1) {
                    0
                } else {
                    messageConfig.otherApp
                }
            )
            updateAppSwitch(nextConfig)

            MessageReminderCache.saveConfig(imei, nextConfig)
            if (isAdded) {
                messageConfig = nextConfig
            }
            if (!isChecked) {
                updateCallSwitch(
                    messageConfig.copy(
                        callReminder = 0,
                        otherApp = 0
                    )
                )
                appAdapter.notifyDataSetChanged()
            }
        }

        if (deviceType == DeviceType.SMART_RING) {
            // Throttled like the back button, so taps during the 300 ms animation mostly fall
            // inside the 500 ms window.
            binding.btnHealthExpand.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        setHealthExpanded(!isHealthExpanded, animate = true)
                    },
                    StackTraceConsumer
                )
            // The indices 1, 2 and 3 stand for heart rate, blood oxygen and temperature in
            // handleHealthToggle, sendHealthWarningCommand and restoreHealthCommand.
            binding.switchHeartRate.setOnCheckedChangeListener { _, isChecked ->
                if (isAdded && !isUpdatingHealthUi) handleHealthToggle(1, isChecked)
            }
            binding.switchBloodOxygen.setOnCheckedChangeListener { _, isChecked ->
                if (isAdded && !isUpdatingHealthUi) handleHealthToggle(2, isChecked)
            }
            binding.switchTemperature.setOnCheckedChangeListener { _, isChecked ->
                if (isAdded && !isUpdatingHealthUi) handleHealthToggle(3, isChecked)
            }
        }
    }

    /**
     * Message settings load for every device type, but health settings load only for rings; a
     * blank identifier applies the defaults at once.
     */
    override fun onViewReady() {
        if (imei.isBlank()) {
            applyMessageConfig(MessageReminderConfig.DEFAULT)
        } else {
            // Only the message load shows the loading indicator; the health load runs without one.
            showLoading(null)
            messageLoadDisposable?.dispose()
            messageLoadDisposable = reminderRepository.querySettingInfo(
                messageLoadReminderCallback(),
                imei,
                "mesageReminder"
            )
        }
        if (deviceType == DeviceType.SMART_RING) {
            if (imei.isBlank()) {
                applyHealthConfig(HealthReminderConfig.DEFAULT)
            } else {
                healthLoadDisposable?.dispose()
                healthLoadDisposable = reminderRepository.querySettingInfo(
                    healthLoadReminderCallback(),
                    imei,
                    "healthReminder"
                )
            }
        }
    }

    // Enables or greys out the health warning controls while a save is running
    private fun applyHealthSwitchState(enabled: Boolean) {
        binding.btnHealthExpand.isEnabled = enabled
        binding.switchHeartRate.isEnabled = enabled
        binding.switchBloodOxygen.isEnabled = enabled
        binding.switchTemperature.isEnabled = enabled
        // Half opacity shows that the controls are disabled.
        val alpha = if (enabled) 1.0f else 0.5f
        binding.btnHealthExpand.alpha = alpha
        binding.switchHeartRate.alpha = alpha
        binding.switchBloodOxygen.alpha = alpha
        binding.switchTemperature.alpha = alpha
    }

    /**
     * Redraws the master switch, the list visibility and the adapter's enabled state from config,
     * with isUpdatingAppUi set so the listeners skip these writes.
     */
    fun updateAppSwitch(config: MessageReminderConfig) {
        val isAppMessageReminderEnabled = config.isAppMessageReminderEnabled()
        isUpdatingAppUi = true
        binding.switchApp.isChecked = isAppMessageReminderEnabled
        binding.rvAppList.isVisible = isAppMessageReminderEnabled
        appAdapter.enabled = isAppMessageReminderEnabled
        appAdapter.notifyDataSetChanged()
        isUpdatingAppUi = false
    }

    /**
     * Redraws the call switch and its subtitle, with isUpdatingCallUi set so the call listener
     * skips the write.
     */
    fun updateCallSwitch(config: MessageReminderConfig) {
        val isCallReminderEnabled = config.isCallReminderEnabled()
        isUpdatingCallUi = true
        binding.switchCall.isChecked = isCallReminderEnabled
        binding.tvCallSubtitle.isVisible = isCallReminderEnabled
        isUpdatingCallUi = false
    }

    /**
     * On error, defaults are applied so the switches still show a state; on success, the server
     * data goes through fromMap.
     */
    private fun messageLoadReminderCallback(): RequestCallback<Any> {
        return object : RequestCallback<Any> {
            override fun onError(code: Int, errorMsg: String) {
                hideLoading()
                applyMessageConfig(MessageReminderConfig.DEFAULT)
                ToastUtils.show2("信息提醒设置获取失败，请重试")
            }

            override fun onSuccess(data: Any) {
                hideLoading()
                // The cast assumes the response is a map; any other type throws
                // ClassCastException.
                applyMessageConfig(MessageReminderConfig.fromMap(data as Map<*, *>))
            }
        }
    }

    /**
     * Updates the state and the screen first, then pushes the app reminder flag to a connected
     * device of this type.
     */
    fun applyMessageConfig(config: MessageReminderConfig) {
        messageConfig = config
        updateCallSwitch(config)
        updateAppSwitch(config)
        appAdapter.config = config
        appAdapter.notifyDataSetChanged()
        val service = DeviceHub.getInstance()
        // Returns early when no device of this type is registered or it reports no address; the
        // screen is already updated by then.
        val device = service.devices[deviceType] ?: return
        val address = device.getDeviceAddress() ?: return
        // The watch reads the reminder switch cached under its normalized address
        val cachedMessageConfig = MessageReminderCache.getConfig(normalizeAddress(address))
        val isAppMessageReminderEnabled = cachedMessageConfig.isAppMessageReminderEnabled()
        // The flag sent comes from the cache entry under the normalized address, not from the
        // config passed in.
        if (device.isConnected(null)) {
            device.setAppReminderEnabled(isAppMessageReminderEnabled)
        }
    }

    /**
     * On error the switches keep their current state and no defaults are applied.
     */
    private fun healthLoadReminderCallback(): RequestCallback<Any> {
        return object : RequestCallback<Any> {
            override fun onError(code: Int, errorMsg: String) {
                ToastUtils.show2("健康预警设置获取失败，请重试")
            }

            override fun onSuccess(data: Any) {
                applyHealthConfig(HealthReminderConfig.fromMap(data as Map<*, *>))
            }
        }
    }

    /**
     * Loading never animates: the section starts open exactly when at least one warning is on.
     */
    fun applyHealthConfig(config: HealthReminderConfig) {
        healthConfig = config
        updateHealthSwitches(config)
        setHealthExpanded(config.hasAnyWarningEnabled(), animate = false)
    }

    /**
     * Runs one save round: check the connection, snapshot, build the next config, start the
     * timeout, send the device command, then report through the listener.
     */
    fun handleHealthToggle(index: Int, isChecked: Boolean) {
        val controller = reminderSwitchController
        // A toggle made while a round is running is dropped.
        if (controller.isSaving) return
        // When disconnected, the switch is put back to the healthConfig value.
        if (!DeviceHub.getInstance().isDeviceConnected(null)) {
            val previousState = when (index) {
                1 -> healthConfig.isHeartRateWarningEnabled()
                2 -> healthConfig.isBloodOxygenWarningEnabled()
                3 -> healthConfig.isTemperatureWarningEnabled()
                else -> false
            }
            val switch = when (index) {
                1 -> binding.switchHeartRate
                2 -> binding.switchBloodOxygen
                3 -> binding.switchTemperature
                else -> null
            }
            if (switch != null) {
                // The listener is removed first so that putting the switch back does not call this
                // method again.
                switch.setOnCheckedChangeListener(null)
                switch.isChecked = previousState
                // The new listener calls handleHealthToggle directly, without the isAdded and
                // isUpdatingHealthUi checks used elsewhere.
                switch.setOnCheckedChangeListener { _, checked ->
                    handleHealthToggle(index, checked)
                }
            }
            ToastUtils.show2("设备未连接，请先连接")
            return
        }
        // Taken before the change so a failed round can restore the switches and the expansion.
        previousHealthConfig = healthConfig
        val nextConfig = when (index) {
            1 -> healthConfig.copy(heartRateWarning = if (isChecked) 1 else 0)
            2 -> healthConfig.copy(bloodOxygenWarning = if (isChecked) 1 else 0)
            3 -> healthConfig.copy(temperatureWarning = if (isChecked) 1 else 0)
            else -> healthConfig
        }

        pendingHealthConfig = nextConfig
        // The section opens or closes at once to match the new state; a failure animates it back.
        setHealthExpanded(nextConfig.hasAnyWarningEnabled(), animate = true)

        // Start a save round; the timeout runnable ends it if the device never answers
        val generation = ++controller.generation
        controller.isSaving = true
        controller.listener?.onSaveStart()
        val handler = controller.handler
        // Any earlier timeout is removed so only this round's runnable stays queued.
        controller.timeoutRunnable?.let { handler.removeCallbacks(it) }
        val timeoutRunnable = SaveTimeoutRunnable(generation, controller)
        controller.timeoutRunnable = timeoutRunnable
        handler.postDelayed(timeoutRunnable, controller.timeoutMillis)

        // The device answer is posted to the controller's handler, so the check and the finish run
        // on that handler's thread.
        sendHealthWarningCommand(index, isChecked) { success ->
            controller.handler.post {
                // If isSaving is already false, for example after onDestroyView cleared it, the
                // late answer is dropped.
                if (controller.isSaving) {
                    controller.timeoutRunnable?.let { controller.handler.removeCallbacks(it) }
                    controller.timeoutRunnable = null
                    controller.isSaving = false
                    controller.listener?.onSaveFinish(
                        if (success) ReminderSwitchController.SaveResult.SUCCESS
                        else ReminderSwitchController.SaveResult.FAILURE
                    )
                }
            }
        }
    }

    /**
     * Builds one warning command for the given type and sends it to the current device, passing
     * the device's boolean answer to callback.
     */
    private fun sendHealthWarningCommand(type: Int, enabled: Boolean, callback: (Boolean) -> Unit) {
        // Stays at 1 when the computed age is below 1.
        var age = 1
        val command = if (type != 1) {
            when (type) {
                // Blood oxygen and temperature use fixed values; any other type except 1 sends
                // zeros with the type passed through.
                2 -> HealthWarningCommand(false, 100.0f, enabled, 93.0f, 2)
                3 -> HealthWarningCommand(enabled, 37.5f, enabled, 34.0f, 3)
                else -> HealthWarningCommand(true, 0.0f, true, 0.0f, type)
            }
        } else {
            // The birthday is split on "-" and read as year, month and day.
            val birthday = UserSession.userProfile?.birthday ?: ""
            if (!birthday.isBlank()) {
                try {
                    val parts = birthday.split("-")
                    val birthYear = parts[0].toInt()
                    val birthMonth = parts[1].toInt()
                    val birthDay = parts[2].toInt()
                    val calendar = Calendar.getInstance()
                    val currentYear = calendar.get(Calendar.YEAR)
                    val currentMonth = calendar.get(Calendar.MONTH) + 1
                    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
                    var years = currentYear - birthYear
                    // One year is subtracted when this year's birthday has not yet come, by month
                    // and then by day.
                    if (currentMonth < birthMonth || currentMonth == birthMonth && currentDay < birthDay) {
                        years--
                    }
                    if (years >= 1) {
                        age = years
                    }
                } catch (e: Exception) {
                    // A non-numeric part, or fewer than three parts, throws here and falls back to
                    // age 25.
                    age = 25
                }
            } else {
                // An empty birthday also uses age 25.
                age = 25
            }
            // Maximum heart rate estimated from age
            val maxHeartRate = (211 - age * 0.64).toFloat()
            // For age 25: 211 - 25 * 0.64 = 195, so the two values sent are 195 * 0.85 = 165.75
            // and 195 * 0.25 = 48.75.
            HealthWarningCommand(enabled, maxHeartRate * 0.85f, enabled, maxHeartRate * 0.25f, 1)
        }
        val manager = DeviceHub.getInstance()
        val commandCallback = object : CommandCallback<Boolean> {
            override fun onResult(result: Boolean) {
                callback(result as Boolean)
            }
        }
        // With no current device, nothing is sent and callback is never called.
        manager.currentDevice?.setHealthWarning(command, commandCallback)
    }

    /**
     * With a blank identifier, the config is saved to the cache and onSuccess runs before
     * returning; otherwise the cache is written only after the server accepts it.
     */
    fun saveMessageConfig(
        config: MessageReminderConfig,
        disableSwitchesOnFailure: Boolean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (imei.isBlank()) {
            MessageReminderCache.saveConfig(imei, config)
            onSuccess()
            return
        }
        // This flag only decides whether the loading indicator is shown and hidden around the
        // request.
        if (disableSwitchesOnFailure) {
            showLoading(null)
        }
        // Drops the reference to any earlier message save before starting this one.
        messageSaveDisposable?.dispose()
        messageSaveDisposable = reminderRepository.setSetting(
            imei,
            "mesageReminder",
            config.toMap(),
            object : RequestCallback<Any> {
                override fun onError(code: Int, errorMsg: String) {
                    if (disableSwitchesOnFailure) {
                        hideLoading()
                    }
                    onFailure()
                }

                override fun onSuccess(data: Any) {
                    if (disableSwitchesOnFailure) {
                        hideLoading()
                    }
                    MessageReminderCache.saveConfig(imei, config)
                    onSuccess()
                }
            }
        )
    }

    // Sends the given warning states back to the device when it is connected
    private fun restoreHealthCommand(
        config: HealthReminderConfig,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        // Nothing is sent when disconnected, and onComplete is not called.
        if (!DeviceHub.getInstance().isDeviceConnected(null)) return
        val commands = listOf(
            1 to config.isHeartRateWarningEnabled(),
            2 to config.isBloodOxygenWarningEnabled(),
            3 to config.isTemperatureWarningEnabled()
        )
        // Answers are counted; onComplete runs once, after all three arrive. Answers true, false,
        // true give onComplete(false).
        var finishedCount = 0
        var allSucceeded = true
        for ((type, enabled) in commands) {
            sendHealthWarningCommand(type, enabled) { success ->
                if (!success) allSucceeded = false
                finishedCount++
                if (finishedCount == commands.size) {
                    onComplete?.invoke(allSucceeded)
                }
            }
        }
    }

    /**
     * Sets all three switches without animation and gives each a fresh guarded listener for its
     * index.
     */
    private fun updateHealthSwitches(config: HealthReminderConfig) {
        isUpdatingHealthUi = true
        setSwitchSilently(
            binding.switchHeartRate,
            config.isHeartRateWarningEnabled(),
        ) {
            handleHealthToggle(1, it)
        }
        setSwitchSilently(
            binding.switchBloodOxygen,
            config.isBloodOxygenWarningEnabled(),
        ) {
            handleHealthToggle(2, it)
        }
        setSwitchSilently(
            binding.switchTemperature,
            config.isTemperatureWarningEnabled(),
        ) {
            handleHealthToggle(3, it)
        }
        isUpdatingHealthUi = false
    }

    /**
     * Shows or hides the health content and flips the arrow icon; with animate, the height runs
     * between 0 and the content height over 300 ms.
     */
    fun setHealthExpanded(expanded: Boolean, animate: Boolean) {
        // Already in this state: only the icon is refreshed, and without animation the visibility
        // is forced to match.
        if (isHealthExpanded == expanded) {
            binding.btnHealthExpand.setImageResource(if (expanded) R.drawable.icon_arrow_up else R.drawable.right_arrow_icon)
            if (!animate) {
                binding.layoutHealthContent.isVisible = expanded
            }
            return
        }

        isHealthExpanded = expanded
        binding.btnHealthExpand.setImageResource(if (expanded) R.drawable.icon_arrow_up else R.drawable.right_arrow_icon)

        if (animate) {
            if (expanded) {
                // Measuring at the parent's exact width with unspecified height gives the
                // content's natural height as the expand target.
                val content = binding.layoutHealthContent
                (content.parent as? ViewGroup)?.let { parent ->
                    content.measure(
                        View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val targetHeight = content.measuredHeight

                    // Height is set to 0 before the view becomes visible, so it grows from nothing
                    // rather than showing at full size first.
                    content.layoutParams.height = 0
                    content.isVisible = true

                    val animator = ValueAnimator.ofInt(0, targetHeight)
                    animator.addUpdateListener { animation ->
                        val value = animation.animatedValue as Int
                        val params = content.layoutParams
                        params.height = value
                        content.layoutParams = params
                    }
                    animator.interpolator = DecelerateInterpolator()
                    animator.duration = 300
                    animator.addListener(object : android.animation.AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            expandTransition.running = false
                            val params = content.layoutParams
                            // WRAP_CONTENT is restored so later changes to the content can resize
                            // it.
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            content.layoutParams = params
                        }
                    })
                    expandTransition.running = true
                    animator.start()
                }
            } else {
                val content = binding.layoutHealthContent
                // Starts from the laid-out height, or from the last measured height when the view
                // has not been laid out yet.
                val startHeight = content.height.takeIf { it > 0 } ?: content.measuredHeight

                val animator = ValueAnimator.ofInt(startHeight, 0)
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    val params = content.layoutParams
                    params.height = value
                    content.layoutParams = params
                }
                animator.interpolator = DecelerateInterpolator()
                animator.duration = 300
                animator.addListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        expandTransition.running = false
                        // Hidden only once the height reaches 0.
                        content.isVisible = false
                        val params = content.layoutParams
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        content.layoutParams = params
                    }
                })
                expandTransition.running = true
                animator.start()
            }
        } else {
            // Without animation, only the visibility changes.
            binding.layoutHealthContent.isVisible = expanded
        }
    }

    /**
     * Both paths hide the loading indicator and re-enable the controls; success writes
     * HealthReminderStore under the identifier and then commits, while an error runs the restore
     * action.
     */
    private fun healthSaveReminderCallback(
        savingConfig: HealthReminderConfig,
        localConfigPlacementAction: () -> Unit,
        failureConfigRestoreAction: () -> Unit
    ): RequestCallback<Any> {
        return object : RequestCallback<Any> {
            override fun onError(code: Int, errorMsg: String) {
                hideLoading()
                applyHealthSwitchState(true)
                failureConfigRestoreAction.invoke()
            }

            override fun onSuccess(data: Any) {
                hideLoading()
                applyHealthSwitchState(true)
                HealthReminderStore.saveConfig(imei, savingConfig)
                localConfigPlacementAction.invoke()
            }
        }
    }

    /**
     * The positive button opens the system notification listener settings screen; the negative
     * button only closes the dialog.
     */
    fun showNotificationPermissionDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("开启通知权限")
            .setMessage("通知监听服务需要用户手动授权。\n\n请点击\"去设置\"，在系统设置中找到本应用，开启\"通知使用权\"。")
            .setPositiveButton("去设置") { _, _ ->
                startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
            .setNegativeButton("取消", null)
            .create()
            .show()
    }

    /**
     * With the listener removed, the isChecked write fires no callback; clearAnimation and
     * jumpDrawablesToCurrentState make the thumb jump to its new place without a transition.
     */
    private fun setSwitchSilently(
        switch: SwitchCompat,
        isChecked: Boolean,
        onCheckedChanged: (Boolean) -> Unit
    ) {
        switch.setOnCheckedChangeListener(null)
        switch.clearAnimation()
        switch.jumpDrawablesToCurrentState()
        switch.isChecked = isChecked
        switch.setOnCheckedChangeListener { _, checked ->
            if (isAdded && !isUpdatingHealthUi) {
                onCheckedChanged(checked)
            }
        }
    }

    companion object {
        /**
         * Marks the catch-all row; the row callback compares against it ignoring case.
         */
        private const val OTHER_APP_PACKAGE_NAME = "__other_apps__"
        @JvmField val defaultCode = 0

        /**
         * Static entry point that forwards to handleHealthToggle on the given fragment.
         */
        @JvmStatic
        fun onHealthWarningToggled(fragment: ReminderManageFragment, index: Int, checked: Boolean) = fragment.handleHealthToggle(index, checked)

        /**
         * Drops ":" and "-" and lower-cases with Locale.ROOT; "Ab:Cd-Ef" becomes "abcdef", and
         * null becomes "".
         */
        fun normalizeAddress(address: String?): String {
            return address?.replace(":", "")?.replace("-", "")?.lowercase(Locale.ROOT) ?: ""
        }
    }

    /**
     * Disposes the two save requests here; the two load requests are disposed in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        messageSaveDisposable?.dispose()
        healthSaveDisposable?.dispose()
    }

    /**
     * Ends any running health round without calling onSaveFinish, so a late device answer sees
     * isSaving false and is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val controller = reminderSwitchController
        // Read before the reset, so the loading indicator shown by onSaveStart is hidden only if a
        // round was running.
        val hadSaving = controller.isSaving
        controller.timeoutRunnable?.let { controller.handler.removeCallbacks(it) }
        controller.timeoutRunnable = null
        if (controller.isSaving) {
            controller.isSaving = false
        }
        // Detaching the listener stops later rounds from reporting to this view.
        controller.listener = null
        if (hadSaving) {
            hideLoading()
        }
        messageLoadDisposable?.dispose()
        healthLoadDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the adapter refresh until the view's message queue runs it.
        view?.post {
            appAdapter.notifyDataSetChanged()
        }
    }

    /** Java callers reach normalizeAddress under this name. */
    object MacAddressUtil {
        /**
         * Forwards to the companion's normalizeAddress with the same result.
         */
        @JvmStatic
        fun normalizeAddress(address: String?): String = Companion.normalizeAddress(address)
    }
}
