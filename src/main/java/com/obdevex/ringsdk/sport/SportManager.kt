/*
 * Runs a workout session on a ring over Bluetooth: start, pause, resume, stop, a status query,
 * live-data polling and a record request. Each public method logs, launches a coroutine from
 * getALifeScope(), sends a command inside Ktx.runIo, awaits the reply and parses it. Results go
 * back through runMain. The one shared state is the list Constant.sportRecordCallback: onStart
 * clears it and getSportRecord adds to it. The two stop methods call getSportRecord only after the
 * ring reports success, so records are requested after the session has ended.
 */
package com.obdevex.ringsdk.sport

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.SportLiveData
import com.obdevex.ringsdk.bean.SportStatus
import com.obdevex.ringsdk.callback.ICallback
import com.obdevex.ringsdk.callback.SportLiveDataCallback
import com.obdevex.ringsdk.callback.SportRecordCallback
import com.obdevex.ringsdk.callback.SportStatusCallback
import com.obdevex.ringsdk.ext.allZero
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.util.TimeUtil

object SportManager : BaseManager() {

    const val tag = "运动流程tag"

    /**
     * @param sportType 运动类型
     * @param sportId 运动ID，时间戳
     */
    fun getSportLiveData(sportType: Int, sportId: Long, callback: SportLiveDataCallback) {
        "调用getSportLiveData  sportType= $sportType  sportId= $sportId".logBx(tag)
        getALifeScope().launch {
            Ktx.runIo {
                val rsp = BtHelper.requestHex(SportHelp.getRealSportDataForRing(sportType, sportId), 0x9646)
                rsp?.apply {
                    size.takeIf {
                        it > 2
                    }?.let {
                        // Splits the reply into parts of 2, 6, 1 and 1 header bytes plus the rest.
                        // For example, a 42-byte reply leaves a 32-byte tail, which holds two
                        // 16-byte items. Only size > 2 is checked before this, so the part-count
                        // check below is the guard against short replies.
                        val split = rsp.split(*intArrayOf(2, 6, 1, 1, rsp.size - 10))
                        if (split.size < 5) return@runIo
                        // Status is the single byte at index 9, the fourth part.
                        val status = split[3].toIntBig()
                        // Status 3 is reported once as a zero-filled SportLiveData, and the item
                        // payload is not parsed.
                        if (status == 3) {
                            "蓝牙设备已结束运动".logBx(tag)
                            val sportLiveData = SportLiveData(
                                sportId, sportType, status, 0, 0, 0.0f,
                                0.0f, 0.0f, 0.0f, 0, 0
                            )
                            runMain {
                                callback.onSportLiveData(sportLiveData)
                            }
                        } else {
                            // 定义每条详情数据的字节数
                            val itemByteNum = 16

                            // 获取详情数据部分并检查有效性
                            val sportDetailBytes = split[4]
                            // A tail that is not a whole number of 16-byte items drops the entire
                            // reply, and no callback is made.
                            if (sportDetailBytes.size % itemByteNum != 0) return@runIo
                            val sportDetailNum = sportDetailBytes.size / itemByteNum

                            // 遍历并解析每条详情数据
                            for (i in 0 until sportDetailNum) {
                                val itemBytes = ByteArray(itemByteNum)
                                // Item i is copied from offset i * 16 of the tail, so item 1 of a
                                // 32-byte tail covers bytes 16 to 31.
                                System.arraycopy(sportDetailBytes, i * itemByteNum, itemBytes, 0, itemByteNum)

                                // If an item fails to parse, the loop ends there. Items already
                                // parsed have already been posted, so the callback may receive
                                // only the leading part of the batch.
                                BeSportDataUtil.parseSportDetailBytes(sportId, sportType, itemBytes)?.let { sportDetail ->
                                    "收到运动实时数据：=$sportDetail".logBx(tag)

                                    // 构造运动实时数据对象
                                    val sportLiveData = SportLiveData(
                                        sportId,
                                        sportType,
                                        status,
                                        sportDetail.time,
                                        sportDetail.step,
                                        sportDetail.calorie,
                                        sportDetail.dist,
                                        sportDetail.pace,
                                        sportDetail.speed,
                                        sportDetail.cadence,
                                        sportDetail.hr
                                    )

                                    // 主线程回调
                                    runMain {
                                        callback.onSportLiveData(sportLiveData)
                                    }
                                } ?: return@runIo
                            }

                        }
                    }
                }
            }.await()
        }
    }

    /**
     * 获取运动记录信息
     */
    fun getSportRecord(callback: SportRecordCallback) {
        "getSportRecord发送获取运动记录数据请求报文".logBx(tag)
        // The reply is not read in this method. The callback is only added to the shared list, so
        // repeated calls before onStart clears the list register it more than once.
        Constant.sportRecordCallback.add(callback)
        getALifeScope().launch {
            Ktx.runIo {
                // Unlike the other requests, no second argument is passed to requestHex, and the
                // result is ignored.
                BtHelper.requestHex(byteArrayOf(0x96.toByte(), 0x31))
            }.await()
        }
    }

    /**
     * 查询运动状态（是否正在运动中）
     */
    fun getSportStatus(callback: SportStatusCallback) {
        "调用getSportStatus".logBx(tag)

        getALifeScope().launch {
            val rspBytes = Ktx.runIo {
                BtHelper.requestHex(byteArrayOf(0x096.toByte(), 0x10), 0x9620)
            }.await()

            // Ten bytes is the minimum accepted. The reply splits into 2, 1 and 1 bytes plus the
            // rest, so a 10-byte reply gives a 6-byte timestamp part starting at index 4.
            if (rspBytes != null && rspBytes.size >= 10) {
                val list = rspBytes.split(*intArrayOf(2, 1, 1, rspBytes.size - 4))

                // 解析状态、运动类型和时间戳
                val have = list[1].toIntBig()
                val type = list[2].toIntBig()
                // An all-zero timestamp part maps to 0L and is not passed to
                // AizoComUtil.getTimeLong.
                val timeStamp = if (list[3].allZero()) 0L else AizoComUtil.getTimeLong(list[3])

                "haveSport:$have,type:$type,sportId:$timeStamp,zero:${list[3].allZero()}".logIx(tag)

                runMain {
                    callback.status(
                        SportStatus(
                            have,
                            type,
                            timeStamp
                        )
                    )
                }
            } else {
                // A null or short reply is reported as a default SportStatus(), not as an error.
                runMain {
                    callback.status(SportStatus())
                }
            }
        }
    }


    /**
     * 暂停运动
     */
    fun onPause(sportType: Int, sportId: Long, callback: ICallback) {
        "调用onPause  sportType= $sportType  sportId= $sportId".logBx(tag)
        getALifeScope().launch {
            val rspBytes = Ktx.runIo {
                SportHelp.sendSportPause(sportType, sportId)
            }.await()
            // The byte at index 8 is the outcome. Values 1 and 3 are passed through unchanged; a
            // null reply, a reply shorter than 9 bytes, or any other value becomes 0.
            when {
                rspBytes == null -> runMain { callback.result(0) }
                rspBytes.size < 9 -> runMain { callback.result(0) }
                else -> when (rspBytes[8]) {
                    1.toByte() -> runMain { callback.result(1) }
                    3.toByte() -> runMain { callback.result(3) }
                    else -> runMain { callback.result(0) }
                }
            }
        }
    }

    /**
     * 恢复运动
     */
    fun onResume(sportType: Int, sportId: Long, callback: ICallback) {
        "调用onResume  sportType= $sportType  sportId= $sportId".logBx(tag)
        getALifeScope().launch {
            val rspBytes = Ktx.runIo {
                SportHelp.sendSportResume(sportType, sportId)
            }.await()
            // This uses the same reply mapping as onPause: 1 and 3 pass through, everything else
            // becomes 0.
            when {
                rspBytes == null -> runMain { callback.result(0) }
                rspBytes.size < 9 -> runMain { callback.result(0) }
                else -> when (rspBytes[8]) {
                    1.toByte() -> runMain { callback.result(1) }
                    3.toByte() -> runMain { callback.result(3) }
                    else -> runMain { callback.result(0) }
                }
            }
        }
    }


    /**
     * 开始运动
     */
    fun onStart(sportType: Int, sportId: Long, callback: ICallback) {
        // Clearing the list before the start command means record callbacks registered in an
        // earlier session are not carried into this one.
        Constant.sportRecordCallback.clear()
        "调用开始运动：sportType = $sportType SportId=$sportId, time=${TimeUtil.getTimeStr9(sportId)}".logBx(tag)
        getALifeScope().launch {
            val rspBytes = Ktx.runIo {
                SportHelp.sendSportStart(sportType, sportId)
            }.await()

            when {
                // Here a null reply is logged as the device not supporting sport. Unlike pause and
                // resume, only 1 at index 8 counts as success, and 3 is reported as 0.
                rspBytes == null -> {
                    "蓝牙设备不支持运动，supportSport=false".logBx(tag)
                    runMain { callback.result(0) }
                }

                rspBytes.size < 9 -> runMain { callback.result(0) }
                rspBytes[8] == 1.toByte() -> runMain { callback.result(1) }
                else -> runMain { callback.result(0) }
            }
        }
    }


    /**
     * 停止运动
     */
    fun onStop(sportType: Int, sportId: Long, callback: ICallback, recordCallback: SportRecordCallback) {
        "调用onStop  sportType= $sportType  sportId= $sportId".logBx(tag)
        getALifeScope().launch {
            val rspBytes = Ktx.runIo {
                SportHelp.sendSportStop(sportType, sportId)
            }.await()
            when {
                rspBytes == null -> runMain { callback.result(0) }
                rspBytes.size < 9 -> runMain { callback.result(0) }
                // On success the callback is posted first, then records are requested.
                // getSportRecord launches its own coroutine, so the awaited block finishes once
                // that launch is made, not when the records arrive.
                rspBytes[8] == 1.toByte() -> {
                    runMain { callback.result(1) }
                    Ktx.runIo {
                        // 发送停止报文后获取记录
                        getSportRecord(recordCallback)
                    }.await()
                }

                else -> runMain { callback.result(0) }
            }
        }
    }

    /**
     * 发送运动结束报文并获取运动记录
     */
    fun sportStopAndGetRecord(sportId: Long, sportType: Int, callback: ICallback, recordCallback: SportRecordCallback) {
        "sportStopAndGetRecord 发送运动结束报文：SportId=$sportId, SportType=$sportType".logBx(tag)
        // This body matches onStop. The only difference is the parameter order, which takes
        // sportId before sportType, so callers must check the order of their arguments.
        getALifeScope().launch {
            val rspBytes = Ktx.runIo {
                SportHelp.sendSportStop(sportType, sportId)
            }.await()
            when {
                rspBytes == null -> runMain { callback.result(0) }
                rspBytes.size < 9 -> runMain { callback.result(0) }
                // As in onStop, records are requested only when the byte at index 8 is 1. A failed
                // stop reports 0 and does not register recordCallback.
                rspBytes[8] == 1.toByte() -> {
                    runMain { callback.result(1) }
                    Ktx.runIo {
                        // 发送停止报文后获取记录
                        getSportRecord(recordCallback)
                    }.await()
                }

                else -> runMain { callback.result(0) }
            }
        }
    }

}
