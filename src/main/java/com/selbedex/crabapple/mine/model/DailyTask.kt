package com.selbedex.crabapple.mine.model

/**
 * One daily task of the sign-in page; statusText is its button text.
 */
data class DailyTask(
    val id: String,
    val isCompleted: Boolean = false,
    val statusText: String = ""
)
