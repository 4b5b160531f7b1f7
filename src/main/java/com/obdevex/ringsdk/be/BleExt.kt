/*
 * Helpers that read and change Android Bluetooth state through the system BluetoothManager,
 * calling hidden BluetoothDevice and BluetoothGatt methods by name through reflection. Connection
 * checks run through getConnectBeList, which scans the adapter's bonded devices and keeps those
 * whose isConnected call returns true. The name and MAC checks then match against that list
 * without regard to case. Bond checks and bond removal look the address up in the bonded set. In
 * the removal, cache and connection-update helpers, reflection errors are caught and give false or
 * no effect.
 */
package com.obdevex.ringsdk.be

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.Context
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.ext.logIx

/**
 *
 * 蓝牙设备已链接
 */
fun BluetoothDevice?.connected(): Boolean {
    // A null receiver passes a null address, which macConnected turns into false, so an unknown
    // device never counts as connected.
    return macConnected(this?.address)
}

/**
 *
 * 尝试清除缓存
 */
fun BluetoothDevice?.disableBluetoothGetBondStateCache() {
    // Any exception, including a missing method, is swallowed, so the caller cannot tell whether
    // the cache was cleared.
    try {
        val disableBluetoothGetBondStateCacheMethod =
            this?.javaClass?.getMethod("disableBluetoothGetBondStateCache")
        disableBluetoothGetBondStateCacheMethod?.invoke(this)
        "尝试清除缓存".logIx()
    } catch (e: Exception) {

    }
}

@SuppressLint("MissingPermission")
fun getConnectBe(): BluetoothDevice? {
    val context = ServiceSdkCommandV2.context
    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     *回蓝牙适配器
     */
    val mBluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter
    // Only bonded devices are scanned, so a connected device that is not bonded is never returned;
    // when several are connected, the set's iteration order picks which one comes back.
    val bondedDevices: Set<BluetoothDevice>? = mBluetoothAdapter.bondedDevices
    if (!bondedDevices.isNullOrEmpty()) {

        bondedDevices.forEach {
            val isConnectedMethod = it?.javaClass?.getMethod("isConnected")
            isConnectedMethod?.isAccessible = true // 禁止安全检查
            val invoke = isConnectedMethod?.invoke(it)
            // invoke yields Any?, so a null or non-Boolean result fails this equality test and the
            // device is skipped.
            if (invoke == true)
                return it
        }
    }
    return null
}

/**
 * 检测当前连接的设备
 */
@SuppressLint("MissingPermission")
fun getConnectBeList(): List<BluetoothDevice> {
    val context = ServiceSdkCommandV2.context
    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     *回蓝牙适配器
     */
    val mBluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter
    val devices = mutableListOf<BluetoothDevice>()
    val bondedDevices: Set<BluetoothDevice>? = mBluetoothAdapter.bondedDevices
    if (!bondedDevices.isNullOrEmpty()) {

        bondedDevices.forEach {
            val isConnectedMethod = it?.javaClass?.getMethod("isConnected")
            isConnectedMethod?.isAccessible = true // 禁止安全检查
            // The as? cast turns a non-Boolean result into null, which fails the == true test
            // below.
            val invoke: Boolean? = isConnectedMethod?.invoke(it) as? Boolean
            if (invoke == true)
                devices.add(it)
        }
    }
    return devices

}

@SuppressLint("MissingPermission")
fun isBond(address: String?): Boolean {
    // A null or empty address returns early, before the adapter is touched.
    if (address.isNullOrEmpty()) return false
    val context = ServiceSdkCommandV2.context
    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     *回蓝牙适配器
     */
    val mBluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter
    val bondedDevices: Set<BluetoothDevice> = mBluetoothAdapter.bondedDevices
    // Matching ignores case, so "aa:bb:cc:dd:ee:ff" matches a bonded device reported as
    // "AA:BB:CC:DD:EE:FF".
    return bondedDevices.any { address.equals(it.address, true) }
}

@SuppressLint("MissingPermission")
fun nameConnected(name: String?): Boolean {
    if (name.isNullOrEmpty()) return false
    // A device whose name is null never matches, because equals against null is false.
    return getConnectBeList().any { name.equals(it.name, true) }
}

fun macConnected(mac: String?): Boolean {
    if (mac.isNullOrEmpty()) return false
    // The connected list is rebuilt by reflection on every call, so each check reflects the
    // current state.
    return getConnectBeList().any { mac.equals(it.address, true) }
}

/**
 * 解绑设备
 */
@SuppressLint("MissingPermission")
fun removeBond2(address: String?): Boolean {
    if (address.isNullOrEmpty()) return false
    val context = ServiceSdkCommandV2.context
    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     *回蓝牙适配器
     */
    val mBluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter
    val bondedDevices: Set<BluetoothDevice> = mBluetoothAdapter.bondedDevices
    try {
        // If no bonded device matches, the null-safe chain leaves invoke null and the function
        // returns false.
        val bluetoothDevice: BluetoothDevice? = bondedDevices.find { address.equals(it.address, true) }
        val removeBondMethod = bluetoothDevice?.javaClass?.getMethod("removeBond")
        removeBondMethod?.isAccessible = true // 禁止安全检查
        val invoke = removeBondMethod?.invoke(bluetoothDevice)
        
        // Only a Boolean true from removeBond counts as success.
        return invoke is Boolean && invoke == true
    } catch (e: Exception) {
        e.printStackTrace()

    }
    return false
}

/**
 * 解绑设备
 */
fun BluetoothDevice?.removeBond2() : Boolean {
    return removeBond2(this?.address)
}

/**
 *
 * 通过反射调用BluetoothDevice中隐藏的方法来解绑
 *
 */
fun removeBond3(device: BluetoothDevice?) {
    try {
        // Calls removeBond directly on the given device without the bonded-set lookup, and any
        // exception is swallowed.
        val removeBondMethod = device?.javaClass?.getMethod("removeBond")
        val result = removeBondMethod?.invoke(device)
        val boolean = result is Boolean && result == true

    } catch (e: Exception) {

    }
}

/**
 *
 * 是否已配对
 */
fun BluetoothDevice?.isBond(): Boolean {
    return isBond(this?.address)
}


/**
 * 刷新蓝牙缓存
 */
fun refreshDeviceCache(bluetoothGatt: BluetoothGatt?): Boolean {
    try {
        if (bluetoothGatt != null) {
            // The hidden refresh result is cast to Boolean; a missing method or a failed cast
            // lands in the catch and gives false.
            val localMethod = bluetoothGatt.javaClass.getMethod("refresh")
            if (localMethod != null) {
                val invoke = localMethod.invoke(bluetoothGatt) as Boolean
                return invoke
            }
        }
    } catch (localException: Exception) {
        localException.printStackTrace()
    }
    return false
}

/**
 * 请求连接更新
 */
fun BluetoothGatt?.updateConnet(interval: Int, a: Int, timeout: Int, b: Int, start: Int, end: Int): Boolean {
    try {
        if (this != null) {
            // The six primitive int types must match the hidden method's signature exactly, or the
            // NoSuchMethodException is caught and false is returned; arguments are passed in the
            // same order they are received.
            val localMethod =
                this.javaClass.getMethod("requestLeConnectionUpdate", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            if (localMethod != null) {
                val invoke = localMethod.invoke(this, interval, a, timeout, b, start, end) as Boolean
                return invoke
            }
        }
    } catch (localException: Exception) {
        localException.printStackTrace()
    }
    return false
}
