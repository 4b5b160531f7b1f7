package com.selbedex.crabapple.iot.model

/**
 * 日常活動資料 UI 模型。
 */
data class DailyActivityItemData(
    val title: String,
    val value: String,
    val unit: String = "",
    val secondValue: String = "",
    val secondUnit: String = "",
    val normalBgRes: Int = 0,
    val emptyBgRes: Int = 0,
    val isEmpty: Boolean = false,
    val timeMillis: Long = 0L
)
