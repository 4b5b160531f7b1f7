/*
 * Exposes Bluetooth scanning, connection and device commands to the UI as LiveData, forwarding
 * each action to a HealthSyncManager and its bleSession. The UI calls startScan, then
 * connectDevice with a chosen address, and finally disconnectDevice. Connect and disconnect update
 * connectionState and deviceData. onCleared resets the manager and disconnects when the view model
 * is discarded.
 */
package com.selbedex.crabapple.iot.viewmodel

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selbedex.crabapple.iot.model.UteDeviceData
import com.yc.utesdk.scan.UteScanDevice
import app.devicesync.DeviceScanCallback
import app.devicesync.HealthSyncManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

 class DeviceViewModel : ViewModel() {
     /**
      * bleSession supplies a nullable bleClient for scan and connect and a nullable bleConnection
      * for device commands, so each call is silently skipped while the one it needs is null.
      */
     val repository = HealthSyncManager()
     private val disposables = CompositeDisposable()

     // Device data state
    private val _deviceData = MutableLiveData<UteDeviceData>()
     val deviceData: LiveData<UteDeviceData> = _deviceData

     /**
      * The first value is the connected flag and the second the address; disconnectDevice posts
      * (false, "").
      */
     private val _connectionState = MutableLiveData<Pair<Boolean, String>>()
     val connectionState: LiveData<Pair<Boolean, String>> = _connectionState

     @JvmField
     val _scanResults = MutableLiveData<List<UteScanDevice>>()
     val scanResults: LiveData<List<UteScanDevice>> = _scanResults

     private val _errorMessage = MutableLiveData<String>()
     val errorMessage: LiveData<String> = _errorMessage

     @JvmField
     val _isLoading = MutableLiveData<Boolean>()
     val isLoading: LiveData<Boolean> = _isLoading

     private val _isBluetoothEnabled = MutableLiveData<Boolean>()
     val isBluetoothEnabled: LiveData<Boolean> = _isBluetoothEnabled

     init {
        // Read once here; checkBluetoothState refreshes it later.
        _isBluetoothEnabled.value = repository.isBluetoothEnabled()
        // Starting non-null lets the later copy() calls work; on a null value they would leave
        // deviceData null.
        _deviceData.value = UteDeviceData()
    }

    fun startScan() {
        // With Bluetooth off only errorMessage changes; loading and results stay as they were.
        if (!repository.isBluetoothEnabled()) {
            _errorMessage.value = "Please turn on your phone's bluetooth"
            return
        }

        _isLoading.value = true
        // Cleared before each scan so devices from an earlier scan are not shown.
        _scanResults.value = emptyList()

        val scanCallback = ScanCallback(this)

        // Call scanDevice with the callback
        repository.bleSession.bleClient?.scanDevice(scanCallback, 8000L)
    }

    fun cancelScan() {
        repository.bleSession.bleClient?.cancelScan()
        _isLoading.value = false
    }

    fun checkBluetoothState() {
        _isBluetoothEnabled.value = repository.isBluetoothEnabled()
    }

    fun connectDevice(address: String, deviceName: String = "") {
        _isLoading.value = true

        // Update device data with connection info immediately
        _deviceData.value = _deviceData.value?.copy(
            deviceName = deviceName,
            deviceAddress = address
        )

        // The manager is reset before each new connection, as it is on disconnect and in
        // onCleared.
        repository.reset()

        // Connect to the device and update connected status optimistically
        repository.bleSession.bleClient?.connect(address)
        // Posted right after the connect call, without waiting for a result, so it is set even
        // when bleClient is null.
        _connectionState.value = Pair(true, address)
        _deviceData.value = _deviceData.value?.copy(isConnected = true)
        _isLoading.value = false

        // These are sent at once after connecting and do nothing while bleConnection is still
        // null.
        syncDeviceTime()
        queryDeviceBattery()

    }

    fun disconnectDevice() {
        repository.reset()
        repository.bleSession.bleClient?.disconnect()
        _connectionState.value = Pair(false, "")
        _deviceData.value = _deviceData.value?.copy(isConnected = false)
    }

    /**
     * API 31 added the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions; older versions
     * request only the location permissions.
     */
    fun getBluetoothPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"
            )
        } else {
            arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        }

    fun syncDeviceTime() {
        repository.bleSession.bleConnection?.syncDeviceTime()
    }

    fun queryDeviceBattery() {
        repository.bleSession.bleConnection?.queryDeviceBattery()
    }

    /**
     * type defaults to 2 and is passed unchanged to the connection.
     */
    fun makeDeviceVibration(type: Int = 2) {
        repository.bleSession.bleConnection?.makeDeviceVibration(type)
    }

    fun stopDeviceVibration() {
        repository.bleSession.bleConnection?.stopDeviceVibration()
    }

    /**
     * Returns the live state without updating the isBluetoothEnabled LiveData.
     */
    fun isBluetoothEnabledNow(): Boolean {
        return repository.isBluetoothEnabled()
    }

    /**
     * Clears both this class's and the manager's disposables and disconnects, so the connection is
     * released when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        repository.reset()
        repository.bleSession.bleClient?.disconnect()
        repository.disposables.clear()
    }

    /** The SDK scan callback of startScan: DeviceScanCallback posts each found device to viewModel. */
    class ScanCallback(@JvmField val viewModel: DeviceViewModel) : DeviceScanCallback()
}
