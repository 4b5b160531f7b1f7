/*
 * Parses CC2B continuous-measurement packets from the ring. It splits off a fixed header, sends a
 * CC2C acknowledgement when lastPkt is nonzero, and routes the packet by dataType to one of three
 * parsers. Each parser's result goes to the ContinuousMeasureManager listener. A separate helper
 * builds a ViewModel through its no-argument constructor.
 */
package ring.protocol

import androidx.lifecycle.ViewModel
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toLongBig
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.core.BeDataReceive
import com.obdevex.ringsdk.data_parser.LovingDataParserUtil
import com.obdevex.ringsdk.data_parser.PpgGsensorDataParserUtil
import com.obdevex.ringsdk.data_parser.RealtimePpiDataParserUtil
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.measure.ContinuousMeasureData
import com.obdevex.ringsdk.measure.ContinuousMeasureManager
import com.obdevex.ringsdk.util.TimeUtil

/**
 * 戒指数据包处理器
 * 负责解析和处理来自戒指的原始数据包
 */
object RingPacketHandler {

    /**
     * The class needs an accessible no-argument constructor. A missing, abstract or inaccessible
     * constructor is rethrown as RuntimeException naming the class. A class that is not a
     * ViewModel fails the cast instead.
     */
    fun createViewModel(c: Class<*>): ViewModel {
        return try {
            c.getDeclaredConstructor().newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $c", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $c", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $c", e)
        }
    }

    /**
     * 处理接收到的数据包
     */
    fun handlePacket(data: ByteArray) {
        logBx("收到CC2B数据报文.")

        //cc2b包最小长度应该是16
        if (data.size < 16) {
            // Shorter packets are dropped without a log beyond the receipt line.
            return
        }

        //分段: 包头(2) | startTime(8) | dataType(1) | lastPkt(1) | frequency(1) | dataSize(1) |
        //dataNum(1) | curPktNum(4) | timeShift(4) | pktNumInSecond(1) | 数据
        val lengthArray: IntArray = intArrayOf(2, 8, 1, 1, 1, 1, 1, 4, 4, 1, data.size - 24)
        // The header sizes sum to 24 bytes, and the last length takes the rest as payload. For
        // example, a 40-byte packet leaves 16 payload bytes.
        val packageArray: List<ByteArray> = data.split(*lengthArray)

        // All ten header segments must be present before indexes 1 through 9 are read.
        if (packageArray.size < 10) {
            return
        }
        // Processing stops when isValidPacket returns true for the 8-byte startTime segment.
        if (BeDataReceive.isValidPacket(packageArray[1])) {
            return
        }

        // startTime takes 8 bytes, curPktNum and timeShift take 4 each, and the other fields take
        // 1 byte each.
        val startTime: Long = packageArray[1].toLongBig()
        val dataType: Int = packageArray[2].toIntBig()
        val lastPkt: Int = packageArray[3].toIntBig()
        val frequency: Int = packageArray[4].toIntBig()
        val dataSize: Int = packageArray[5].toIntBig()
        val dataNum: Int = packageArray[6].toIntBig()
        val curPktNum: Int = packageArray[7].toIntBig()
        val timeShift: Int = packageArray[8].toIntBig()
        val pktNumInSecond: Int = packageArray[9].toIntBig()

        logBx(
            "CC2B数据报文, startTime=$startTime, dataType=$dataType, frequency=$frequency, " +
                    "dataSize=$dataSize, dataNum=$dataNum, curPktNum=$curPktNum, " +
                    "timeShift=$timeShift, pktNumInSecond=$pktNumInSecond"
        )


        //lastPkt不为0时回复CC2C应答包
        if (lastPkt != 0) {

            // The reply echoes this packet's startTime, dataType and curPktNum after the two-byte
            // header. -52 and 44 are the signed byte forms of 0xCC and 0x2C.
            val ackPkg = ByteUtil.concatAll(
                byteArrayOf(-52, 44),
                TimeUtil.millisecondTimestampToByteBig(startTime),
                dataType.toByteBig(1),
                curPktNum.toByteBig(4)
            )
            BtHelper.requestHex(ackPkg, "")
        }

        // Each parser gets the whole packet, header included, rather than only the payload
        // segment. Other type values are only logged.
        when (dataType) {
            0xA1 -> {
                val measureData: ContinuousMeasureData =
                    LovingDataParserUtil.parseRawPkt(data)
                logBx("Receive Loving measure data: $measureData")
                // If no listener is registered, the parsed data is discarded.
                ContinuousMeasureManager.continuousMeasureListener
                    ?.onReceiveData(measureData)
            }

            0xA2 -> {
                // This local name shadows the data parameter inside this branch only.
                val data: ContinuousMeasureData.PpiRawData =
                    RealtimePpiDataParserUtil.parseRawPkt(data)
                logBx("Receive PPI measure data: $data")
                ContinuousMeasureManager.continuousMeasureListener
                    ?.onReceiveData(data)
            }

            0xA3 -> {
                val measureData: ContinuousMeasureData =
                    PpgGsensorDataParserUtil.parseRawPkt(data)
                logBx("Receive PPG+Gsensor measure data: $measureData")
                ContinuousMeasureManager.continuousMeasureListener
                    ?.onReceiveData(measureData)
            }

            else -> logBx("Receive unknown type of data: $dataType")
        }
    }
}
