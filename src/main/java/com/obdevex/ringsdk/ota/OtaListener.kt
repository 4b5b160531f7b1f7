/*
 * Contract through which a vendor-specific OTA updater reports errors, progress, start, success
 * and connection status.
 */
package com.obdevex.ringsdk.ota

/**

 * 各种厂商的ota,都需要一个监听来达到
 */

interface OtaListener {
    fun onError(error: Int)
    fun onProgress(progress: Int, pageIndex: String? = null)
    fun otaSuccess();
    fun otaStart();
    fun connectStatus(status:Int)
}
