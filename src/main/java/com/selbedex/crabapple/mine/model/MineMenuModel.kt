package com.selbedex.crabapple.mine.model

/**
 * One row of the mine page's menu.
 */
data class MineMenuModel(
    val id: Int,
    val iconRes: Int,
    val title: String,
    var showRedDot: Boolean = false
)
