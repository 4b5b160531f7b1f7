package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteSmall
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toIntBigEndian
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.bean.DeviceSmartTouchMode
import com.obdevex.ringsdk.bean.callback.DeviceStorageCallbackBean
import com.obdevex.ringsdk.bean.device.DeviceStorageState
import com.obdevex.ringsdk.callback.DeviceSmartTouchModeCallback
import com.obdevex.ringsdk.callback.DeviceStorageStateCallback
import com.obdevex.ringsdk.ext.logIx
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DeviceManager : DeviceRepository {

    fun getDeviceInfo() {
        GlobalScope.launch {
            //电量查询
            val resultCharing = tryAwait(Ktx.runIo { sendDeviceBatteryStatusQueryPkt()  })
            val result3 = tryAwait(Ktx.runIo { BtHelper.requestVoid(AizoComHelp.getCommod(0x38.toByte(), 0x38.toByte(), 0x03.toByte())) })
            val result4 = tryAwait( Ktx.runIo { BtHelper.requestVoid(AizoComHelp.getCommod(0x38.toByte(), 0x38.toByte(), 0x04.toByte())) })
        }
    }

    fun getDeviceSmartTouchMode(callback: DeviceSmartTouchModeCallback){
        GlobalScope.launch {
            val result=Ktx.runIo {
                 val byteArray = BtHelper.requestHex(byteArrayOf(0x81.toByte(),0x03),0x8203)
                // A missing reply or one under 4 bytes still answers the callback with a default
                // mode, so the caller always gets a result. Otherwise bytes 2 and 3 are copied
                // into the mode.
                if(byteArray==null||byteArray.size < 4){
                    runMain {
                        callback.deviceSmartTouch(DeviceSmartTouchMode())
                    }
                }else{
                    runMain {
                        callback.deviceSmartTouch(DeviceSmartTouchMode().copy(byteArray[2],byteArray[3]))
                    }
                }

            }
            result.await().apply {
                logIx("触控开关和模式查询结果："+this)
            }
        }

    }

    //查询设备存储状态
    fun getDeviceStorageState(callback: DeviceStorageStateCallback,type:Int){
        GlobalScope.launch {
            /*发送查询命令AA 13（1字节type）向设备查询存储状态*/
            val bytes = Ktx.runIo {
                BtHelper.requestHex(ByteUtil.concatAll(
                    byteArrayOf(0xAA.toByte(),0x13.toByte()),
                    type.toByteSmall(1)),
                    byteArrayOf(0xAA.toByte(),0x14.toByte()))
            }.await()
            // No reply gives code 6, a reply shorter than 9 bytes gives code 2, and only a full
            // reply gives code 1 with data. Unlike the smart touch query, these callbacks are not
            // posted through runMain.
            if(bytes==null||bytes.isEmpty()){
                callback.onResult(DeviceStorageCallbackBean().apply {
                    code=6
                    message="Device did not response"
                    data=null
                })
            }else if(bytes.size < 9){
                callback.onResult(DeviceStorageCallbackBean().apply {
                    code=2
                    message="Failed"
                    data=null
                })
            }else{
                // The reply is split as 2 header bytes, 1 version byte, 2 used-capacity bytes and
                // 4 max-capacity bytes, 9 bytes in all, so the size check above guarantees every
                // slice exists.
                val split = bytes.split(intArrayOf(2,1,2,4))
                val infoVersion: Int = (split[1] as ByteArray).toIntBig()
                val usedCapacity: Int = (split[2] as ByteArray).toIntBigEndian()
                val maxCapacity: Int = (split[3] as ByteArray).toIntBigEndian()
                callback.onResult(DeviceStorageCallbackBean().apply {
                    code=1
                    message="Success"
                    data= DeviceStorageState(infoVersion , usedCapacity, maxCapacity)
                })
            }
        }
    }

    //查询SOS状态
    fun getSosState() {
        GlobalScope.launch {
            // The view state is pushed before the query is sent, falling back to CLOSE when none
            // is set.
            toSosState(sosViewState ?: SosState.CLOSE)
            val result = Ktx.runIo {
                BtHelper.requestHex(
                    byteArrayOf(0x81.toByte(), 0x31.toByte()),
                    byteArrayOf(0x82.toByte(), 0x41.toByte())
                )
            }.await()
        }
    }
}
