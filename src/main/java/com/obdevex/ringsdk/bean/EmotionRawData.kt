/*
 * Data holder pairing a device string and Long datetime with PpiItemBean entries.
 */
package com.obdevex.ringsdk.bean

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class EmotionRawData(
        var device: String = "",
        var datetime: Long = 0,
        var ppiData: MutableList<PpiItemBean> = mutableListOf()
)
