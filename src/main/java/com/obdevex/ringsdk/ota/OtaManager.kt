/*
 * Picks an OTA updater from the connected device's reported platform, starts it with a file path,
 * and relays its outcome to the caller's DeviceOtaResultCallback through runMain. startOta runs
 * initManager, then stores the callback, then starts the update. On error or success, the listener
 * hands the result to the callback and then calls release, which drops the updater and callback
 * and resets BtHelper.userIntercept.
 */
package com.obdevex.ringsdk.ota

import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.callback.DeviceOtaResultCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ota.ab_model.ABOtaManager
import com.obdevex.ringsdk.ota.realtel_model.RealTelOtaManager

object OtaManager : BaseManager() {

    private var otaManager: IOtaManager? = null
    private val otaListener = object : OtaListener {
        override fun onError(error: Int) {
            // The callback is captured first because the runMain block may run after release() has
            // nulled mSdkCallback.
            val callback = mSdkCallback
            runMain {
                callback?.onFail(error)
            }
            release()
        }

        override fun onProgress(progress: Int, pageIndex: String?) {
            runMain {
                // The field is read when the block runs, so progress arriving after release
                // reaches no callback.
                mSdkCallback?.onProgress(progress)
            }
        }

        override fun otaSuccess() {
            val callback = mSdkCallback
            runMain {
                callback?.onSuccess()
            }
            release()
        }

        override fun otaStart() {

        }

        override fun connectStatus(status:Int) {

        }
    }

    internal var mSdkCallback: DeviceOtaResultCallback? = null

    private fun initManager() {
        // A missing or empty platform, or one starting with "RTL" in any case, selects RealTel. An
        // "AB" prefix selects AB, and anything else falls back to RealTel.
        otaManager = if (DeviceManager.watchAbout?.terminalPlatform.isNullOrEmpty() || DeviceManager.watchAbout?.terminalPlatform!!.startsWith("RTL", true)) {
            RealTelOtaManager()
        } else if (DeviceManager.watchAbout?.terminalPlatform!!.startsWith("AB", true)) {
            ABOtaManager()
        } else {
            RealTelOtaManager()
        }
    }

    fun release() {
        otaManager?.otaRelease()
        otaManager = null
        mSdkCallback = null
        BtHelper.userIntercept = false
    }

    fun startOta(path: String, callback: DeviceOtaResultCallback) {
        logBx("升级的文件 $path")
        initManager()
        mSdkCallback = callback
        otaManager?.startOta(path, 1, otaListener)
    }
}
