/*
 * Shows the chosen wearable device, its connection and network status, and the health cards of the
 * home page. onResume registers a Bluetooth state receiver, starts a network check that repeats
 * every three seconds, and reloads devices and the profile; onPause undoes the receiver and the
 * check. When the device list arrives, onDevicesLoaded picks one device and pushes it into the
 * view model, header and status. It starts a connection when the device's IMEI is a Bluetooth
 * address and its type is known, then requests data. View-model emissions fill the daily activity
 * card and the adapter's five health cards.
 */
package com.selbedex.crabapple.iot.fragment

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.DeviceSwitchDialog
import app.ui3.HealthDataAdapter
import com.jakewharton.rxbinding4.view.clicks
import com.selbedex.crabapple.api.WearableDeviceDTO
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentHealthHomeBinding
import com.selbedex.crabapple.iot.activity.DailyStepDetailActivity
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.iot.model.HealthData
import com.selbedex.crabapple.iot.model.HomePageData
import com.selbedex.crabapple.iot.viewmodel.HealthHomeViewModel
import com.therouter.router.Navigator
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 健康首页（首页默认页）：当前设备、下拉同步与各项健康数据卡片。
 */
class HealthHomeFragment : BaseFragment<FragmentHealthHomeBinding>() {

    /**
     * The view model is scoped to this fragment, and its factory comes from
     * HealthFactoryInitializer.INSTANCE.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: HealthHomeViewModel by viewModels(factoryProducer = HealthFactoryInitializer.INSTANCE as () -> ViewModelProvider.Factory)

    /**
     * True when the loaded device list is non-empty. It hides the add button and allows the
     * device-disconnected pill.
     */
    @JvmField var isDeviceBound = false
    @JvmField var wearableDevice: WearableDeviceDTO? = null
    /**
     * onDevicesLoaded sets this to the same device as wearableDevice. Its IMEI is what keeps the
     * choice across reloads.
     */
    @JvmField var currentDevice: WearableDeviceDTO? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var pendingRunnable: Runnable? = null
    @JvmField var switching = false
    /**
     * Starts true, so the network pill stays hidden until something sets it false.
     */
    @JvmField var isNetworkConnected = true
    @JvmField var deviceSwitchDialog: DeviceSwitchDialog? = null

    /**
     * HealthDataSyncHandler is passed to the adapter as its per-item callback.
     */
    private val healthDataAdapter = HealthDataAdapter(HealthDataSyncHandler(this) as (HealthData) -> Unit)

    /**
     * Runs TaskRunnable(1, this) and re-posts itself every NETWORK_CHECK_INTERVAL, so it keeps
     * repeating until onPause removes it.
     */
    private val networkCheck = object : Runnable {
        override fun run() {
            app.ui.handlers.TaskRunnable(1, this@HealthHomeFragment).run()
            handler.postDelayed(this, NETWORK_CHECK_INTERVAL)
        }
    }

    /**
     * Reacts only to Bluetooth adapter state changes, by refreshing the status views.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) refreshStatus()
        }
    }

    /**
     * These four accessors all return the same view model.
     */
    val homeViewModel: HealthHomeViewModel get() = viewModel
    val healthViewModel: HealthHomeViewModel get() = viewModel
    val deviceViewModel: HealthHomeViewModel get() = viewModel
    fun deviceManager(): HealthHomeViewModel = viewModel

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentHealthHomeBinding =
        FragmentHealthHomeBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Two columns of health cards.
        binding.rvHealthData.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvHealthData.adapter = healthDataAdapter
        binding.refreshLayout.setOnRefreshListener(HealthRefreshListener(this))
    }

    override fun initListeners() {
        binding.ivRefresh.setOnClickListener(HealthOrBindPhoneClickListener(this, 0))
        // throttleFirst lets the first click through and drops the others within 500 ms.
        binding.ivAdd.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { Navigator("/device/add").navigation(requireContext()) }
        binding.deviceStatusView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(DeviceSwitchConsumer<Unit>(binding.deviceStatusView, this))
        binding.layoutTop.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(HomeStepRefreshConsumer<Unit>(binding.layoutTop, this))
        // The daily activity card's "more" opens the day's steps of the shown device, with the tiles' four extras.
        binding.tvMore.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // With no device, the imei, type and model extras are null. formatDate(0L) falls back
            // to the current time, so "date" is today.
            startActivity(Intent(requireContext(), DailyStepDetailActivity::class.java)
                .putExtra("imei", wearableDevice?.imei?.lowercase(Locale.ROOT))
                .putExtra("deviceType", wearableDevice?.deviceType?.toString())
                .putExtra("deviceModel", wearableDevice?.deviceModel)
                .putExtra("date", formatDate(0L)))
        }
    }

    override fun initObservers() {
        viewModel.wearableDevice.observe(viewLifecycleOwner) { list -> onDevicesLoaded(list) }
        viewModel.homePageData.observe(viewLifecycleOwner) { data -> showHomePageData(data) }
        // A false or null value ends the refresh; a true value starts nothing here.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            if (refreshing != true) setRefreshing(false)
        }
        viewModel.refreshResult.observe(viewLifecycleOwner) { showToast(it) }
        // Null or blank messages are dropped.
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg -> if (!msg.isNullOrBlank()) showToast(msg) }
        viewModel.connectStatus.observe(viewLifecycleOwner) { refreshStatus() }
        viewModel.refreshProgress.observe(viewLifecycleOwner) { binding.refreshHeader.setRefreshProgress(it) }
    }

    /**
     * Everything started here is undone in onPause, so the receiver and the network loop run only
     * while the fragment is resumed. Devices and the profile reload on every resume.
     */
    override fun onResume() {
        super.onResume()
        ContextQueryHelper.registerReceiver(requireContext(), bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        handler.post(networkCheck)
        viewModel.loadWearableDevices()
        viewModel.getUserProfile()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        requireContext().unregisterReceiver(bluetoothStateReceiver)
        handler.removeCallbacks(networkCheck)
    }

    /**
     * The choice, in order: the device whose IMEI matches currentDevice, ignoring case; then the
     * first with defaultShow == 1; then the first device. An empty list gives null. Example: with
     * no current device and [A (defaultShow 0), B (defaultShow 1)], B is chosen.
     */
    private fun onDevicesLoaded(list: List<WearableDeviceDTO>?) {
        val devices = list.orEmpty()
        isDeviceBound = devices.isNotEmpty()
        val chosen = devices.firstOrNull { it.imei.equals(currentDevice?.imei, ignoreCase = true) }
            ?: devices.firstOrNull { it.defaultShow == 1 } ?: devices.firstOrNull()
        wearableDevice = chosen
        currentDevice = chosen
        viewModel.updateCurrentDeviceInfo(chosen?.imei, chosen?.deviceType, chosen?.deviceModel)
        refreshHeader()
        refreshStatus()
        // A connection is started only when the IMEI resolves to an address and
        // DeviceType.fromCode maps the type to a non-null value.
        val address = resolveDeviceAddress(chosen?.imei)
        val type = chosen?.deviceType?.let { DeviceType.fromCode(it) }
        if (address != null && type != null) {
            HealthConnectAction(this, address, type).invoke()
        }
        refreshData()
    }

    fun refreshHeader() {
        val device = currentDevice
        // The name falls back to the model, then to an empty string. A null image leaves the
        // view's current image in place.
        binding.deviceStatusView.setDeviceName(device?.deviceName ?: device?.deviceModel ?: "")
        device?.productImage?.let { binding.deviceStatusView.setDeviceImageUrl(it) }
        binding.ivAdd.visibility = if (isDeviceBound) View.GONE else View.VISIBLE
    }

    fun refreshStatus() {
        // Returns before binding is touched when the fragment is not attached.
        if (!isAdded) return
        val connected = viewModel.isDeviceConnected(resolveDeviceAddress(currentDevice?.imei))
        binding.deviceStatusView.setConnected(connected)
        binding.refreshHeader.setDeviceConnected(connected)
        // Shown only for a bound device that is not connected. With no device, the pill stays
        // hidden.
        binding.layoutDeviceDisconnectedPill.visibility =
            if (isDeviceBound && !connected) View.VISIBLE else View.GONE
        binding.layoutNetworkDisconnectedPill.visibility = if (isNetworkConnected) View.GONE else View.VISIBLE
    }

    fun refreshData() {
        // Nothing is requested when the IMEI is not a 12-digit hex address.
        val address = resolveDeviceAddress(currentDevice?.imei) ?: return
        viewModel.refreshConnectedDeviceData(address)
    }

    /**
     * Data is reloaded only when the network is up; the status views are refreshed either way.
     */
    fun onNetworkStateChanged() {
        refreshStatus()
        if (isNetworkConnected) refreshData()
    }

    /**
     * true only sets the header flag; false also ends the layout's refresh.
     */
    fun setRefreshing(refreshing: Boolean) {
        if (!isAdded) return
        binding.refreshHeader.isRefreshing = refreshing
        if (!refreshing) binding.refreshLayout.finishRefresh()
    }

    fun updateSteps(time: String) {
        binding.tvDailyActivityUpdateTime.text = time
    }

    fun showLatestStepTime(time: String) {
        binding.tvDailyActivityUpdateTime.text = time
    }

    private fun showHomePageData(data: HomePageData) {
        // A non-positive time gives an empty label.
        showLatestStepTime(formatStepTime(data.latestStepTimeMillis))
        // The daily activity card, as DailyActivityFragment fills its own: the day's steps against the goal, distance and calories.
        binding.layoutDailyActivity.tvCurrentSteps.text = "%,d".format(data.totalStep)
        binding.layoutDailyActivity.tvGoalSteps.text = data.stepGoal.toString()
        binding.layoutDailyActivity.viewDailyActivityArc.setSteps(data.totalStep, data.stepGoal)
        // Distance is cut, not rounded, to two decimals: 3.4567 shows "3.45". The calorie value is
        // truncated too, so 123.9 shows "123".
        binding.layoutDailyActivity.tvDistanceValue.text = data.totalDistance.toBigDecimal().setScale(2, RoundingMode.DOWN).toPlainString()
        binding.layoutDailyActivity.tvCalorieValue.text = data.totalCalorie.toInt().toString()
        // Each card is marked empty on a zero or empty value. Sleep minutes are split into hours
        // and minutes, so 450 shows "7" hours and "30" minutes. The temperature and HRV cards get
        // no timeMillis.
        healthDataAdapter.submitList(
            listOf(
                HealthData("心率", data.latestHeartRate.toString(), "次/分", status = data.heartRateStatusText,
                    statusBackground = data.heartRateStatusBg, time = data.latestHeartRateTime,
                    isEmpty = data.latestHeartRate == 0, timeMillis = data.latestHeartRateTimeMillis),
                HealthData("血氧", data.latestOxygen, "%", time = data.latestOxygenTime,
                    isEmpty = data.latestOxygen == "0", timeMillis = data.latestOxygenTimeMillis),
                HealthData("睡眠", (data.totalSleepTime / 60).toString(), "小时", (data.totalSleepTime % 60).toString(), "分",
                    time = data.latestSyncSleepTime, isEmpty = data.totalSleepTime == 0, timeMillis = data.latestSyncSleepTimeMillis),
                HealthData("体温", data.latestTemperature.toString(), "℃", time = data.latestTemperatureTime,
                    isEmpty = data.latestTemperature == 0f),
                HealthData("HRV", data.latestHrv, "ms", time = data.latestHrvTime, isEmpty = data.latestHrv.isEmpty())
            )
        )
    }

    companion object {
        private const val NETWORK_CHECK_INTERVAL = 3000L

        /**
         * A non-positive value means now.
         */
        @JvmStatic
        fun formatDate(millis: Long): String =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(if (millis > 0) millis else System.currentTimeMillis()))

        /**
         * A non-positive value gives an empty string. Otherwise the month, day and time are
         * followed by the update suffix.
         */
        @JvmStatic
        fun formatStepTime(millis: Long): String =
            if (millis <= 0) "" else SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(millis)) + " 更新"

        /** 设备IMEI即其蓝牙地址（12位十六进制，可带冒号）；不是这种形式时返回 null。 */
        @JvmStatic
        fun resolveDeviceAddress(imei: String?): String? {
            // Colons are removed wherever they sit before the check. Both "a1b2c3d4e5f6" and
            // "A1:B2:C3:D4:E5:F6" give "A1:B2:C3:D4:E5:F6", while 11 characters or a "G" give
            // null.
            val hex = imei?.replace(":", "")?.uppercase(Locale.ROOT) ?: return null
            if (hex.length != 12 || !hex.all { it in '0'..'9' || it in 'A'..'F' }) return null
            return hex.chunked(2).joinToString(":")
        }

        /**
         * Falls back to the raw IMEI when it is not an address. A null IMEI stays null.
         */
        @JvmStatic
        fun getDeviceKey(imei: String?): String? = resolveDeviceAddress(imei) ?: imei
    }
}
