/*
 * Holds one activity total and its sub-scores. Every score defaults to -1 and date defaults to 0.
 * The private values still take part in equals, copy and toString.
 */
package com.obdevex.be.algorithm

data class ActivityScore(
    private val date: Long = 0,
    //总得分
    var activityScore: Int = -1,
    //久坐
    var stayActivityScore: Int = -1,
    private val moveEveryHourScore: Int = -1,
    //今日活动目标
    var meatDailyGoalScore: Int = -1,
    //运动频率
    var exerciseFrequencyScore: Int = -1,
    //运动量
    var exerciseVolumeScore: Int = -1,
    //恢复时间
    private val recoveryTimeScore: Int = -1,
)
