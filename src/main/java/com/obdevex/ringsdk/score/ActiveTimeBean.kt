package com.obdevex.ringsdk.score

/**
 * Six duration buckets stored as Long values, all starting at 0.
 */
data class ActiveTimeBean(
    var noWearTime:Long = 0,//未佩戴
    var restTime:Long = 0,//静息
    var inactiveTime:Long = 0,//非活动
    var lowActivityTime:Long = 0,//低活动
    var mediumActivityTime:Long = 0,//中活动
    var highActivityTime:Long = 0//高活动
)
