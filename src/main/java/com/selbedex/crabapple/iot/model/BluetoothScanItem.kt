/*
 * One discovered Bluetooth device by name and address, with RSSI defaulting to zero.
 */
package com.selbedex.crabapple.iot.model

data class BluetoothScanItem(
    val name: String,
    val address: String,
    val rssi: Int = 0,
)
