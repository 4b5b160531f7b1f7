/*
 * Decodes blood glucose sample packets and collects the values in the shared ppg list until reset
 * clears it. parseData splits each packet into fixed header fields and a payload. It looks up a
 * data model by the header's index to get a value offset, then adds that offset to each
 * fixed-width sample before appending it. sendEndAck sends the end packet's time bytes back with a
 * trailing 1 byte, then calls onFinished through runMian.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toIntSmall
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.The3rdAuthInfo
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.runMian
import com.obdevex.ringsdk.ext.toByteArray
import com.obdevex.ringsdk.util.The3rdAuthUtil

/**
 * 血糖数据解析
 */
object BleBloodGluDataUtil {

    /**
     * Starts from model 1 if The3rdAuthUtil returns one, otherwise a default The3rdAuthInfo.
     * parseData replaces it only when its lookup is non-null, so a failed lookup keeps the
     * previous model.
     */
    var gluModel: The3rdAuthInfo = The3rdAuthUtil.getGluDataModel(1) ?: The3rdAuthInfo()
    var ppg = mutableListOf<Int>()

    fun reset() {
        ppg.clear()
    }

    var onFinished: (() -> Unit)? = null

    private fun sendAck(ack: Int) {
        BtHelper.requestHex(
            ByteUtil.concatAll(
                byteArrayOf(),
                AizoComUtil.getTimeByte(System.currentTimeMillis()),
                ack.toByteArray()
            ), ""
        )
    }

    fun sendEndAck(byteArray: ByteArray) {
        // The packet is split into 2 + 6 bytes; split[1] is the time field that gets echoed back.
        val split = byteArray.split(*intArrayOf(2, 6))
        if (split.size == 2) {
            val timestamp = AizoComUtil.getTimeLong(split[1])
            BtHelper.requestHex(ByteUtil.concatAll(byteArrayOf(), split[1], byteArrayOf(1)), "")
            runMian {
                onFinished?.invoke()
            }
        } else {
            logBx("血糖end  ack error")
        }
    }

    fun parseData(byteArray: ByteArray) {
        // 16 is the sum of the header widths 2+6+2+2+1+1+1+1, so shorter packets are logged and
        // dropped.
        if (byteArray.size < 16) {
            logBx("" + byteArray.toHex())
            return
        }
        // The last width is whatever follows the header, so a 24-byte packet gives an 8-byte
        // payload in split[8].
        val split = byteArray.split(*intArrayOf(2, 6, 2, 2, 1, 1, 1, 1, byteArray.size - 16))
        if (split.size >= 9) {
            val ts = AizoComUtil.getTimeLong(split[1])
            val _deviceId = split[2].toIntBig()
            val _serveId = split[3].toIntBig()
            val _appId = split[4].toIntBig()
            val _dataLength = split[5].toIntBig()
            if (_dataLength <= 0) {
                logBx("" + byteArray.toHex())
                return
            }
            var model_index = split[6].toIntBig()
            // An index outside 1 to the number of saved auth infos falls back to model 1.
            if (model_index !in 1..LocalSave.getGluAuthInfo().size) {
                model_index = 1
            }
            val sampleRate =
                The3rdAuthUtil.getGluDataModel(model_index)
            gluModel = sampleRate ?: gluModel
            val dataArray = split[8]
            val originList = mutableListOf<Int>()
            // With a data length of 2 and an 8-byte payload, four samples are read; trailing bytes
            // that don't fill a whole sample are ignored.
            for (j in 0 until dataArray.size / _dataLength) {
                val sample = ByteArray(_dataLength)
                System.arraycopy(dataArray, j * _dataLength, sample, 0, sample.size)
                originList.add(sample.toIntSmall() + gluModel.dataOffset)
            }
            ppg.addAll(originList)
        } else {
            logBx("" + byteArray.toHex())
        }
    }

}
