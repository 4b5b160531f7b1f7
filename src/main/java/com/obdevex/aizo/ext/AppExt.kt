/*
 * Runs code blocks with errors logged instead of thrown, and resolves a MAC string to a
 * BluetoothDevice through the app context's Bluetooth adapter.
 */
package com.obdevex.aizo.ext

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import com.obdevex.aizo.base.AizoProvider
import com.obdevex.aizo.ble.ext.alog

/**
 * 执行代码块并捕获异常
 */
fun runCatch(action: () -> Unit) {
    // Every Throwable is caught, so callers cannot tell whether action finished.
    try {
        action()
    } catch (e: Throwable) {
        e.printStackTrace()
        e.alog()
    }
}
/**
 * MAC地址转蓝牙设备
 * @receiver 设备MAC地址
 * @return 蓝牙设备 BluetoothDevice
 */
@SuppressLint("MissingPermission")
inline fun String?.macToDevice(): BluetoothDevice? {
    try {
        if (this.isNullOrEmpty()) return null
        val manager = AizoProvider.Companion.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = manager.adapter
        val mac = this
        // Bonded devices are matched ignoring case first, else the adapter builds one; any error
        // returns null.
        val device = adapter.bondedDevices.find {
            mac.equals(it.address, true)
        } ?: run { adapter.getRemoteDevice(mac) }
        return device
    } catch (e: Throwable) {
        e.alog()
    }
    return null
}
