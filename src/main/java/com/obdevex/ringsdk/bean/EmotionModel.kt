/*
 * Mutable emotion record keyed by address and times; valence defaults to -11.0, not zero.
 */
package com.obdevex.ringsdk.bean

data class EmotionModel(
    var address: String = "",
    var datetime: Long = 0,
    var date: Long = 0,
    var stress: Int = 0,
    var valence : Float = -11.0f,
    var emotionLevel : Int = 0,
    var rpe: Float = 0f
)
