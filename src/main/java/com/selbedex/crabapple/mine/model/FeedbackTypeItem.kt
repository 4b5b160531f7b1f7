package com.selbedex.crabapple.mine.model

/**
 * One feedback type; isSelected is the list's single-choice state.
 */
data class FeedbackTypeItem(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
)
