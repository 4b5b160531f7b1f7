/*
 * The fragment shows one watch or bracelet. It reads the device id and type from its arguments and
 * asks DeviceDetailViewModel for the device detail, then fills the title, MAC text, image and
 * battery from the observed LiveData. After each resume it also listens to DeviceManager for
 * connection changes and battery levels; the fragment draws these levels and reports them through
 * the view model. The listeners are added in onResume and removed in onBindingDestroy, and every
 * entry button accepts one click per 500 ms.
 */
package com.selbedex.crabapple.iot.fragment

import com.therouter.router.Navigator

import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentWatchBinding
import com.selbedex.crabapple.iot.activity.PersonalInfoActivity
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.iot.viewmodel.DeviceDetailViewModel
import com.jakewharton.rxbinding4.view.clicks
import device.sync.ConnectionState
import device.sync.DeviceDataListener
import device.sync.DeviceHub as DeviceManager
import device.sync.BatteryLevelListener as RealTimeParamListener
import app.viewmodels.factory.DeviceDetailViewModelFactory
import app.health.callbacks.IotApiRepository
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import java.util.concurrent.TimeUnit

/**
 * 手表页面
 */
class WatchFragment : BaseFragment<FragmentWatchBinding>() {

    /**
     * Created lazily on first access; the factory supplies a new IotApiRepository as the data
     * source.
     */
    private val viewModel: DeviceDetailViewModel by viewModels {
        DeviceDetailViewModelFactory(
            IotApiRepository()
        )
    }

    /**
     * Starts as the formatted device_id argument in initViews and is replaced by the formatted
     * IMEI when the detail arrives. It is the key for isDeviceConnected and is compared with
     * DeviceManager's current address. Empty means no address is known yet.
     */
    private var macAddress: String = ""
    private var deviceType: DeviceType = DeviceType.SMART_WATCH


    /**
     * Stays false until the first onResume ends, so that resume does not fetch again after
     * onViewReady has already fetched.
     */
    private var resumed = false
    /**
     * Runs WatchStateTask for every state reported, then resets the battery text to "--%" on
     * disconnect. Both steps use activity?, so nothing happens while the fragment is detached.
     */
    private val connectionListener = object : DeviceDataListener {
        override fun onDeviceData(state: ConnectionState, dataString: String) {
            // 连接后查询电量
            activity?.runOnUiThread(WatchStateTask(state, 0, this@WatchFragment))
            // 在UI线程中处理连接状态变化
            activity?.runOnUiThread {
                when (state) {
                    ConnectionState.STATE_DISCONNECTED -> binding.tvBattery.text = "--%"
                    else -> Unit
                }
            }
        }
    }


    /**
     * Drops levels unless the device at macAddress is connected and is DeviceManager's current
     * device, so battery readings from another watch never reach this page.
     */
    private val realTimeListener = object : RealTimeParamListener {
        override fun onBatteryLevel(level: Int) {
            if (!isDeviceConnected() || macAddress != DeviceManager.getInstance().currentAddress()) return

            // 更新手表页面的电池显示
            binding.root.post(BatteryTextUpdater(level, this@WatchFragment))

            // 上报电量到API（设备ID不为空且电量有效时）
            val deviceId = arguments?.getString("device_id") ?: ""
            // Only levels 0 to 100 are reported. For example, 100 is sent, while -1 or 101 is
            // still drawn but not reported.
            if (deviceId.isNotEmpty() && level >= 0 && level < 101) {
                viewModel.reportRealTimeParam(deviceId, level)
            }
        }
    }


    /**
     * Undoes the registration made in onResume. If listeners is null, the connection listener is
     * not removed.
     */
    override fun onBindingDestroy() {
        DeviceManager.getInstance().listeners?.remove(connectionListener)
        DeviceManager.getInstance().removeRealTimeParamListener(realTimeListener)
    }

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentWatchBinding {
        return FragmentWatchBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // 获取设备详情
        fetchDeviceDetail()
    }

    override fun initObservers() {
        // 观察 ViewModel 生命周期，自动处理订阅
        viewModel.deviceData.observe(viewLifecycleOwner) { deviceData ->
            binding.tvTitle.text =
                if (deviceData.device.name.isBlank()) "EVA-W02" else deviceData.device.name

            // 更新MAC地址 - 使用API返回的IMEI
            val macAddr = deviceData.device.imei ?: ""
            // For example, an IMEI of "a1-b2-c3" becomes "A1:B2:C3". A blank IMEI leaves the
            // address taken from the arguments in place.
            val formattedMac = formatMacAddress(macAddr)
            if (!formattedMac.isBlank()) {
                macAddress = formattedMac
                binding.tvMacAddress.text = formattedMac
            }
            // 更新设备图片（优先使用API返回的bigIcon，否则使用device.icon，确保不为空）
            val iconUrl = deviceData.bigIcon.ifBlank { deviceData.device.icon ?: "" }
            val watchImageView = binding.ivWatch
            // Shown while Glide loads iconUrl; the choice follows the type read in initViews.
            val placeholderIcon = if (deviceType == DeviceType.SMART_WATCH) {
                R.drawable.icon_watch
            } else {
                R.drawable.bracelet_icon
            }

            com.bumptech.glide.Glide.with(watchImageView.context)
                .load(iconUrl)
                .placeholder(placeholderIcon)
                .into(watchImageView)

            // 更新状态
            val isConnected = isDeviceConnected()
            // True when some device is connected but it is not this one.
            val shouldUseRealtime = isConnected && macAddress != DeviceManager.getInstance().currentAddress()
            // The API's stored battery is shown only when live readings cannot apply; otherwise
            // realTimeListener owns the battery text.
            if (!isConnected || shouldUseRealtime) {
                val realtimeData = deviceData.device.realtimeData
                val battery = realtimeData?.dl
                // For example, dl = 80 shows "80%", and a missing realtimeData or dl shows "--%".
                binding.tvBattery.text = battery?.let { "$it%" } ?: "--%"
            }

        }

        // 观察加载状态
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }


        // 观察错误信息
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMsg ->
            if (errorMsg.isNotEmpty()) {
                ToastUtils.show2(errorMsg)
            }
        }
    }

    override fun initViews() {
        // 从arguments中获取设备ID
        val device_id = arguments?.getString("device_id") ?: ""
        // Until the detail arrives, connection checks use this formatted device_id as the address.
        macAddress = formatMacAddress(device_id)

        // 从arguments中获取设备类型
        deviceType = arguments?.let {
            // A missing key, or a code that fromCode does not know, falls back to SMART_WATCH.
            val deviceTypeCode = it.getInt("device_type", DeviceType.SMART_WATCH.code)
            DeviceType.fromCode(deviceTypeCode) ?: DeviceType.SMART_WATCH
        } ?: DeviceType.SMART_WATCH

    }

    override fun initListeners() {
        // 返回按钮（使用throttleFirst防止快速双击产生并发）
        binding.btnBack.also { TouchAreaUtils.expandTouchArea(it, 15, 15) }
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                requireActivity().onBackPressed()
            }, StackTraceConsumer)
        binding.llHealthReminder.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // This check repeats in each handler below except personal info and geofence; it
                // keeps the device pages from opening while the device at macAddress is offline.
                if (!isDeviceConnected()) {
                    ToastUtils.show2("请先连接设备");
                    return@subscribe;
                }
                Navigator("/health_reminder").navigation()
            }, StackTraceConsumer)

        binding.llScreenDisplay.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!isDeviceConnected()) {
                    ToastUtils.show2("请先连接设备");
                    return@subscribe;
                }
                Navigator("/screen_display").navigation()
            }, StackTraceConsumer)
        binding.llHealthMonitor.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!isDeviceConnected()) {
                    ToastUtils.show2("请先连接设备");
                    return@subscribe;
                }
                Navigator("/health_monitor").navigation()
            }, StackTraceConsumer)
        binding.llFindDevice.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!isDeviceConnected()) {
                    ToastUtils.show2("请先连接设备");
                    return@subscribe;
                }
                // The safe call means nothing happens when DeviceManager has no current device.
                DeviceManager.getInstance().currentDevice?.makeDeviceVibration(2)
            }, StackTraceConsumer)
        binding.llContacts.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!isDeviceConnected()) {
                    ToastUtils.show2("请先连接设备");
                    return@subscribe;
                }
                Navigator("/contact_list").navigation()
            }, StackTraceConsumer)
        binding.llAlarm.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!isDeviceConnected()) {
                    ToastUtils.show2("请先连接设备");
                    return@subscribe;
                }
                Navigator("/watch_alarm").navigation()
            }, StackTraceConsumer)


        binding.llPersonalInfo.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // The device type code is passed so the next screen knows which kind of device it
                // serves.
                val intent = Intent(requireContext(), PersonalInfoActivity::class.java)
                // 传递设备类型
                intent.putExtra("deviceType", deviceType.code)
                intent.putExtra("isShowBackButton", true)
                startActivity(intent)
            }, StackTraceConsumer)
        binding.llGeofence.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                showToast("地理围栏暂未实现")
            }, StackTraceConsumer)
    }

    /**
     * 检查设备是否已连接
     */
    fun isDeviceConnected(): Boolean {
        val deviceManager = DeviceManager.getInstance()
        // The result depends on macAddress, so it can change once the detail replaces the address.
        return deviceManager.isConnected(macAddress)
    }

    /**
     * 获取设备详情
     */
    private fun fetchDeviceDetail() {
        val deviceId = arguments?.getString("device_id") ?: ""
        // Without a device id, no request is made and only the toast is shown.
        if (deviceId.isNotEmpty()) {
            val deviceTypeCode = deviceType.code;
            viewModel.getDeviceDetail(deviceId, deviceTypeCode)
        } else {
            ToastUtils.show2("设备ID不能为空")
        }
    }

    override fun onResume() {
        super.onResume()

        // 注册连接状态与实时参数监听
        binding.root.post {
            // Posting to the root view delays registration until the view has handled its pending
            // messages.
            DeviceManager.getInstance().listeners?.add(connectionListener)
            DeviceManager.getInstance().addRealTimeParamListener(realTimeListener)
        }

        // 忽略首次resume，之后每次resume时刷新设备详情
        if (resumed) {
            fetchDeviceDetail()
        }
        resumed = true
    }


    /**
     * 格式化MAC地址：移除分隔符，转换为大写，每两个字符之间添加冒号
     */
    private fun formatMacAddress(mac: String): String {
        if (mac.isBlank()) {
            return ""
        }

        // 移除现有分隔符并转换为大写
        var cleanedMac = mac.replace(":", "").replace("-", "").uppercase()

        // For example, "A1B2C3" becomes "A1:B2:C3". An odd length leaves a single last character,
        // so "ABC" becomes "AB:C".
        val formatted = cleanedMac.chunked(2)
            .joinToString(separator = ":")

        return formatted
    }

}
