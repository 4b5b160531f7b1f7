/*
 * Relays each ScanDevice reported during a scan to the onDeviceFound method of the
 * WatchScanListener.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.scanner.ScanDevice

/**
 * 文件名: StartScanDeviceFound.kt
 * 描述: 扫描设备发现回调桥接。

 */
internal class StartScanDeviceFound(
    private val listener: WatchScanListener
) : (ScanDevice) -> Unit {
    override fun invoke(p1: ScanDevice): Unit = listener.onDeviceFound(p1)
}
