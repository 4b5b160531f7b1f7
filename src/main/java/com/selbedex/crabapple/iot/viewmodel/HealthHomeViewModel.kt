/*
 * Builds the health home screen state by merging three sources into one mutable HomePageData kept
 * in displayData: live readings from the DeviceHub listeners registered in init, cloud home-page
 * data fetched through DeviceApi, and a per-address HomePageCache. Every publish hands
 * homePageData a copy and also writes that copy to the cache for the displayed address. A refresh
 * runs in a coroutine: it connects if needed, waits for the connection listener's answer, merges
 * cloud data, then waits for device sync progress. While device sync runs, a suppression counter
 * routes listener updates to the cache only, and they reach the UI in one publish when sync ends.
 * Cloud fetches do nothing until updateCurrentDeviceInfo has supplied an IMEI and a type code.
 */
package com.selbedex.crabapple.iot.viewmodel

import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.devicesync.HealthSyncManager
import com.selbedex.crabapple.api.WearableDeviceDTO
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.iot.fragment.ReminderManageFragment
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.iot.model.HeartRateZoneConfig
import com.selbedex.crabapple.iot.model.HomePageData
import com.selbedex.crabapple.iot.model.HomePageDataMapper
import com.selbedex.crabapple.iot.model.UserProfile
import com.selbedex.crabapple.iot.model.HeartRateDataKt
import com.selbedex.crabapple.iot.sdk.model.CommonSleepData
import device.sync.BloodPressureListener
import device.sync.ConnectionState
import device.sync.DeviceHub as DeviceManager
import device.sync.HeartRateReading
import device.sync.HeartRateSyncCallback
import device.sync.HomePageCache
import device.sync.OxygenReading
import device.sync.OxygenSyncCallback
import device.sync.ProgressCallback
import device.sync.SleepSyncCallback
import device.sync.StepSyncCallback
import device.sync.TemperatureCallback
import device.sync.TemperatureReading
import device.sync.WatchBloodPressureData
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import app.ui2.OneShotLiveData
import app.login.network.ResultCallback
import app.health.callbacks.DeviceApi
import user.session.UserSession
import app.ui.DateUtils
import app.ui.MmkvHolder

/**
 * Depends on the DeviceHub singleton and a shared cache, so the listeners and cached entries it
 * sets up are shared with anything else using those objects.
 */
class HealthHomeViewModel(
    private val homeRepository: DeviceApi,
) : BaseViewModel() {

    // ========== 数据 ==========

    val homePageData = MutableLiveData(HomePageData())
    /**
     * Working copy that the listeners and merge steps change in place; observers only ever receive
     * the copy made in pushToUi.
     */
    private var displayData = HomePageData()

    // ========== LiveData ==========

    val isLoading = OneShotLiveData<Boolean>()
    /**
     * Also acts as the guard that stops refreshHealthData, startCloudFirstRefresh and
     * refreshConnectedDeviceData from starting overlapping refreshes.
     */
    val isRefreshing = MutableLiveData(false)
    val errorMessage = OneShotLiveData<String>()
    val connectStatus = OneShotLiveData<ConnectionState>()
    val refreshResult = OneShotLiveData<String>()
    /**
     * Null means no percentage is shown; during device sync it holds 0 to 100.
     */
    val refreshProgress = MutableLiveData<Int?>()
    val wearableDevice = MutableLiveData<List<WearableDeviceDTO>>(emptyList())

    /** 拉取账号下绑定的穿戴设备列表。 */
    fun loadWearableDevices() {
        homeRepository.checkDeviceStatus(object : ResultCallback<List<WearableDeviceDTO>> {
            override fun onSuccess(result: List<WearableDeviceDTO>) {
                wearableDevice.postValue(result)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                // Inside onError the parameter named errorMessage shadows the LiveData field, so
                // the qualified this@HealthHomeViewModel reference is needed to post to the field.
                errorMessage.let { this@HealthHomeViewModel.errorMessage.postValue(it) }
            }
        })
    }

    // ========== 协程 Job ==========

    private var refreshJob: Job? = null
    /**
     * Cleared together with connectingAddressForTimeout by cancelConnectTimeout.
     */
    private var connectTimeoutJob: Job? = null
    /**
     * Held so that a new cloud-first refresh or cancelRefresh can cancel the one in flight.
     */
    private var cloudFirstJob: Job? = null

    // ========== 设备上下文 ==========

    /** 正在执行表端同步的设备地址（非 null = 表示有刷新正在进行） */
    private var activeSdkSyncAddress: String? = null

    /** 云端优先刷新挂起地址（去重，避免并发多次拉取） */
    private var cloudFirstPendingAddress: String? = null

    /** 当前展示的设备地址 */
    private var currentDisplayAddress: String? = null

    /** IMEI 变更后需整体替换的设备 IMEI（下次云端合并时不走 mergeNewer） */
    private var pendingFullReplaceImei: String? = null

    /** 当前正在连接的设备地址（用于超时判断） */
    private var connectingAddressForTimeout: String? = null

    /** deviceId / IMEI */
    private var currentDeviceImei: String? = null

    /** 设备类型编码 */
    private var currentDeviceTypeCode: Int? = null

    /** 设备型号 */
    private var currentDeviceModel: String? = null

    /** 刷新等待重连的状态（短暂使用） */
    private var _waitingForRefreshConnection = false

    /**
     * Stays null until the connection listener reports connected (true) or disconnected (false)
     * while waitForReconnectResult is polling.
     */
    private var _pendingRefreshConnectionResult: Boolean? = null

    // ========== Mock 地址 ==========

    /** 测试用 Mock 设备地址 */
    val mockMac = "00:00:5E:00:53:01"

    init {
        // Runs for every state change: it may cancel the connect timeout, always posts the state,
        // fetches cloud data on connect, and records the first definite outcome for a refresh that
        // is waiting on a reconnect.
        DeviceManager.getInstance().setConnectionStateListener { state, address ->
            when (state) {
                ConnectionState.STATE_CONNECTED,
                ConnectionState.STATE_DISCONNECTED,
                -> {
                    // A null address is treated as matching whichever device is connecting or
                    // displayed.
                    if (address == null ||
                        address == connectingAddressForTimeout ||
                        address == currentDisplayAddress
                    ) {
                        cancelConnectTimeout()
                    }
                }

                else -> Unit
            }
            connectStatus.postValue(state)
            if (state == ConnectionState.STATE_CONNECTED &&
                (address == null || address == currentDisplayAddress)
            ) {
                // Reconnecting to the displayed device pulls fresh cloud data so the screen
                // catches up without a manual refresh.
                fetchAndMergeNetworkHomeData()
            }
            // The null check keeps only the first connected or disconnected result; connecting and
            // other states leave it unset so polling goes on.
            if (_waitingForRefreshConnection && _pendingRefreshConnectionResult == null) {
                when (state) {
                    ConnectionState.STATE_CONNECTED -> _pendingRefreshConnectionResult = true
                    ConnectionState.STATE_DISCONNECTED -> _pendingRefreshConnectionResult = false
                    else -> {}
                }
            }
        }
        DeviceManager.getInstance().setStepSyncListener(object : StepSyncCallback {
            override fun onStepSyncSuccess(calorie: Float, distance: Float, currentSteps: Int) {
                // A zero or negative step count is dropped so it never overwrites a real total.
                if (currentSteps <= 0) return
                displayData.apply {
                    totalStep = currentSteps
                    totalDistance = distance
                    totalCalorie = calorie
                    latestStepTimeMillis = System.currentTimeMillis()
                }
                // Calls publishHomePageDataNow directly rather than commitHomePageData, so step
                // updates reach the UI even while a sync batch suppresses other publishes.
                publishHomePageDataNow(displayData)
            }

            override fun onStepSyncing() {
            }

            override fun onStepSyncFail() {
            }
        })
        DeviceManager.getInstance().setSleepSyncListener(object : SleepSyncCallback {
            override fun onSleepSyncSuccess(sleepInfo: List<CommonSleepData>) {
                // Only the first sleep record is used; an empty list changes nothing.
                val data = sleepInfo.firstOrNull()
                if (data != null) {
                    val now = System.currentTimeMillis()
                    // The stored sleep time is the phone's clock at receipt, not a time taken from
                    // the record, and an update needs positive minutes.
                    if (now > displayData.latestSyncSleepTimeMillis
                        && data.totalSleepMinutes > 0
                    ) {
                        displayData.apply {
                            totalSleepTime = data.totalSleepMinutes
                            latestSyncSleepTime = DateUtils.formatTimestamp(now)
                            latestSyncSleepTimeMillis = now
                        }
                        commitHomePageData()
                    }
                }
            }

            override fun onSleepSyncing() {
            }

            override fun onSleepSyncFail() {
            }
        })
        DeviceManager.getInstance().setHeartRateListener(object : HeartRateSyncCallback {
            override fun onHeartRateData(heartRateData: HeartRateReading) {
                // Readings older than the one shown are dropped; an equal timestamp passes and
                // rewrites the same values.
                if (heartRateData.timestampInMill < displayData.latestHeartRateTimeMillis) return
                // A heart rate of zero or below is ignored.
                if (heartRateData.heartRate > 0) {
                    displayData.apply {
                        latestHeartRate = heartRateData.heartRate
                        latestHeartRateTimeMillis = heartRateData.timestampInMill
                        latestHeartRateTime = DateUtils.formatTimestamp(heartRateData.timestampInMill)
                    }
                    commitHomePageData()
                }
            }

            override fun onHeartRateSyncing() {
            }

            override fun onHeartRateSyncFail() {
            }
        })
        DeviceManager.getInstance().setOxygenListener(object : OxygenSyncCallback {
            override fun onOxygenData(oxygen: OxygenReading) {
                // Unlike heart rate, an equal timestamp is dropped here as well as an older one.
                if (oxygen.timestamp <= displayData.latestOxygenTimeMillis) return
                val value = oxygen.oxygen
                if (value > 0) {
                    displayData.apply {
                        latestOxygen = if (value > 0) value.toString() else "0"
                        latestOxygenTimeMillis = oxygen.timestamp
                        latestOxygenTime = DateUtils.formatTimestamp(oxygen.timestamp)
                    }

                    commitHomePageData()
                }
            }

            override fun onOxygenSyncing() {
            }

            override fun onOxygenSyncFail() {
            }
        })
        DeviceManager.getInstance().setTemperatureListener(object : TemperatureCallback {
            override fun onTemperature(temperature: TemperatureReading) {
                // A reading is used only if it is newer than the one shown and above 0 degrees.
                if (temperature.timestamp <= displayData.latestTemperatureTimeMillis) return
                if (temperature.temp > 0f) {
                    displayData.apply {
                        latestTemperature = temperature.temp
                        latestTemperatureTimeMillis = temperature.timestamp
                        latestTemperatureTime = DateUtils.formatTimestamp(temperature.timestamp)
                    }
                    commitHomePageData()
                }
            }
        })
        DeviceManager.getInstance().setBloodPressureListener(object : BloodPressureListener {
            override fun onBloodPressureData(data: WatchBloodPressureData) {
                val sbp = data.sbp
                val dbp = data.dbp
                // Both values must be positive before the timestamp is checked, so a half-empty
                // reading never replaces a full one.
                if (sbp > 0 && dbp > 0) {
                    if (data.timestampInMill < displayData.latestBloodPressureTimeMillis) return
                    displayData.apply {
                        latestSystolic = sbp
                        latestDiastolic = dbp
                        latestBloodPressureTimeMillis = data.timestampInMill
                        latestBloodPressureTime = DateUtils.formatTimestamp(data.timestampInMill)
                    }
                    commitHomePageData()
                }

            }
        })
    }


    fun connect(address: String, type: DeviceType? = null) {
        // An already connected device is just made current and reported as connected, with no new
        // connection attempt and no timeout.
        if (DeviceManager.getInstance().isConnected(address)) {
            cancelConnectTimeout()
            currentDisplayAddress = address
            DeviceManager.getInstance().prepareDevice(address, type)
            connectStatus.postValue(ConnectionState.STATE_CONNECTED)
            return
        }
        // 已在连接同一设备时不再重复发起连接
        if (connectStatus.value == ConnectionState.STATE_CONNECTING && currentDisplayAddress == address) {
            return
        }
        currentDisplayAddress = address
        DeviceManager.getInstance().prepareDevice(address, type)
        // Login mode connect, followed by a 15 second timeout that the connection listener or
        // handleConnectTimeout resolves.
        DeviceManager.getInstance().connectDevice(address, type, DeviceManager.Mode.LOGIN)
        startConnectTimeout(address)
    }

    /**
     * 刷新已连接设备：先重绑 cache owner，再拉云端，最后表端同步。
     */
    fun refreshConnectedDeviceData(address: String, cloudFirst: Boolean = false) {
        // Skips when device sync is already running for this address, and skips a plain refresh
        // while a cloud-first refresh for the same address is still pending.
        if (activeSdkSyncAddress == address) return
        if (!cloudFirst && cloudFirstPendingAddress == address) return
        currentDisplayAddress = address
        bindCacheOwner(address)
        val switched = buildDisplayDataForDevice(address)
        // The cached view replaces the screen when it has content or belongs to a different IMEI;
        // an empty result for the same IMEI leaves the current numbers visible instead of blanking
        // them.
        if (!switched.isEmpty() || !TextUtils.equals(displayData.imei, switched.imei)) {
            displayData = switched
            pushToUi(switched)
        }
        if (cloudFirst) {
            startCloudFirstRefresh(address)
            return
        }
        // Order matters: the cloud fetch runs without waiting, then device sync starts only if the
        // device is connected and no refresh is running.
        fetchAndMergeNetworkHomeData()
        if (!DeviceManager.getInstance().isConnected(address)) return
        if (isRefreshing.value == true) return
        refreshHealthData(address)
    }

    /**
     * Cloud-first path: waits up to 10 seconds for the cloud merge, then starts device sync only
     * if the address is still displayed, connected, not refreshing and not already syncing.
     */
    private fun startCloudFirstRefresh(address: String) {
        // Cancelling the earlier job makes its finally block run, but the identity checks there
        // stop it from clearing the state of this new job.
        cloudFirstJob?.cancel()
        cloudFirstPendingAddress = address
        cloudFirstJob = viewModelScope.launch {
            try {
                fetchAndMergeNetworkHomeDataAwait()
                coroutineContext.ensureActive()
                if (currentDisplayAddress != address) return@launch
                if (!DeviceManager.getInstance().isConnected(address)) return@launch
                if (isRefreshing.value == true) return@launch
                if (activeSdkSyncAddress == address) return@launch
                refreshHealthData(address)
            } finally {
                if (cloudFirstPendingAddress == address) {
                    cloudFirstPendingAddress = null
                }
                // Only the job that is still recorded clears the field, so a newer job's handle
                // survives a cancelled older job's cleanup.
                if (cloudFirstJob == coroutineContext[Job]) {
                    cloudFirstJob = null
                }
            }
        }
    }


    fun connectInBackground(address: String, deviceType: DeviceType) {
        // Unlike connect, this neither prepares the device, changes the displayed address nor
        // starts a timeout.
        if (DeviceManager.getInstance().isConnected(address)) return
        DeviceManager.getInstance().connectDevice(address, deviceType, DeviceManager.Mode.LOGIN)
    }

    fun setDefaultDevice(imei: String) {
        // On a true result the normalized IMEI is stored under "primary_device_imei"; a blank
        // normalized value or an error changes nothing.
        homeRepository.fetchSettings(object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                val isPrimary = data
                if (isPrimary) {
                    val primaryImei = ReminderManageFragment.normalizeAddress(imei)
                    if (!primaryImei.isBlank()) {
                        MmkvHolder.mmkv.putString("primary_device_imei", primaryImei)
                    }
                }
            }

            override fun onError(code: Int, errorMsg: String) {
            }
        }, imei)
    }

    fun getUserProfile() {
        homeRepository.loadUserProfile(object : ResultCallback<UserProfile> {
            override fun onSuccess(data: UserProfile) {
                UserSession.userProfile = data
                // Called after the session profile is replaced so the zone config is not reused
                // from the earlier profile.
                HeartRateZoneConfig.invalidate()
                displayData.apply {
                    // Falls back to 8000 when the profile has no sport goal or no step value.
                    stepGoal = data.sportGoal?.steps ?: 8000
                }
                publishHomePageDataNow(displayData)
            }

            override fun onError(code: Int, errorMsg: String) {
            }
        })
    }

    fun switchToDevice(address: String, deviceType: DeviceType) {
        // Stops any refresh for the previous device first so its sync results cannot land on the
        // new device's screen.
        cancelRefresh()
        activeSdkSyncAddress = null
        DeviceManager.getInstance().prepareDevice(address, deviceType)
        // Shows cached data at once, before a connection or cloud answer arrives.
        applyDeviceDisplayData(address)
        if (DeviceManager.getInstance().isConnected(address)) {
            connectStatus.postValue(ConnectionState.STATE_CONNECTED)
            refreshConnectedDeviceData(address)
        } else {
            connectStatus.postValue(ConnectionState.STATE_DISCONNECTED)
            connect(address, deviceType)
        }
    }


    fun refreshHealthData(address: String? = null) {
        if (isRefreshing.value == true) return
        isRefreshing.value = true
        refreshProgress.value = null

        // Started lazily and then started by hand so refreshJob is assigned before the body runs;
        // viewModelScope dispatches on Main.immediate, so an eager start could reach the finally
        // block before the assignment and skip the cleanup.
        refreshJob = viewModelScope.launch(start = CoroutineStart.LAZY) {
            try {
                val addr = address ?: DeviceManager.getInstance().currentAddress()
                // With no address the user gets a message, and the finally block still resets the
                // refreshing flags.
                if (addr.isNullOrBlank()) {
                    refreshResult.value = "未绑定设备，请先添加设备"
                    return@launch
                }
                if (!HealthSyncManager.getInstance().isBluetoothEnabled()) {
                    refreshResult.value = "请先打开手机蓝牙"
                    return@launch
                }

                if (DeviceManager.getInstance().isConnected(addr)) {
                    activeSdkSyncAddress = addr
                    finishDeviceSyncRefresh()
                } else {
                    // Not connected: connect, then wait up to 8 seconds for the listener; on
                    // failure the refresh falls back to cloud data only.
                    connect(addr)
                    val ok = waitForReconnectResult()
                    coroutineContext.ensureActive()
                    if (ok) {
                        activeSdkSyncAddress = addr
                        finishDeviceSyncRefresh()
                    } else {
                        refreshProgress.value = null
                        val merged = fetchAndMergeNetworkHomeDataAwait()
                        coroutineContext.ensureActive()
                        refreshResult.value = if (merged) "刷新成功" else "刷新失败"
                    }
                }
            } finally {
                // Only the job still recorded resets the shared flags, so a job cancelled and
                // replaced by a newer refresh leaves that refresh's state alone.
                if (refreshJob == coroutineContext[Job]) {
                    activeSdkSyncAddress = null
                    refreshProgress.value = null
                    isRefreshing.value = false
                    refreshJob = null
                }
            }
        }
        refreshJob?.start()
    }

    fun resetDisplayData() {
        // Resets the suppression counter so later commits publish straight to the UI.
        drainHomePagePublishBatch()
        currentDisplayAddress = null
        pendingFullReplaceImei = null
        displayData = HomePageData.empty()
        pushToUi(displayData)
    }

    fun applyDeviceDisplayData(address: String) {
        currentDisplayAddress = address
        bindCacheOwner(address)
        // Replaces the displayed data unconditionally, unlike refreshConnectedDeviceData, which
        // keeps it when the cached view is empty for the same IMEI.
        displayData = buildDisplayDataForDevice(address)
        pushToUi(displayData)
    }

    // ========== 内部逻辑 ==========

    private fun cancelConnectTimeout() {
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
        connectingAddressForTimeout = null
    }

    private fun isCurrentDeviceImei(imei: String?): Boolean {
        // Case-insensitive comparison, so a change in letter case alone does not count as a
        // different device.
        return imei.equals(
            currentDeviceImei?.lowercase(),
            ignoreCase = true
        )
    }


    /**
     * Returns the totalCount from onTotalCount. On timeout it returns the last syncedCount seen in
     * onProgress. With no syncClient nothing starts, and the call waits the full
     * timeout and then returns 0.
     */
    private suspend fun syncDeviceInfoAndAwait(timeoutMs: Long = 60_000L): Int {
        val resultDeferred = CompletableDeferred<Int>()
        val progressSnapshot = AtomicInteger(0)
        // Opens a publish batch only when none is open, so listener updates during sync go to the
        // cache and the UI gets one update when the batch ends.
        if (homePagePublishSuppressed == 0) {
            beginHomePagePublishBatch()
        }
        val syncCallback = object : ProgressCallback {
            override fun onProgress(syncedCount: Int, totalCount: Int) {
                progressSnapshot.set(syncedCount)
                // Progress is based on the fixed step total, not on totalCount: syncedCount 3
                // gives 3 * 100 / 4 = 75, and 5 gives 125, which is clamped to 100.
                val percent = (syncedCount * 100f / HOME_HEALTH_SYNC_TOTAL).toInt()
                    .coerceIn(0, 100)
                refreshProgress.postValue(percent)
            }

            override fun onTotalCount(totalCount: Int) {
                endHomePagePublishBatch()
                // The batch is closed before the result is delivered, so the accumulated data is
                // published before finishDeviceSyncRefresh reads the count.
                resultDeferred.complete(totalCount)
            }
        }
        DeviceManager.getInstance().currentManager?.setSyncProgressListener(syncCallback)
        return try {
            withTimeout(timeoutMs) {
                resultDeferred.await()
            }
        } catch (e: TimeoutCancellationException) {
            // On timeout the last synced count is returned: progress that stopped at 2 yields 2,
            // which resolveDeviceSyncRefreshMessage reports as a partial failure.
            val timeoutStepCount = progressSnapshot.get()
            // Sync is stopped so late progress callbacks do not continue after the caller has
            // given up.
            DeviceManager.getInstance().currentManager?.stopSync()
            endHomePagePublishBatch()
            timeoutStepCount
        }

    }

    private suspend fun waitForReconnectResult(timeoutMs: Long = 8000L): Boolean {
        return try {
            _waitingForRefreshConnection = true
            _pendingRefreshConnectionResult = null
            withTimeout(timeoutMs) {
                // Polls every 200 ms, at most about 40 checks within the 8 second default.
                while (_pendingRefreshConnectionResult == null) {
                    delay(200)
                }
                _pendingRefreshConnectionResult!!
            }
        } catch (e: TimeoutCancellationException) {
            false
        } finally {
            // Both flags are always reset, so a later connection event is not recorded as a
            // refresh result.
            _waitingForRefreshConnection = false
            _pendingRefreshConnectionResult = null
        }
    }

    private fun forceStopConnecting(address: String) {
        DeviceManager.getInstance().stopConnecting(address)
        // Stops the attempt for this address and then makes the call again with a null address.
        DeviceManager.getInstance().stopConnecting(null)
    }

    private fun handleConnectTimeout(address: String) {
        // A timeout for an address that is neither displayed nor connecting is stale and ignored.
        if (currentDisplayAddress != address && connectingAddressForTimeout != address) return
        // A connection that succeeded without the listener clearing the timeout is still reported
        // as connected.
        if (DeviceManager.getInstance().isConnected(address)) {
            cancelConnectTimeout()
            connectStatus.postValue(ConnectionState.STATE_CONNECTED)
            return
        }
        cancelConnectTimeout()
        forceStopConnecting(address)
        connectStatus.postValue(ConnectionState.STATE_DISCONNECTED)
    }

    private fun startConnectTimeout(address: String) {
        cancelConnectTimeout()
        connectingAddressForTimeout = address
        connectTimeoutJob = viewModelScope.launch {
            delay(CONNECT_TIMEOUT_MS)
            handleConnectTimeout(address)
        }
    }

    private fun syncCacheFromHomePageData(data: HomePageData = displayData) {
        // Writes nothing unless a device is displayed and the data's IMEI matches the current
        // device, so one device's readings never land in another's cache slot.
        val address = currentDisplayAddress ?: return
        val imei = currentDeviceImei?.lowercase()
        if (imei.isNullOrBlank()) {
            return
        }
        if (!imei.equals(data.imei, ignoreCase = true)) {
            return
        }
        val safeData = data.copy()
        if (!safeData.imei.isBlank()) {
            // Records the owning IMEI for the address so buildDisplayDataForDevice can later
            // reject an entry written for another device.
            HomePageCache.secondaryCache[address] = safeData.imei.lowercase()

        }
        HomePageCache.cache[address] = safeData
    }

    private fun bindCacheOwner(address: String) {
        // Binds the address to the current IMEI before the cache is read, so owner checks compare
        // against the device now being shown.
        currentDeviceImei?.lowercase()?.let { imei ->
            if (!imei.isBlank()) {
                HomePageCache.secondaryCache[address] = imei.lowercase()
            }
        }
    }

    private fun buildDisplayDataForDevice(address: String): HomePageData {
        val targetImei = currentDeviceImei?.lowercase().orEmpty()
        // 缓存数据的 IMEI 与该地址记录的归属 IMEI 不一致时不使用缓存
        val cached = HomePageCache.cache[address]?.takeIf { cachedData ->
            val cachedImei = cachedData.imei
            // A cached entry is used if it has no IMEI, no owner is recorded, or the owner matches
            // its lowercased IMEI; cached "ABC" with owner "abc" is used, while owner "xyz" yields
            // empty data.
            cachedImei.isNullOrBlank() ||
                HomePageCache.secondaryCache[address].let { ownerImei ->
                    ownerImei == null || ownerImei == cachedImei.lowercase()
                }
        }
        // The copy is stamped with the current IMEI, an empty string when none is known, so later
        // IMEI checks line up with the device now shown.
        val data = (cached ?: HomePageData.empty()).copy().apply { imei = targetImei }
        HeartRateDataKt.evaluateHeartRateStatus(data)
        return data
    }

    private fun pushToUi(data: HomePageData) {
        val safe = data.copy()
        // On the main thread setValue delivers at once; on other threads postValue queues the
        // update, which is where listener callbacks can arrive from.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            homePageData.value = safe
        } else {
            homePageData.postValue(safe)
        }
    }

    private fun commitHomePageData() {
        // While a batch is open, changes go to the cache only; endHomePagePublishBatch publishes
        // them later.
        if (homePagePublishSuppressed > 0) {
            syncCacheFromHomePageData(displayData)
            return
        }
        publishHomePageDataNow(displayData)
    }

    private fun publishHomePageDataNow(data: HomePageData) {
        // Evaluates heart rate status before the UI and the cache receive the data, so both see
        // the same result.
        HeartRateDataKt.evaluateHeartRateStatus(data)
        displayData = data
        pushToUi(data)
        syncCacheFromHomePageData(data)
    }

    private fun mergeNetworkHomeData(data: HomePageData) {
        // Cloud data for another IMEI is dropped; this comparison is case-sensitive.
        if (!TextUtils.equals(displayData.imei, data.imei)) return
        val before = displayData.copy()
        // After an IMEI change the first matching cloud result replaces every field once; after
        // that, results only fill in newer values.
        val shouldFullReplace = pendingFullReplaceImei != null &&
                pendingFullReplaceImei.equals(data.imei, ignoreCase = true)
        if (shouldFullReplace) {
            pendingFullReplaceImei = null
            HomePageDataMapper.replaceAll(displayData, data)
        } else {
            HomePageDataMapper.mergeNewer(displayData, data)
        }
        HeartRateDataKt.evaluateHeartRateStatus(displayData)
        // Comparing with the snapshot avoids publishing and rewriting the cache when the merge
        // changed nothing.
        if (displayData == before) return
        publishHomePageDataNow(displayData)
    }

    private fun fetchAndMergeNetworkHomeData() {
        // Needs both an IMEI and a type code; without either, no request is made.
        val imei = currentDeviceImei?.lowercase() ?: return
        val deviceType = currentDeviceTypeCode?.toString() ?: return
        val model = currentDeviceModel.orEmpty()
        if (!ensureDisplayDataForCurrentDevice(imei)) return
        homeRepository.getHomePage(imei, deviceType, model, object : ResultCallback<HomePageData> {
            override fun onSuccess(data: HomePageData) {
                // The device may have changed while the request was running, so a late answer for
                // the old IMEI is dropped.
                if (!isCurrentDeviceImei(imei)) return
                mergeNetworkHomeData(data)
            }

            override fun onError(code: Int, errorMsg: String) {
            }
        })
    }

    private suspend fun fetchAndMergeNetworkHomeDataAwait(timeoutMs: Long = 10_000L): Boolean {
        val imei = currentDeviceImei?.lowercase() ?: return false
        val deviceType = currentDeviceTypeCode?.toString() ?: return false
        val model = currentDeviceModel.orEmpty()
        if (!ensureDisplayDataForCurrentDevice(imei)) return false
        // Returns true on any successful response, even if the result was dropped because the
        // device changed; returns false on error or after 10 seconds.
        return try {
            withTimeout(timeoutMs) {
                suspendCancellableCoroutine<Boolean> { cont ->
                    homeRepository.getHomePage(imei, deviceType, model, object : ResultCallback<HomePageData> {
                        override fun onSuccess(data: HomePageData) {
                            if (isCurrentDeviceImei(imei)) {
                                mergeNetworkHomeData(data)
                            }
                            // Callbacks that arrive after the timeout find the continuation no
                            // longer active and do not resume it.
                            if (cont.isActive) cont.resume(true)
                        }

                        override fun onError(code: Int, errorMsg: String) {
                            if (cont.isActive) cont.resume(false)
                        }
                    })
                }
            }
        } catch (e: TimeoutCancellationException) {
            false
        }
    }

    private fun ensureDisplayDataForCurrentDevice(imei: String): Boolean {
        // Makes displayData belong to the requested IMEI before a cloud merge, since
        // mergeNetworkHomeData ignores data whose IMEI differs.
        if (displayData.imei.equals(imei, ignoreCase = true)) return true
        val address = currentDisplayAddress
        displayData = if (address.isNullOrBlank()) {
            HomePageData.empty().apply { this.imei = imei }
        } else {
            buildDisplayDataForDevice(address)
        }
        pushToUi(displayData)
        return displayData.imei.equals(imei, ignoreCase = true)
    }


    fun clearErrorMessage() {
        // An empty string is posted rather than null.
        errorMessage.value = ""
    }

    fun cancelRefresh() {
        cloudFirstJob?.cancel()
        cloudFirstJob = null
        cloudFirstPendingAddress = null
        // Refresh state is torn down only if a refresh is running or a job is recorded; the
        // cloud-first job and the batch counter are always cleared.
        if (isRefreshing.value == true || refreshJob != null) {
            refreshJob?.cancel()
            refreshJob = null
            activeSdkSyncAddress = null
            // Stops device-side sync so no late progress reaches the next refresh.
            DeviceManager.getInstance().currentManager?.stopSync()
            _waitingForRefreshConnection = false
            _pendingRefreshConnectionResult = null
            refreshProgress.value = null
            isRefreshing.value = false
        }
        drainHomePagePublishBatch()
    }

    fun syncDeviceInfo() {
        // Does nothing while device sync or a refresh is running; with no displayed address it
        // uses the hub's default address.
        if (activeSdkSyncAddress != null || isRefreshing.value == true) return
        refreshHealthData(currentDisplayAddress ?: DeviceManager.getInstance().defaultAddress)
    }

    fun isDeviceConnected(address: String? = null): Boolean {
        // Falls back from the given address to the displayed one, then to the hub default; with
        // none of these it returns false.
        val targetAddress = address ?: currentDisplayAddress ?: DeviceManager.getInstance().defaultAddress
        return targetAddress != null && DeviceManager.getInstance().isConnected(targetAddress)
    }

    fun updateCurrentDeviceInfo(imei: String?, deviceType: Int?, deviceModel: String?) {
        val normalizedNew = imei?.lowercase()
        val normalizedOld = currentDeviceImei?.lowercase()
        // A change counts only when both the old and new IMEIs are known: old "a" and new "B" set
        // pending to "b"; a null new IMEI clears pending; a first or unchanged IMEI keeps whatever
        // was pending.
        val iMEIChanged = normalizedNew != null && normalizedOld != null && normalizedNew != normalizedOld
        pendingFullReplaceImei = if (iMEIChanged) {
            normalizedNew
        } else if (normalizedNew != null) {
            pendingFullReplaceImei
        } else null
        currentDeviceImei = imei
        currentDeviceTypeCode = deviceType
        currentDeviceModel = deviceModel
        // A blank model is passed on as null.
        DeviceManager.getInstance().deviceModel = deviceModel?.takeIf { !it.isBlank() }
    }

    /** 暂停发布首页数据的批次计数（大于 0 时只写缓存，不推送 UI） */
    private var homePagePublishSuppressed = 0

    private fun beginHomePagePublishBatch() {
        homePagePublishSuppressed++
    }

    private fun endHomePagePublishBatch() {
        // Never drops below zero, so extra end calls are harmless.
        if (homePagePublishSuppressed > 0) {
            homePagePublishSuppressed--
        }
        if (homePagePublishSuppressed == 0) {
            // Reaching zero publishes everything gathered during the batch in one update.
            commitHomePageData()
        }
    }

    private fun drainHomePagePublishBatch() {
        homePagePublishSuppressed = 0
    }

    private fun resolveDeviceSyncRefreshMessage(stepCount: Int): String {
        return when {
            // With four steps, 4 or more means success, 1 to 3 a partial failure, and 0 a failure.
            stepCount >= HOME_HEALTH_SYNC_TOTAL -> "数据刷新成功"
            stepCount > 0 -> "部分数据刷新失败，请重试"
            else -> "刷新失败"
        }
    }

    private suspend fun finishDeviceSyncRefresh() {
        // The cloud fetch is started without waiting, so its merge can land before or during
        // device sync.
        fetchAndMergeNetworkHomeData()
        refreshProgress.value = 0
        val stepCount = syncDeviceInfoAndAwait()
        coroutineContext.ensureActive()
        if (stepCount >= HOME_HEALTH_SYNC_TOTAL) {
            // 100 is shown only when every step finished; a partial result keeps the last
            // percentage until the finally block clears it.
            refreshProgress.value = 100
        }
        refreshResult.value = resolveDeviceSyncRefreshMessage(stepCount)
    }

    companion object {
        private const val TAG = "HealthHomeViewModel"

        /** 连接超时（15秒后未收到结果即视为失败） */
        private const val CONNECT_TIMEOUT_MS = 15_000L

        /** 刷新同步总步骤数（用于将 onProgress 的 syncedCount 映射为 0~100 进度） */
        private const val HOME_HEALTH_SYNC_TOTAL = 4
    }
}
