/*
 * Mutable holder that keeps packet bytes in a thread-safe map keyed by integer, alongside
 * acknowledgement counters and timestamps.
 */
package com.obdevex.ringsdk.bean

import java.util.concurrent.ConcurrentHashMap

/**
 * As a data class, the generated copy() is shallow, so every copy shares the same pktList map
 * instance.
 */
data class BeRawDataPktCache(
    var pktListMapId: Long = 0L,
    var datetime: Long  = 0L,

    var dataType: Int = 0,
    var pktAckFreq: Int = 5,
    var pktStartNum:Int = 1,
    var curAckSn: Int = 0,
    var curAckTime: Long = 0L,
    var curAckCount: Int = 0,
    var checkedPktNum: Int = 0,
    var pktList: ConcurrentHashMap<Int, ByteArray> = ConcurrentHashMap<Int, ByteArray>(),
)
