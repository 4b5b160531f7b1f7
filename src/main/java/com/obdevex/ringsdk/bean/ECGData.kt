package com.obdevex.ringsdk.bean

/**
 * ecg 数据
 */

data class ECGData(
    var startTimestamp: Long = 0,
    var ecgValue: Float = 0F,
    var currentPktNum :Int = 1,
    var offset: Long = 0L,
    var sampleRate: Int = 0
)
