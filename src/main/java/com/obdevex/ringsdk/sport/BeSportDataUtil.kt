/*
 * Turns sport messages from the ring into sport records. A total message stores one SportTotal per
 * sport ID, and each detail message appends 16-byte SportDetail entries under the same ID. The
 * end-of-upload notice then joins the two, sorts the details by time and passes one SportRecord to
 * every registered callback. Both the total and at least one detail must arrive before the end
 * notice, or nothing is delivered. The ongoing-sport message is parsed on its own and touches no
 * buffer, and the methods that return an ID return 0 when they reject input.
 */
package com.obdevex.ringsdk.sport

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.bean.SportDetail
import com.obdevex.ringsdk.bean.SportRecord
import com.obdevex.ringsdk.bean.SportTotal
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.util.TimeUtil
import java.util.Collections
import java.util.HashMap

object BeSportDataUtil {
    /**
     * Holds sport totals by sport ID between processSportTotalData and receiveSportDataEnd; the
     * map is synchronized because messages may be handled on other threads.
     */
    private val sportTotalMap by lazy { Collections.synchronizedMap(HashMap<Long, SportTotal>()) }
    /**
     * Gathers detail entries by sport ID across several detail messages until receiveSportDataEnd
     * takes and removes them.
     */
    private val sportDetailListMap by lazy { Collections.synchronizedMap(HashMap<Long, MutableList<SportDetail>>()) }

    /**
     * 将运动记录（可能为空）回调给所有已注册的运动记录回调
     */
    private fun callbackSportRecord(sportRecord: SportRecord?) {
        // Reads the size once and walks the callback list by index, so each callback present at
        // that moment gets the same record, or null when a sport is rejected.
        val size = Constant.sportRecordCallback.size
        for (i in 0 until size) {
            Constant.sportRecordCallback[i].onSportRecord(sportRecord)
        }
    }

    fun parseSportDetailBytes(sportId: Long, sportType: Int, sportDetailBytes: ByteArray): SportDetail? {
        // The field widths add up to 16 bytes, the size of one detail entry cut out by
        // processSportDetailData.
        val valueList = sportDetailBytes.split(*intArrayOf(2, 2, 4, 2, 2, 1, 1, 2))
        if (valueList.size < 8) {
            return null
        }
        val curTime = valueList[0].toIntBig()
        // Rejects an entry whose time field is negative or equal to 0xFFFF, so such entries never
        // reach the list.
        if (curTime < 0 || curTime >= 0xFFFF) {
            return null
        }
        val sportDetail = SportDetail()
        "解析运动详细数据".logBx("运动流程tag")
        sportDetail.apply {
            this.sportId = sportId
            this.time = valueList[0].toIntBig().toLong()
            // Calorie is sent in tenths, so a raw 125 becomes 12.5.
            this.calorie = valueList[1].toIntBig().toFloat() / 10
            this.step = valueList[2].toIntBig().toLong()
            // Distance is sent in units of ten, so a raw 150 becomes 1500.
            this.dist = valueList[3].toIntBig() * 10f
            this.hr = valueList[5].toIntBig()//原始数据
            this.pace = valueList[7].toIntBig().toFloat()//返回数据配速为秒
            // Pace is sent in seconds and divided by 60 into minutes before conversion, so 360
            // seconds is passed on as 6.0.
            this.speed = SportHelp.paceToSpeed(this.pace / 60f)
            this.cadence = SportHelp.computeCadence(this.step, this.time).toInt()//步频
        }
        return sportDetail
    }

    fun processSportDetailData(bytes: ByteArray) :Long{
        "收到运动记录详细数据".logBx("运动流程tag")
        // Layout is a 2-byte header, a 6-byte start time that is the sport ID, a 1-byte type, 9
        // skipped bytes, then all remaining bytes as detail entries.
        val valueList = bytes.split(*intArrayOf(2, 6, 1, 9, bytes.size-18))
        if (valueList.size < 5) {
            return 0
        }
        val sportId = AizoComUtil.getTimeLong(valueList[1])
        val sportType = valueList[2].toIntBig()
        val detailBytes = valueList[4]
        // The detail part must be a whole number of 16-byte entries: 48 bytes gives 3 entries,
        // while 50 bytes rejects the message with 0.
        if (detailBytes.size % 16 != 0) return 0
        val detailNum = detailBytes.size / 16

        // Reuses the list for this sport ID so that detail messages sent in several packets build
        // up one list.
        val sportDetailList = if (sportDetailListMap.containsKey(sportId)) {
            sportDetailListMap[sportId]!!
        } else {
            sportDetailListMap[sportId] = mutableListOf()
            sportDetailListMap[sportId]!!
        }

        "运动详细数据条数：${detailNum}条".logBx("运动流程tag")
        for (i in 0 until detailNum) {
            val detailBs = ByteArray(16)
            System.arraycopy(detailBytes, i * 16, detailBs, 0, 16)
            // Only the first 6 bytes are compared with the sport ID, to spot the bad entries
            // described below.
            val sportDetailValueList = detailBs.split(*intArrayOf(6, 10))
            val detailSportId = AizoComUtil.getTimeLong(sportDetailValueList[0])
            // 条目开头即为运动ID时，说明是第一包中的错误数据
            if (detailSportId == sportId) {
                "第一包中错误的运动详细数据".logBx("运动流程tag")
                continue
            }
            val sportDetail = parseSportDetailBytes(sportId, sportType, detailBs)
            if (sportDetail != null) {
                sportDetailList.add(sportDetail)
                ("运动详细数据：itemNum=${i + 1}, Time=${sportDetail.time}, calorie=${sportDetail.calorie}, " +
                    "step=${sportDetail.step}, dist=${sportDetail.dist}, pace=${sportDetail.pace}, " +
                    "speed=${sportDetail.speed}, heartrate=${sportDetail.hr}").logBx()
            }
        }
        return sportId
    }

    fun processSportTotalData(bytes: ByteArray): Long {
        "processSportTotalData 收到运动记录综合数据".logBx("运动流程tag")
        //0-1 头
        //2-7 运动开始时间（即运动id）
        //8 运动类型
        //10-11 运动时长
        //12-13 消耗热量，精确到0.1
        //14-17 步数
        //18-19 运动里程
        //22 平均心率

        val valueList = bytes.split(*intArrayOf(2, 6, 1, 1, 2, 2, 4, 2, 2, 2, 2))
        // A message that splits into fewer than eight parts is dropped without touching the
        // buffers.
        if (valueList.size < 8) {
            return 0
        }

        if (!TimeUtil.checkDeviceTime(valueList[1])) { //表的开始时间是否在限定有效期内
            val sportType: Int = valueList[2][0].toInt()
            val sportId: Long = AizoComUtil.getTimeLong(valueList[1])
            // An invalid start time tells the device to drop that record and gives the callbacks
            // null, so listeners learn that the sync produced no record.
            SportHelp.sendSportAbort(sportType, sportId)
            "运动开始时间（即运动Id）无效,发送删除记录9615，停止处理. 运动类型 = $sportType, 运动ID = $sportId".logBx("运动流程tag")
            callbackSportRecord(null)
            return 0
        }
        val sportId = AizoComUtil.getTimeLong(valueList[1])
        if (sportId <= 0) {
            return 0
        }
        val sportTotal = SportTotal()
        sportTotal.apply {
            this.date = cleanDay(sportId)
            this.sportId = sportId
            this.sportType = valueList[2][0].toInt()
            this.startTime = sportId
            this.duration = valueList[4].toIntBig()
            // Duration is treated as seconds and the start time as milliseconds, so a duration of
            // 600 gives endTime = startTime + 600000.
            this.endTime = this.startTime + this.duration * 1000
            this.calorie = valueList[5].toIntBig().toFloat() / 10
            this.steps = valueList[6].toIntBig()
            this.distance = valueList[7].toIntBig() * 10f
            // The mask reads the byte as unsigned, so a stored byte of -56 becomes a heart rate of
            // 200.
            this.avgHr = valueList[9][0].toInt() and 0xFF
            this.avgSpeed = SportHelp.computeSpeed(this.distance.toLong(), this.duration.toLong())
            // speedToPace is scaled by 60 to get seconds, the same unit as the per-entry pace.
            this.avgPace = SportHelp.speedToPace(this.avgSpeed) * 60
            this.avgCadence = SportHelp.computeCadence(this.steps.toLong(), this.duration.toLong()).toInt()//步频
            ("运动综合数据：sportId=$sportId, starttime=${TimeUtil.getTimeStr9(sportId)}, duration=${this.duration}, " +
                "calorie=${this.calorie}, steps=${this.steps}, dist=${this.distance}, " +
                "avgPace=${this.avgPace}, avgHr=${this.avgHr}").logBx("运动流程tag")
        }

        // A repeated total for the same sport ID replaces the earlier one instead of adding to it.
        sportTotalMap.remove(sportId)
        sportTotalMap[sportId] = sportTotal
        return sportId
    }

    //收到设备当前正在进行运动报文
    fun receiveOngoingSport(bytes: ByteArray): SportTotal? {
        "收到设备当前正在进行运动报文".logBx("运动流程tag")
        //0-1 功能类型 2字节
        //2 状态 1字节
        //3 运动类型 1字节
        //4- 运动ID
        val valueList = bytes.split(*intArrayOf(2, 1, 1, bytes.size-4))
        if (valueList.size < 4) {
            return null
        }
        // A sport ID that begins with three zero bytes means no sport is in progress, and null is
        // returned.
        if (valueList[3][0].toInt() == 0 && valueList[3][1].toInt() == 0 && valueList[3][2].toInt() == 0) {
            return null
        }
        val sportType: Int = valueList[2].toIntBig()
        val sportId: Long = AizoComUtil.getTimeLong(valueList[3])
        val sportTotal = SportTotal()
        sportTotal.apply {
            this.sportType = sportType
            this.sportId = sportId
        }

        "当前运动 SportId=${sportTotal.sportId}, SportType=${sportTotal.sportType}".logBx("运动流程tag")
        return sportTotal
    }

    //收到设备发送的运动数据已经上传完成的通知
    fun receiveSportDataEnd(bytes: ByteArray): Long {
        "receiveSportDataEnd 收到运动记录数据上传结束通知".logBx("运动流程tag")
        val valueList = bytes.split(*intArrayOf(2, bytes.size-2))
        if (valueList.size < 2) {
            return 0
        }
        val sportId: Long = AizoComUtil.getTimeLong(valueList[1])

        // 当前运动
        val curSportTotal = sportTotalMap[sportId]
        val curSportDetailList = sportDetailListMap[sportId]
        // When the total or the details are missing, nothing is delivered and the buffers stay in
        // place, so a later end notice for the same ID can still finish the record.
        if (curSportTotal == null || curSportDetailList == null || curSportDetailList.isEmpty()) {
            return 0
        }
        "存储运动综合数据".logBx("运动流程tag")
        ("运动综合数据：sportId=${sportId}, duration=${curSportTotal.duration}, " +
            "calorie=${curSportTotal.calorie}, steps=${curSportTotal.steps}, dist=${curSportTotal.distance}, avgPace=${curSportTotal.avgPace}, " +
            "avgSpeed=${curSportTotal.avgSpeed}, avgCadence=${curSportTotal.avgCadence}").logBx("运动流程tag")

        "存储运动详细数据".logBx("运动流程tag")

        // Details from several packets may arrive out of order, so they are sorted by their time
        // field before delivery.
        if (curSportDetailList.size > 1) curSportDetailList.sortBy {
            it.time
        }

        //得到运动记录结果
        callbackSportRecord(SportRecord(
            curSportTotal.device,
            curSportTotal.date,
            curSportTotal.sportId,
            curSportTotal.sportType,
            curSportTotal.startTime,
            curSportTotal.endTime,
            curSportTotal.duration,
            curSportTotal.interval,
            curSportTotal.steps,
            curSportTotal.calorie,
            curSportTotal.distance,
            curSportTotal.avgPace,
            curSportTotal.maxPace,
            curSportTotal.minPace,
            curSportTotal.avgSpeed,
            curSportTotal.maxSpeed,
            curSportTotal.minSpeed,
            curSportTotal.avgCadence,
            curSportTotal.maxCadence,
            curSportTotal.minCadence,
            curSportTotal.avgHr,
            curSportTotal.maxHr,
            curSportTotal.minHr,
            curSportDetailList))

        // Both buffers are cleared only after the callbacks have run, so a repeated end notice for
        // this ID returns 0.
        sportTotalMap.remove(sportId)
        sportDetailListMap.remove(sportId)

        // After delivery, the same device command used for an invalid start time is sent for this
        // sport.
        SportHelp.sendSportAbort(curSportTotal.sportType, sportId)
        return sportId
    }

    /**
     * Drops every partly received sport, which then cannot be delivered by a later end notice.
     */
    fun resetSportData() {
        sportTotalMap.clear()
        sportDetailListMap.clear()
    }
}
