package com.obdevex.ringsdk.bean

import java.util.concurrent.ConcurrentHashMap

/**
 * pktList is a ConcurrentHashMap, so it rejects null keys and values; copy() keeps the same map
 * instance.
 */
data class BeRawDataRtpPktCache(
    var pktListMapId: Long = 0L,
    var datetime: Long  = 0L,

    var dataType: Int = 0,
    /**Is the device required ACK?  */
    var needAck: Int = 0,
    /**configuration frequency */
    var frequency: Int = 0,
    var dataSize: Int = 0,
    var dataPerPacket: Int = 0,
    /**current packages Confirm the sequence number*/
    var curAckSn: Int = 0,
    var curAckTime: Long = 0L,
    var pktList: ConcurrentHashMap<Int, ByteArray> = ConcurrentHashMap<Int, ByteArray>(),
)
