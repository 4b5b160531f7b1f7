package com.selbedex.crabapple.scan

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.callbacks.ActionRunnable
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityScanBinding
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.iot.viewmodel.AddDeviceViewModel
import com.selbedex.crabapple.iot.watch.ScanResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.jakewharton.rxbinding4.view.clicks
import app.viewmodels.factory.AddDeviceViewModelFactory
import app.ui.handlers.MultiClickListener
import org.json.JSONObject
import com.therouter.router.Navigator
import app.touch.expandTouchArea
import app.ui.StackTraceConsumer
import app.ui.dpToPxInt
import java.util.concurrent.TimeUnit

class ScanActivity : BaseActivity<ViewBinding>() {

    @JvmField
    var remoteView: RemoteView? = null
    private var lineAnimator: ObjectAnimator? = null
    private val handler = Handler(Looper.getMainLooper())
    private var lastMacAddress: String? = null // 记录上一次成功识别的结果
    private var lastRawText: String? = null    // 记录上一次失败的原文，避免重复提示
    private var hideErrorRunnable: ActionRunnable? = null
    /**
     * Creates the activity's ViewBinding by inflating the layout.
     *
     * @return The inflated activity_scan ViewBinding instance.
     */
    override fun createBinding(): ViewBinding {
        return ActivityScanBinding.inflate(layoutInflater)
    }

    val viewModel by viewModels<AddDeviceViewModel> {
        AddDeviceViewModelFactory()
    }

    /**
     * Handle the result returned from an external activity; processes image picks and routes decoded results.
     *
     * If called with RESULT_OK and the request code equals the image-request constant and data is present,
     * this method decodes scan results from the selected image and forwards them to handleScanResult.
     *
     * @param requestCode Request code identifying the originating activity (e.g., REQUEST_CODE_PHOTO).
     * @param resultCode The result code returned by the external activity (e.g., Activity.RESULT_OK).
     * @param data Intent returned by the external activity containing the selected image URI, or null.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // data.data can still be null here. Any failure in decoding ends in the catch below and
        // shows a message.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO && data != null) {
            try {
                val uri = data.data
                val img = MediaStore.Images.Media.getBitmap(contentResolver, uri)

                // Photo mode is used for decoding a still bitmap rather than camera frames.
                val options = HmsScanAnalyzerOptions.Creator()
                    .setPhotoMode(true).create()
                val results = ScanUtil.decodeWithBitmap(this, img, options)
                // A photo without a readable code gives a null or empty result, which throws here and
                // ends in the catch, which shows a message.
                handleScanResult(results!!.also { check(it.isNotEmpty()) })
            } catch (e: Throwable) {
                e.printStackTrace()
                showToast("请输入正确的IMEI号或设备二维码")
            }
        }
    }

    /**
     * Forwards onCreate to the RemoteView and adds it to the scan container.
     *
     * @param savedInstanceState Bundle containing previously saved state or null if none.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        (binding as ActivityScanBinding).container.addView(remoteView, params)
    }

    /**
     * Cleans up resources used by the activity.
     *
     * Removes pending callbacks from the internal Handler, clears the scheduled runnable,
     * cancels any running line animator, and destroys the active RemoteView instance if present.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 防止内存泄漏：移除延时任务
        hideErrorRunnable?.let { handler.removeCallbacks(it) }
        // Removing the task first stops it from running after the activity is destroyed.
        hideErrorRunnable = null
        lineAnimator?.cancel()
        remoteView?.onDestroy()
    }

    /**
     * Pauses the activity and notifies the remote scanning view of the pause event.
     *
     * Ensures the RemoteView's onPause is invoked so scanning resources or callbacks are released
     * while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    /**
     * Resumes the remote scanner and updates the flashlight UI when the activity becomes active.
     */
    override fun onResume() {
        super.onResume()
        // 恢复扫码视图
        remoteView?.onResume()
        // The light label and icon are re-read from the remote view each time the activity
        // resumes.
        updateLightState()
    }

    /**
     * Informs the embedded RemoteView that the host activity has started and starts the scanning line animation.
     *
     * Invokes RemoteView.onStart() and begins the tracking line ObjectAnimator if present.
     */
    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
        // start() begins from translationY 0 after the cancel in onStop.
        lineAnimator?.start()
    }

    /**
     * Stops the embedded scan view and cancels the scanning line animation.
     */
    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
        lineAnimator?.cancel()
    }

    override fun initViews() {

    }

    /**
     * Prepares UI elements and the scanning UI for the activity.
     *
     * Computes scan overlay bounds and initializes the embedded RemoteView,
     * sets up flashlight toggle, album-pick button with throttling, back button touch behavior,
     * and creates the scanning line animation.
     */
    override fun initData() {

        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        // From API R real metrics are used, which include system bar areas. Older versions report
        // the app window size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        } else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val mScreenHeight = displayMetrics.heightPixels

        val windowManager1 = getSystemService(WINDOW_SERVICE) as WindowManager
        val displayMetrics1 = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager1.defaultDisplay.getRealMetrics(displayMetrics1)
        } else {
            windowManager1.defaultDisplay.getMetrics(displayMetrics1)
        }
        val mScreenWidth = displayMetrics1.widthPixels
        // The frame width is 80% of the screen width. On a 1080x2400 screen this gives a box from
        // x 108 to 972 and y 240 to 2160, covering 10% to 90% of the height.
        val scanFrameSize = mScreenWidth * 0.8f

        // 初始化 RemoteView
        remoteView = RemoteView.Builder()
            .setContext(this)
            .setBoundingBox(
                Rect(
                    (mScreenWidth / 2 - scanFrameSize / 2).toInt(),
                    (mScreenHeight * 0.1f).toInt(),
                    (mScreenWidth / 2 + scanFrameSize / 2).toInt(),
                    (mScreenHeight * 0.9f).toInt()
                )
            )
            .setFormat(8191)
            .build()
        remoteView?.setOnResultCallback(ScanResultCallback(this))

        (binding as ActivityScanBinding).cbLight.isChecked = remoteView?.lightStatus == true

        (binding as ActivityScanBinding).cbLight.setOnCheckedChangeListener { buttonView, isChecked ->
            remoteView?.switchLight()
            // The UI is refreshed from remoteView.lightStatus rather than from isChecked, so it
            // shows the state the scanner reports.
            updateLightState()
        }
        (binding as ActivityScanBinding).flAlbum.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // This runs inside throttleFirst(500 ms), so a double tap opens only one picker.
                val pickIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                // setDataAndType sets both values together, because setType alone would clear the
                // data URI.
                pickIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )
                // The picked image comes back through onActivityResult with REQUEST_CODE_PHOTO.
                startActivityForResult(pickIntent, REQUEST_CODE_PHOTO)
            }, StackTraceConsumer)

        (binding as ActivityScanBinding).btnBack.let {
            it.expandTouchArea(10.dpToPxInt(), 10.dpToPxInt())
            it.setOnClickListener(MultiClickListener(1, this))
        }

        // The line moves down by scanFrameSize pixels, the frame width (864 on the example
        // screen). Each sweep takes 1000 ms and restarts from 0.
        lineAnimator = ObjectAnimator.ofFloat((binding as ActivityScanBinding).animLineView, "translationY", 0f, scanFrameSize).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            duration = 1000
        }

    }

    /**
     * Registers LiveData observers on the view model to react to loading, error, and find-result changes.
     *
     * Sets up behavior for:
     * - isLoading: shows or hides the activity loading indicator based on the boolean state.
     * - errorMessage: displays a non-empty error message as a toast and schedules a delayed task after 3 seconds.
     * - findResult: when true, retrieves the current Device from viewModel.device and navigates to the add-bluetooth flow for SMART_RING, SMART_BRACELET, or SMART_WATCH devices; otherwise navigates to the generic add flow with the device's `imei` as a parameter; finishes the activity after navigation.
     */
    override fun initListeners() {
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                showLoading("正在处理...")
            } else {
                hideLoading()
            }
        }
        viewModel.errorMessage.observe(this) { message ->
            if (message.isNotEmpty()) {
                showToast(message)

                // Only one delayed task is kept. A new error removes the old one and restarts the
                // 3-second window.
                hideErrorRunnable?.let { handler.removeCallbacks(it) }

                // 创建新的延时任务
                val newRunnable = ActionRunnable(1, this)
                // The reference is held so onDestroy and a successful scan can remove the task
                // from the handler.
                hideErrorRunnable = newRunnable
                // 延迟3秒执行
                handler.postDelayed(newRunnable, 3000L)
            }
        }

        viewModel.findResult.observe(this) { findResult ->
            if (findResult) {
                // If device is null, nothing is navigated and the activity stays open.
                viewModel.device.value?.let {
                    // Ring, bracelet and watch go to the Bluetooth flow with no extras. Every
                    // other type passes its imei.
                    if (listOf(
                            DeviceType.SMART_RING,
                            DeviceType.SMART_BRACELET,
                            DeviceType.SMART_WATCH
                        ).contains(it.type)
                    ) {
                        Navigator("/device/addBluetooth").navigation(this@ScanActivity, REQUEST_ADD_BLUETOOTH)
                    } else {
                        Navigator("/device/add")
                            .apply { extras.putString("imei", it.imei) }
                            .navigation(this@ScanActivity, REQUEST_ADD_BLUETOOTH)
                    }
                    // Finishing after navigation keeps the scanner off the back stack.
                    finish()
                }
            }
        }
    }

    /**
     * Processes decoded scan results from the HMS scanner and routes valid payloads to the view model.
     *
     * Extracts a MAC address or a 12/15-character IMEI-like alphanumeric sequence from the provided scan results,
     * ignores invalid or duplicate inputs, cancels pending delayed tasks, and triggers device lookup via the viewModel.
     * Shows a user toast for unrecognized scans that are not JSON.
     *
     * @param hmsScans Array of HmsScan results returned by the HMS scanner; only the first result's originalValue
     *   is inspected.
     */
    fun handleScanResult(hmsScans: Array<HmsScan>) {
        if (hmsScans.isEmpty()) return
        val scanResult = hmsScans.firstOrNull()
        if (scanResult?.originalValue == null) {
            return
        }

        // 1. 如果正在加载中，直接忽略扫描结果，避免无意义的解析
        if (viewModel.isLoading.value == true) return
        val rawText = hmsScans.firstOrNull()?.originalValue ?: return

        // 2. 尝试匹配 MAC 地址
        var result: String? = null
        // Matches MAC= after "?" or "&", in any case. For "x?mac=AA:BB:CC:DD:EE:FF" group 1 is
        // "AA:BB:CC:DD:EE:FF".
        val macAddressRegex = Regex("[?&]MAC=([0-9A-Fa-f:]+)", RegexOption.IGNORE_CASE)
        val match = macAddressRegex.find(rawText)

        // Colons are stripped and the value lowercased, so the example above becomes
        // "aabbccddeeff". The same device then compares equal to lastMacAddress whichever format
        // it came from.
        result = match?.groupValues?.get(1)?.replace(":", "")?.lowercase()

        // 3. 尝试解析 JSON
        if (result == null && rawText.trim().startsWith("{")) {
            // Tried only when no MAC= was found. The key really contains a space ("ble mac"). A
            // parse error or an empty or blank value yields null, so the IMEI check runs next.
            result = runCatching {
                JSONObject(rawText.trim()).optString("ble mac")
                    .trim()
                    .takeIf { it.isNotEmpty() }
                    ?.replace(":", "")
                    ?.lowercase()
            }.getOrNull()
        }

        // 4. 尝试匹配 IMEI (15位或12位字母或数字)
        if (result == null) {
            // All whitespace is removed first, so "8612 3456 7890 123" becomes a 15-character
            // candidate.
            val cleanText = rawText.trim().replace("\\s".toRegex(), "")
            // isLetterOrDigit also accepts non-ASCII letters and digits. Lengths other than 12 or
            // 15 fall through to the invalid branch.
            val isImei = cleanText.all { it.isLetterOrDigit() } &&
                    (cleanText.length == 15 || cleanText.length == 12)
            result = if (isImei) {
                // All-digit values are kept as they are. Any letter lowercases the whole value to
                // match the MAC normalisation.
                if (cleanText.any { it.isLetter() }) cleanText.lowercase() else cleanText
            } else null
        }

        // 5. 如果以上格式都不匹配，判断是否为无效二维码
        if (result == null) {
            // Text that parses as JSON but had no usable "ble mac" returns silently. Any other
            // text shows the toast once for each distinct raw string.
            val trimmedText = rawText.trim()

            // 检查是否为JSON格式
            val isJson = trimmedText.startsWith("{") &&
                    runCatching { JSONObject(trimmedText) }.isSuccess

            // 如果不是JSON文本，说明是无效二维码，提示用户
            if (!isJson) {
                // 只有当原文与上次失败的文本不同时才提示，防止扫描到重复错误码时疯狂弹窗
                if (rawText != lastRawText) {
                    lastRawText = rawText
                    showToast("请输入正确的IMEI号或设备二维码")
                }
            }
            return
        }

        // 防抖判断
        if (result == lastMacAddress) {
            return
        }

        // 更新记录
        lastMacAddress = result

        // 识别成功，取消之前的延时任务
        hideErrorRunnable?.let { handler.removeCallbacks(it) }
        hideErrorRunnable = null

        // 识别成功，开始查找设备
        viewModel.findDevice(result)
    }

    /**
     * Synchronizes the flashlight UI with the RemoteView's current flashlight state.
     *
     * Shows the light_off text and drawable while the flashlight is on,
     * and the light_on ones otherwise.
     */
    fun updateLightState() {
        (binding as ActivityScanBinding).tvLightState.text = getString(if (remoteView?.lightStatus == true) R.string.light_off else R.string.light_on)
        (binding as ActivityScanBinding).cbLight.setBackgroundResource(if (remoteView?.lightStatus == true) R.drawable.ic_light_off else R.drawable.ic_light_on)
    }
    companion object {
        /**
         * Request codes must stay distinct so onActivityResult can tell the photo pick apart from
         * the add-device result.
         */
        private const val REQUEST_CODE_PHOTO = 4371
        private const val REQUEST_ADD_BLUETOOTH = 2
    }
}
