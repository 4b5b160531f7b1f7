package com.obdevex.ringsdk.ota.ab_model.bluetooth

/**
 * OTA连接的事件
 */
interface BluetoothEventListener {
    /** 连接完成，可以收发数据 */
    fun onBluetoothReady()

    fun onBluetoothDisconnect()

    /** 收到设备的数据 */
    fun onReceive(value: ByteArray)

    /** 一包数据已写出 */
    fun onSend(value: ByteArray)
}
