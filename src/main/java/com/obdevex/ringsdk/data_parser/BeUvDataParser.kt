/*
 * Turns UV readings from the ring into UvDataBean records and hands daily batches to one
 * registered UvResultCallback. Each reading is 8 bytes: a 6-byte measurement time followed by a
 * 2-byte value scaled by 100. processDailyUvdata cuts a block into 8-byte records, decodes each
 * through parseUvData and delivers the list on the main thread, and callbackUvdata delivers a
 * given or empty result the same way. processRealtimeUvDataPkt decodes one 10-byte live packet
 * with a 2-byte prefix and returns the bean to its caller instead of notifying the callback. The
 * callback field is shared state, so results are dropped while no listener is registered.
 */
package com.obdevex.ringsdk.data_parser

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.be.core.BeDataReceive
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.bean.UvDataBean
import com.obdevex.ringsdk.bean.UvResultBean
import com.obdevex.ringsdk.callback.UvResultCallback
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.util.TimeUtil
import com.brinobex.product.util.runMain

/**
 * <p>
 *     代码功能    紫外线实时测量/每日统计 数据解析类
 * </p>
 */
object BeUvDataParser {

    /* UV数据固定长度 */
    val uvDataSize = 8

    /**
     * Only one listener is held; every delivery goes through this field and is skipped without
     * error while it is null.
     */
    var uvResultCallback: UvResultCallback? = null


    /**
     * 添加UV数据回调
     */
    fun addUvDataCallback(callback: UvResultCallback) {
        // Registering replaces any previous listener rather than adding a second one.
        clearUvDataCallback()
        logIx("开始监听UV数据回调", "addUvDataCallback")
        uvResultCallback = callback
    }


    /**
     * 清空UV数据回调
     */
    fun clearUvDataCallback() {
        logIx("停止监听UV数据回调", "clearUvDataCallback")
        uvResultCallback = null
    }


    /**
     * 解析UV数据
     * 每8个字节表示一条UV数据
     * uvData = {
     *      6字节measuretime,
     *      2字节UV(除以100)
     * }
     */
    fun parseUvData(bs: ByteArray?): UvDataBean? {
        if (bs == null) {
            return null
        }
        // Splits into the 6-byte time and the 2-byte value; fewer than two parts means the input
        // was too short to decode.
        val indexArr = intArrayOf(6, 2)
        val list = bs.split(*indexArr)
        if (list.size < indexArr.size) {
            return null
        }
        // Records whose time fails TimeUtil.checkDataTime are discarded, so the caller gets null.
        if (!TimeUtil.checkDataTime(list[0])) {
            logIx("测量时间无效，丢弃不处理.")
            return null
        }

        val measuretime = AizoComUtil.getTimeLong(list[0])
        // The raw value is in hundredths, e.g. a raw 500 becomes 5.0.
        val uvi = list[1].toIntBig() / 100.0f
        val measuredate = measuretime.cleanDay()

        val uvDataBean = UvDataBean()
        uvDataBean.device = getCurrentMac()
        uvDataBean.date = measuredate
        uvDataBean.time = measuretime
        uvDataBean.uvi = uvi
        logIx("UV数据: measuretime=${TimeUtil.getTimeStr2(uvDataBean.time)}, uvi=${uvDataBean.uvi}")
        return uvDataBean
    }


    /**
     * 处理每日紫外线数据
     */
    suspend fun processDailyUvdata(datetime: Long, bs: ByteArray?): Int {
        logIx(this, "紫外线数据解析, 数据块总长度=${bs?.size}")
        // Input shorter than one 8-byte record still notifies the listener, with an empty success
        // result, and returns 0.
        if (bs == null || bs.size < uvDataSize) {
            logBx(this, "紫外线数据为空, 直接回调")
            callbackUvdata(null)
            return 0
        }
        val length = bs.size
        logIx(this, "开始解析紫外线数据, 数据块长度=$length")
        val uvDataList = ArrayList<UvDataBean>()
        // Integer division drops a trailing partial record, e.g. 20 bytes give 2 records and the
        // last 4 bytes are ignored.
        for (i in 0 until length / uvDataSize) {
            val byteArray = ByteArray(uvDataSize)
            System.arraycopy(bs, i * uvDataSize, byteArray, 0, byteArray.size)
            // A chunk is skipped when BeDataReceive.isValidPacket returns true for it.
            if (BeDataReceive.isValidPacket(byteArray)) {
                continue
            }
            // Chunks that parseUvData rejects are left out, so the list can be shorter than the
            // record count or empty.
            val uvData = parseUvData(byteArray)
            uvData?.let {
                uvDataList.add(uvData)
            }
        }
        val uvResult = UvResultBean().apply {
            this.code = 1
            this.message = "Success"
            this.data = uvDataList
        }
        // Awaiting the main-thread delivery means this suspend function returns 1 only after the
        // listener has run.
        runMain {
            uvResultCallback?.onResult(uvResult)
        }.await()
        return 1
    }


    /**
     * 回调通知UV数据
     */
    suspend fun callbackUvdata(bean: UvResultBean?): Any? {
        // A null bean becomes an empty success list, so the listener always receives a non-null
        // result.
        return if (bean == null) {
            val uvDatas = UvResultBean().apply {
                this.code = 1
                this.message = "Success"
                this.data = ArrayList()
            }
            logBx(this@BeUvDataParser, "没有紫外线数据，回调空队列")
            runMain {
                uvResultCallback?.onResult(uvDatas)
            }.await()
        } else {
            logBx(this@BeUvDataParser, "回调紫外线数据")
            runMain {
                uvResultCallback?.onResult(bean)
            }.await()
        }
    }


    /**
     * 处理实时测量UV数据报文
     */
    suspend fun processRealtimeUvDataPkt(bs: ByteArray?): UvDataBean? {
        logIx("收到实时测量的紫外线数据报文")
        if (bs == null) {
            return null
        }
        // A live packet needs 10 bytes: a 2-byte prefix that is not read, the 6-byte time and the
        // 2-byte value.
        if (bs.size < 10) {
            return null
        }
        val indexArr = intArrayOf(2, 6, 2)
        val list = bs.split(*indexArr)
        if (list.size < indexArr.size) {
            return null
        }
        // The time part is rejected when isValidPacket returns true for it, before the time check
        // runs.
        if (BeDataReceive.isValidPacket(list[1])) {
            return null
        }
        if (!TimeUtil.checkDataTime(list[1])) {
            logIx("报文时间无效，停止处理.")
            return null
        }

        val measuretime = AizoComUtil.getTimeLong(list[1])
        val uvi = list[2].toIntBig() / 100.0f
        val measuredate = measuretime.cleanDay()

        logIx("UV数据: measuretime=${TimeUtil.getTimeStr2(measuretime)}, uvi=${uvi}")
        val uvDataBean = UvDataBean().apply {
            device = getCurrentMac()
            date = measuredate
            time = measuretime
            this.uvi = uvi
        }
        // The bean goes back to the caller only; the registered callback is not invoked here.
        return uvDataBean
    }

}
