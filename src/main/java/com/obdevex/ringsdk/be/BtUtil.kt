/*
 * Singleton that runs Bluetooth LE scans: init stores the Application, from which the adapter and
 * scanner are fetched lazily, so init must run before anything else. searchBe stops any earlier
 * scan, stores the listener, name filters and keepOnce flag, and can tie an auto-stop timer and a
 * destroy observer to an activity. It then builds one service-UUID filter per entry in
 * Constant.INSTANCE.uuidFindList and starts a low-latency scan. Results pass through the shared
 * selectScanCallback, which drops unnamed or already-seen devices before handing matches to the
 * listener. stopSearch ends the scan, resets the shared state and calls the listener's end.
 */
package com.obdevex.ringsdk.be

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.obdevex.aizo.ble.ext.startDelay
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.bean.ExBluetoothDevice
import com.obdevex.ringsdk.callback.OnBluetoothSearchListener
import com.obdevex.ringsdk.ext.AndroidScope
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.scopeLife
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 蓝牙扫描
 */
@SuppressLint("MissingPermission")
object BtUtil {

    internal lateinit var application: Application

    private var isInit = false
    fun init(app: Application) {
        // Repeated calls are ignored, so the first Application passed stays in use.
        if (isInit) return
        isInit = true
        application = app
    }

    /**
     * Lazy, so it reads application on first use; touching it before init throws
     * UninitializedPropertyAccessException.
     */
    internal val mBluetoothAdapter: BluetoothAdapter by lazy {
        (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    /**
     * 蓝牙是否开启
     */
    fun isBluetoothOpen() = mBluetoothAdapter.isEnabled

    private val mBeLeScanner: BluetoothLeScanner by lazy { mBluetoothAdapter.bluetoothLeScanner }
    /**
     * Keyed by MAC address and cleared on every stopSearch, so each scan starts with an empty
     * record.
     */
    internal val searchMap: ConcurrentHashMap<String, BluetoothDevice> by lazy { ConcurrentHashMap() }
    internal var beSearchLis: OnBluetoothSearchListener? = null
    private var searchJob: AndroidScope? = null
    /**
     * stopSearch resets this to true, so a later scan only gets false when it is passed
     * explicitly.
     */
    internal var keepOnce = true
    var beNameFilterList: List<String> = mutableListOf()

    /**
     *  开始扫描，会先停止上一次扫描
     *  @param autoStopDelaySeconds 不为空时，在该秒数后自动停止扫描
     *  @param keepOnce 为 true 时同一设备只回调一次
     */
    fun searchBe(
        activity: AppCompatActivity?,
        autoStopDelaySeconds: Int?,
        filterNameList: List<String>,
        keepOnce: Boolean = true,
        lis: OnBluetoothSearchListener,
    ) {
        // Stopping first calls end on the previous listener and cancels its timer before the new
        // listener is stored.
        stopSearch()
        beSearchLis = lis
        beNameFilterList = filterNameList.toList()
        this.keepOnce = keepOnce
        if (activity != null) {
            //在 activity destroy 时  停止扫描
            autoStopDelaySeconds?.let {
                // The coroutine is bound to the activity's lifecycle; for example,
                // autoStopDelaySeconds 10 waits 10000 ms and then stops on the main thread.
                searchJob = activity.scopeLife {
                    Ktx.runMain {
                        stopSearch()
                    }.startDelay(it * 1000L).await()
                }
            }
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            source.lifecycle.removeObserver(this)
                            // Stops only if this call's listener is still current, so an old
                            // activity's destroy does not end a newer scan started elsewhere.
                            if (beSearchLis === lis) {
                                stopSearch()
                            }
                        }
                        else -> {

                        }
                    }
                }
            })
        }
        val builder = ScanSettings.Builder()
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        val scanFilters = ArrayList<ScanFilter>()

        val uuids = Constant.INSTANCE.uuidFindList
        val json = Gson().toJson(uuids, object : TypeToken<List<UUID>>() {}.type)
        "蓝牙搜索UUID：$json".logBx()
        // One filter per UUID, so a device advertising any of them matches; an empty list leaves
        // scanFilters empty, which the scanner treats as no filtering.
        for (i in Constant.INSTANCE.uuidFindList.indices) {
            val serviceUUID = Constant.INSTANCE.uuidFindList[i] //自己设备的服务UUID
            val builderFilter: ScanFilter.Builder = ScanFilter.Builder()
            builderFilter.setServiceUuid(ParcelUuid(serviceUUID))
            scanFilters.add(builderFilter.build())
        }
        // start fires before the scanner check, so when the scanner is null the listener still
        // gets start followed by end through stopSearch.
        beSearchLis?.start()
        // bluetoothLeScanner is null when Bluetooth is off.
        if (mBluetoothAdapter.bluetoothLeScanner == null) {
            stopSearch()
            return
        }
        mBeLeScanner.startScan(scanFilters, builder.build(), selectScanCallback)
    }

    /**
     * 扫描结果回调
     */
    private val selectScanCallback: ScanCallback by lazy {
        object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                // A result that arrives after the listener was cleared ends the scan instead of
                // being dropped silently.
                if (beSearchLis == null) {
                    stopSearch()
                    return
                }
                result.device ?: return
                val device = result.device
                val name = device.name
                val mac = device.address
                val type = device.type
                // With keepOnce, a MAC already in searchMap is skipped; without it, every
                // advertisement is reported again.
                if (keepOnce && searchMap.containsKey(mac)) return
                // Unnamed devices return before they are recorded, so they never enter searchMap.
                if (name.isNullOrBlank()) return
                searchMap[mac] = device
                // For example, the filter "Ring" accepts "RING-01" but drops "Watch"; dropped
                // devices are still recorded in searchMap.
                if (beNameFilterList.isNotEmpty()) {
                    val startWith = beNameFilterList.firstOrNull {
                        // Case-insensitive: matches when the device name begins with a filter
                        // entry.
                        name.startsWith(it, true)
                    }
                    if (startWith != null) {
                        beSearchLis?.search(
                            ExBluetoothDevice(
                                name,
                                mac,
                                device,
                                result
                            )
                        )
                        return
                    }
                    return
                }
                beSearchLis?.search(
                    ExBluetoothDevice(
                        name,
                        mac,
                        device,
                        result
                    )
                )
            }
        }
    }


    /**
     * 停止搜索
     */
    fun stopSearch() {
        // stopScan is tried only while Bluetooth is enabled, and any exception it throws is
        // swallowed, so the reset below always runs.
        if (isBluetoothOpen()) {
            runCatching { mBeLeScanner.stopScan(selectScanCallback) }
        }
        keepOnce = true
        searchMap.clear()
        beSearchLis?.end()
        beSearchLis = null
        searchJob?.cancel()
        searchJob = null
    }

}
