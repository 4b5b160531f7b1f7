package com.obdevex.ringsdk.ota.ab_model.bluetooth

/**
 * OTA所用的蓝牙连接
 */
interface BluetoothManager {
    fun setEventListener(listener: BluetoothEventListener?)

    fun open()

    fun close()
}
