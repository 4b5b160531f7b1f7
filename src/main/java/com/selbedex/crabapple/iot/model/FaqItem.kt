package com.selbedex.crabapple.iot.model

/**
 * FAQ项数据类
 */
data class FaqItem @JvmOverloads constructor(
    val type: FaqItemType = FaqItemType.QUESTION,
    val question: String,
    val answer: String,
    var isExpanded: Boolean = false,
    val iconRes: Int = 0,
    val iconBgColor: Int = 0
)
