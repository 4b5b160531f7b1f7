/*
 * Tracks reassembly of one file sent in numbered packets: file metadata, the last confirmed packet
 * number, and a concurrent map of received packets keyed by number. Completion depends on the
 * map's entry count, not on checkedPktNum.
 */
package com.obdevex.ringsdk.bean

import java.util.concurrent.ConcurrentHashMap

data class BeFileDataWithRfbpPktCache(
    var pktCacheId: Long,//pktCache標識id，建議為fileTime
    var fileTime: Long,//時間
    var fileType: Int,//類型
    var totalPkt: Int,//總包數
    var pktStartNum: Int = 1,//pktNum起始測試(1/0)
    var checkedPktNum: Int,//當前已確認的的pktNum
    @Transient//過濾序列化key
    var pktCacheMap: ConcurrentHashMap<Int, RawDataPktMc> = ConcurrentHashMap()//pktCache存儲容器
) {

    val nextExpectedPktNum: Int get() = checkedPktNum + 1
    val receivedPktCount: Int get() = pktCacheMap.size

    /**
     * Duplicate packet numbers overwrite entries and don't raise the count; after a reset totalPkt
     * is 0, so an empty map already reads complete.
     */
    fun isTransferComplete(): Boolean = receivedPktCount >= totalPkt

    fun resetPktCacheMap() {
        pktCacheMap.clear()
    }

    fun resetFilePktCache() {
        resetPktCacheMap()
        pktCacheId = 0L
        fileTime = 0L
        fileType = 0
        totalPkt = 0
        pktStartNum = 1
        checkedPktNum = 0
    }

    fun initFilePktCache() {
        resetPktCacheMap()
        pktCacheId = 0L
        fileTime = 0L
        fileType = 0
        totalPkt = 0
        pktStartNum= 1
        checkedPktNum = 0
    }

}
