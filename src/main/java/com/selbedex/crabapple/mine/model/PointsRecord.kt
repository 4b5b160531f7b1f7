package com.selbedex.crabapple.mine.model

/**
 * One points entry: type above 0 is income, otherwise spending.
 */
data class PointsRecord(
    val notes: String = "",
    val type: Int = 0,
    val points: Int = 0,
    val time: String = ""
)
