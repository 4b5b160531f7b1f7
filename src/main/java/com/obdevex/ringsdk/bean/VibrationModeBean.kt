/*
 * Mutable vibration settings whose fields all default to zero, so the no-argument constructor
 * yields an all-zero mode.
 */
package com.obdevex.ringsdk.bean

data class VibrationModeBean(
    var modeNo: Int = 0,
    var times: Int = 0,
    var duration: Int = 0,
    var interval: Int = 0
)
