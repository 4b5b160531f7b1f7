/*
 * Turns one packet of PPG and G-sensor samples into a PpgGsensorRawData record for the current
 * device. parseRawPkt reads header fields from the pieces returned by split, then cuts the payload
 * piece into fixed-length sample slices. It passes each slice, with a time derived from the
 * header, to parseRawSampingData, which reads six big-endian channel values. Slices that the
 * helper rejects are skipped, so the returned list can hold fewer samples than there are slices.
 */
package com.obdevex.ringsdk.data_parser

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toIntBigEndian
import com.obdevex.aizo.ext.toLongBig
import com.obdevex.ringsdk.be.core.BeDataReceive
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.measure.ContinuousMeasureData
import com.obdevex.ringsdk.measure.SamplingData
import com.obdevex.ringsdk.util.TimeUtil

object PpgGsensorDataParserUtil {

    private fun parseRawSampingData(bs: ByteArray?, timestamp: Long): SamplingData.PpgGsensorSamplingData? {
        // A slice shorter than 18 bytes gives no sample, and eachSampingDataLen from the header
        // sets the slice length.
        if (bs == null || bs.size < 18) {
            return null
        }
        if (BeDataReceive.isValidPacket(bs)) {
            return null
        }
        val subBytes = bs.split()
        // With fewer than six pieces a channel would be missing, so null is returned here instead
        // of an index exception below.
        if (subBytes.size < 6) {
            return null
        }
        // runCatching turns any conversion failure into a logged null, so one bad sample does not
        // stop the loop in parseRawPkt.
        return runCatching {
            SamplingData.PpgGsensorSamplingData(
                time = timestamp,
                ppg_green = subBytes[0].toIntBigEndian(),
                ppg_red = subBytes[1].toIntBigEndian(),
                ppg_nir = subBytes[2].toIntBigEndian(),
                axis_x = subBytes[3].toIntBigEndian(),
                axis_y = subBytes[4].toIntBigEndian(),
                axis_z = subBytes[5].toIntBigEndian(),
            ).also { data ->
                logBx(
                    "PPG+Gsensor采样数据, 时间=${data.time}, " +
                            "ppg_green=${data.ppg_green}" +
                            "${data.ppg_red}" +
                            "${data.ppg_nir}, axis_x=${data.axis_x}, axis_y=${data.axis_y}, axis_z=${data.axis_z}"
                )
            }
        }.onFailure {
            it.logBx()
        }.getOrNull()
    }

    fun parseRawPkt(pktBytes: ByteArray): ContinuousMeasureData {
        val sampingDataList = arrayListOf<SamplingData.PpgGsensorSamplingData>()
        val subPkts = pktBytes.split()
        // The header reads below go up to index 10, so a shorter split yields an empty record with
        // zero id, time and frequency.
        if (subPkts.size < 11) {
            return ContinuousMeasureData.PpgGsensorRawData(
                device = currentMac,
                measureId = 0L,
                startTime = 0L,
                frequency = 0,
                sampleDatas = sampingDataList
            )
        }

        // 从透传指令中拿到的必要参数
        val dataCount = subPkts[1].toLongBig()
        val freq = subPkts[4].toIntBig()            //每秒采测多少点
        val eachSampingDataLen = subPkts[5].toIntBig()  //一个采样点的数据长度
        val eachPacketPointCount = subPkts[6].toIntBig()    //每包采样点数
        val lastPacketTimeMillsAgo = subPkts[8].toIntBig()
        val lastOfIndex = subPkts[9].toIntBig() // 最后一包的index
        val eachPacketBytes = subPkts[10] as ByteArray  // 每包的数据内容

        //采样点总量
        val totalSampingDataCount = if (eachSampingDataLen > 0) eachPacketBytes.size / eachSampingDataLen else 0
        //每个点的间隔
        val intervalOfPoint = if (freq > 0) 1000 / freq else 0
        // totalSampingDataCount ignores trailing bytes: 100 payload bytes with 18-byte samples
        // give 5 samples and leave 10 bytes unused. intervalOfPoint uses integer division: 25 Hz
        // gives 40 ms, 3 Hz gives 333 ms, and 0 Hz gives 0, so every sample then shares startTime.
        val timestamp = lastPacketTimeMillsAgo + dataCount
        // Example: lastOfIndex 3, 25 points per packet and a 40 ms interval add 2 × 25 × 40 = 2000
        // ms to timestamp.
        val startTime = timestamp + (lastOfIndex - 1) * eachPacketPointCount * intervalOfPoint
        logBx("本报文采样数据起始时间=${TimeUtil.getTimeStr2(startTime)}, timestamp=$startTime")

        for (i in 0 until totalSampingDataCount) {
            val bs = ByteArray(eachSampingDataLen)
            // Slice i starts at i * eachSampingDataLen, and i stays below the whole-sample count,
            // so the copy never runs past the payload.
            System.arraycopy(eachPacketBytes, i * eachSampingDataLen, bs, 0, eachSampingDataLen)
            // With a 40 ms interval, sample 4 is stamped 160 ms after startTime.
            parseRawSampingData(bs, startTime + i * intervalOfPoint)?.also {
                sampingDataList.add(it)
            }
        }
        return ContinuousMeasureData.PpgGsensorRawData(
            device = currentMac,
            measureId = dataCount,
            startTime = dataCount,
            frequency = freq,
            sampleDatas = sampingDataList
        )
    }
}
