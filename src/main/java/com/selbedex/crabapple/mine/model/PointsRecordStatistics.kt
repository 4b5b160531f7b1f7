/*
 * Holds income and expense point totals, each defaulting to zero.
 */
package com.selbedex.crabapple.mine.model

data class PointsRecordStatistics(
    val inPoints: Int = 0,   // 收入积分
    val outPoints: Int = 0   // 支出积分
)
