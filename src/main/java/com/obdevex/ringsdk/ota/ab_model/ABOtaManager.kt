/*
 * Runs a firmware update to the current ring through the ABOta engine over its own BLE link.
 * startOta checks on an IO thread whether an update may proceed, drops the regular connection,
 * then builds ABOta and BleManager in initABOta, opens the link and hands ABOta the file bytes.
 * BLE events feed ABOta, and ABOta status events drive the OtaListener. abOta, bluetoothManager
 * and otaListener are shared by both listener objects, so initABOta must run before open, and
 * otaRelease clears all three.
 */
package com.obdevex.ringsdk.ota.ab_model

import android.content.Context
import com.bluetrum.fota.abota.ABOta
import com.obdevex.aizo.ext.macToDevice
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.ServiceSdkCommandV2.context
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ota.IOtaManager
import com.obdevex.ringsdk.ota.OtaListener
import com.obdevex.ringsdk.ota.ab_model.bluetooth.BleManager
import com.obdevex.ringsdk.ota.ab_model.bluetooth.BluetoothEventListener
import com.obdevex.ringsdk.ota.ab_model.bluetooth.BluetoothManager
import com.brinobex.product.util.runIo
import kotlinx.coroutines.delay
import java.io.File
import java.util.Locale

class ABOtaManager : BaseManager(),IOtaManager{
    private var bluetoothManager: BluetoothManager? = null
    private var abOta: ABOta? = null
    private var otaListener: OtaListener? = null
    private val abOtaEventListener = object : ABOta.EventListener {
        override fun onReceiveVersion(version: Int) {
            // Each group of four bits is one version part, highest first: 0x1234 (4660) becomes
            // 1.2.3.4.
            val text = String.format(
                Locale.getDefault(),
                "版本号：%d.%d.%d.%d", (version shr 12) and 0xf,
                (version shr 8) and 0xf,
                (version shr 4) and 0xf,
                version and 0xf
            )
            "获取到固件版本号=>>>>>>>>>>>>>>>>>>>>>>>>> $text".logBx("OTA")
        }

        override fun onStatusChanged(status: Int, arg: Int) {
            when (status) {
                // Status 0 is the only place startOTA is called, so the transfer begins only once
                // ABOta reports ready.
                0 -> {
                    "OTA_STATUS_READY =>>>>>>>>>>>>>>>>>>>>>>>>".logBx()
                    abOta?.startOTA()
                    otaListener?.otaStart()
                }

                1 -> {
                    "OTA_STATUS_START =>>>>>>>>>>>>>>>>>>>>>>>>".logBx()
                }

                2 -> {
                    "OTA_STATUS_UPDATING =>>>>>>>>>>>>>>>>>>>>>>>>  $arg".logBx()
                    otaListener?.onProgress(arg, null)
                }

                3 -> {
                    "OTA_STATUS_PAUSE =>>>>>>>>>>>>>>>>>>>>>>>>".logBx()
                }

                4 -> {
                    "OTA_STATUS_CONTINUE =>>>>>>>>>>>>>>>>>>>>>>>>".logBx()
                }

                5 -> {
                    "OTA_STATUS_SUCCESS =>>>>>>>>>>>>>>>>>>>>>>>>".logBx()
                }

                // Success reaches the listener only on status 6, after the BLE link is closed;
                // status 5 just logs.
                6 -> {
                    bluetoothManager?.close()
                    otaListener?.otaSuccess()
                }

                // Known codes get a log message; the listener always gets the raw arg, not the
                // text.
                7 -> {
                    var errorString = "未知错误"
                    when (arg) {
                        1 -> errorString = "固件相同"
                        2 -> errorString = "Key不对应"
                        11 -> errorString = "CRC错误"
                        4097 -> errorString = "设备拒绝升级"
                        4099 -> errorString = "接收超时"
                        4100 -> errorString = "TWS已断开，停止升级"
                    }
                    "中科蓝讯芯片OTA失败原因=>>>>>>>>>>>>>>>>>>>>>>>>> $errorString".logBx("OTA")
                    otaListener?.onError(arg)
                }
                else -> {}
            }
        }

        override fun onReceiveChannel(arg: Boolean) {

        }

        override fun onReceiveTwsInfo(p0: Boolean, p1: Boolean) {

        }

    }


    /**
     * Bridges the BLE transport to ABOta: incoming bytes go to handleData, and each onSend
     * callback calls nextRun so ABOta can send its next piece.
     */
    private val blueEventListener = object : BluetoothEventListener {
        override fun onBluetoothReady() {
            //蓝牙连接成功
            abOta!!.prepareToUpdate()
        }

        override fun onBluetoothDisconnect() {

        }

        override fun onReceive(value: ByteArray) {
            //接收来自设备的数据
            abOta!!.handleData(value)
        }
        override fun onSend(value: ByteArray) {
            abOta?.nextRun()
        }
    }



    /**
     * If currentMac gives no device, error 10 is reported and abOta stays null.
     */
    private fun initABOta(context:Context) {
        val device = currentMac.macToDevice()
        if (device == null) {
            otaListener?.onError(10)
            return
        }
        "init ota current device mac ${device.address}".logBx()
        abOta = ABOta().apply {
            setEventListener(abOtaEventListener)
            val manager = BleManager(context, device)
            bluetoothManager = manager
            // BleManager is ABOta's send callback, so ABOta writes through the same link whose
            // events come back via blueEventListener.
            setSendCallback(manager)
            bluetoothManager?.setEventListener(blueEventListener)
        }
    }

    /**
     * After this a new startOta builds a fresh engine and link through initABOta.
     */
    override fun otaRelease() {
        bluetoothManager?.close()
        abOta = null
        bluetoothManager = null
        otaListener = null
    }

    override fun startOta(filePath: String, flag: Int, listener: OtaListener) {
        this.otaListener = listener
        // The second block catches any failure in the first and reports error 1.
        this.aLifeScope.launch({
            val state = runIo { installCheck() }.await()
            when(state){
                -1->{otaListener?.onError(state)}
                0 -> {//可以OTA
                    // The regular connection is dropped and given two seconds before the dedicated
                    // OTA link is opened to the same device.
                    BtHelper.userIntercept = true
                    BtHelper.disconnect()
                    delay(2000L)
                }
                1->{otaListener?.onError(state)}
                2->{otaListener?.onError(state)}
                3->{otaListener?.onError(state)}
                4->{otaListener?.onError(state)}
                5->{otaListener?.onError(state)}
                6->{otaListener?.onError(state)}
            }
            // Every non-zero state stops here; a value outside -1..6 stops without any onError
            // call.
            if (state!=0) return@launch
            initABOta(context)
            bluetoothManager?.open()
            // The file is read on an IO thread after open is called, then passed whole to
            // setOtaData.
            val bytes = runIo { File(filePath).readBytes() }.await()
            abOta!!.setOtaData(bytes)
        },{
            otaListener?.onError(1)
            it.logIx("------->startDeviceOtaUpdate catch error")
        })
    }
}
