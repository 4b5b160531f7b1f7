package com.obdevex.ringsdk.bean

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * UseDoc 扫描到的设备模型
 */
@Parcelize
data class ExBluetoothDevice(var name: String, var address: String, var bluetoothDevice: BluetoothDevice, var scanResult: ScanResult? = null) : Parcelable
