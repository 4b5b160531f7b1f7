/*
 * Decodes a continuous-measurement raw packet from the Loving ring into a
 * ContinuousMeasureData.LovingRawData that holds a list of per-sample records. parseRawPkt reads a
 * fixed 24-byte header, takes the sample length and rate fields from it, cuts the remaining bytes
 * into equal samples and gives each one its own timestamp. Each sample goes through
 * parseRawSampingData, which decodes heart rate, temperature and three axis values and returns
 * null for anything it cannot decode, so bad samples are dropped instead of failing the packet.
 * Short or unsplittable packets yield an empty result with zero times.
 */
package com.obdevex.ringsdk.data_parser

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toIntBigEndian
import com.obdevex.aizo.ext.toLongBig
import com.obdevex.ringsdk.be.core.BeDataReceive
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.measure.ContinuousMeasureData
import com.obdevex.ringsdk.measure.SamplingData
import com.obdevex.ringsdk.util.TimeUtil

/**
 * <p>
 *     代码功能   Loving Ring传感器数据解析工具类
 * </p>
 */
object LovingDataParserUtil {

    /**
     * 解析单个连续测量原始采样数据
     * rawSamplingData = {
     *      1字节hr,
     *      2字节temp(除以10),
     *      2字节AXIS_X,
     *      2字节AXIS_Y,
     *      2字节AXIS_Z
     * }
     */
    private fun parseRawSampingData(bs: ByteArray?, timestamp: Long): SamplingData.LovingSamplingData? {
        // A sample needs at least 9 bytes (1+2+2+2+2); shorter chunks yield null, as does every
        // chunk when the header's sample length is below 9.
        if (bs == null || bs.size < 9) return null
        // 判断数据是否有效
        if (BeDataReceive.isValidPacket(bs)) return null
        // Temperature is stored in tenths, e.g. a raw 368 becomes 36.8.
        val indexArr = intArrayOf(1, 2, 2, 2, 2)
        val list = bs.split(*indexArr)
        if (list.size < indexArr.size) return null
        // Any exception while building the sample is logged and turned into null, so one bad
        // sample only removes itself from the list.
        val samplingData = try {
            // Loving原始采样数据
            val data = SamplingData.LovingSamplingData(
                timestamp,
                list[0].toIntBig(),
                list[1].toIntBig() / 10.0f,
                list[2].toIntBigEndian(),
                list[3].toIntBigEndian(),
                list[4].toIntBigEndian()
            )
            logBx(
                this, "Loving采样数据, 时间=${data.time}, hr=${data.hr}, " +
                        "temperature=${data.temp}, axis_x=${data.axis_x}, " +
                        "axis_y=${data.axis_y}, axis_z=${data.axis_z}"
            )
            data
        } catch (throwable: Throwable) {
            logBx(throwable)
            null
        }
        return samplingData
    }

    /**
     * 连续测量开启的原始数据（采样数据）解析
     * rawData = {
     *      2字节,
     *      8字节起始时间,
     *      1字节, 1字节,
     *      1字节, 1字节单个采样数据长度, 1字节,
     *      4字节, 4字节,
     *      1字节,
     *      data[剩余字节]
     *
     *      采样点数 = data长度 / 单个采样数据长度
     * }
     */
    fun parseRawPkt(pktBytes: ByteArray): ContinuousMeasureData {
        val samDataList = ArrayList<SamplingData.LovingSamplingData>()
        val contMeasData: ContinuousMeasureData.LovingRawData
        // The 24-byte header (2+8+1+1+1+1+1+4+4+1) must be present; otherwise an empty record with
        // zero times and interval is returned.
        if (pktBytes.size < 24) {
            logBx(this, "Loving原始数据长度不足, 丢弃不处理, 长度=${pktBytes.size}")
            return ContinuousMeasureData.LovingRawData(getCurrentMac(), 0L, 0L, 0, samDataList)
        }
        // The last length covers every byte after the header, so the split lengths add up to the
        // whole packet.
        val indexArr = intArrayOf(2, 8, 1, 1, 1, 1, 1, 4, 4, 1, pktBytes.size-24)
        val list = pktBytes.split(*indexArr)
        if (list.size < indexArr.size) {
            logBx(this, "Loving原始数据解析失败, 丢弃不处理")
            return ContinuousMeasureData.LovingRawData(getCurrentMac(), 0L, 0L, 0, samDataList)
        }
        // The header fields at indexes 2, 3 and 7 are not read.
        val timeStart = list[1].toLongBig()          // 起始时间
        val timeInterval = list[4].toIntBig()
        val rawDataLen = list[5].toIntBig()          // 原始数据单个数据长度（Bytes）
        val timeInterval2 = list[6].toIntBig()
        val uvi = list[8].toIntBig()
        val stepsBy30s = list[9].toIntBig()
        val rawData = list[10]                       // 原始数据（采样数据）

        // 获取采样数据列表
        val samplingCnt = if (rawDataLen > 0) rawData.size / rawDataLen else 0
        // samplingCnt drops trailing bytes that do not fill a whole sample, e.g. 50 data bytes
        // with length 9 give 5 samples; the spacing is 1000 divided by the header rate, e.g. 25
        // gives 40, and a zero rate gives 0 so every sample shares one timestamp.
        val interval = if (timeInterval > 0) 1000 / timeInterval else 0
        // 本报文采样数据起始时间
        val timestamp = uvi + timeStart + (stepsBy30s - 1) * timeInterval2 * interval
        // The base time adds the 4-byte field at index 8, the start time and (stepsBy30s - 1) *
        // timeInterval2 * interval; with stepsBy30s equal to 1 the last term is zero.
        logBx(this, "本报文采样数据起始时间=${TimeUtil.getTimeStr2(timestamp)}, timestamp=$timestamp")
        // Sample i is stamped timestamp + i * interval, e.g. with a base of 1000 and interval 40
        // the third sample gets 1080.
        for (i in 0 until samplingCnt) {
            val tempBs = ByteArray(rawDataLen)
            System.arraycopy(rawData, i*rawDataLen, tempBs, 0, tempBs.size)
            parseRawSampingData(tempBs, timestamp + i*interval)?.let { samDataList.add(it) }
        }
        // The returned record carries timeStart in both time positions along with the header rate;
        // samples that failed to decode are simply absent from samDataList.
        contMeasData = ContinuousMeasureData.LovingRawData(
            getCurrentMac(),
            timeStart,
            timeStart,
            timeInterval,
            samDataList
        )
        return contMeasData
    }

}
