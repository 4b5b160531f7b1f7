/*
 * Holds a watch's battery level and working mode, both defaulting to zero, with an explicit
 * readable string form.
 */
package com.obdevex.aizo.sdk.result

data class DeviceStatus(
    /**
     * 电量
     *      0~100
     */
    var electricity : Int = 0,

    /**
     * 工作模式
     *  0 正常
     *  1 低电
     *  2 关机
     */
    var workingMode : Int = 0
) {

    override fun toString(): String {
        return "DeviceStatus(electricity=$electricity, workingMode=$workingMode)"
    }
}
