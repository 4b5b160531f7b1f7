/*
 * Holds the watch's adjustable settings as mutable values whose documented ranges are not checked
 * here; every field defaults to zero except contactCount, which starts at 10.
 */
package com.obdevex.aizo.sdk.result

data class SwitchConfig(

    /**
     * 音量
     * [0-6]
     */
    var volume: Int = 0,

    /**
     * 屏幕亮度
     * [20-100]
     */
    var brightness: Int = 0,

    /**
     * 屏幕熄屏时间
     * [5-30] 秒
     */
    var screenOfftime: Int = 0,

    /**
     * 序列化开关配置
     */
    var switchConfig: Int = 0,

    /**
     * 心率预警阀值
     * [40-220] 次/分钟
     */
    var heartRateWarning: Int = 0,

    /**
     * 手表时间戳-秒
     */
    var timeStamp: Long = 0,

    /**
     * 手表持有人最大允许联系人
     */
    var contactCount: Int = 10,

    /**
     * 心率间隔
     */
    var heartRateInterval: Int = 0,

    /**
     * 内置表盘个数
     */
    var internalDialNum: Int = 0,

    /**
     * DIY表盘个数
     */
    var installDialNum: Int = 0
) {

    /**
     * 最大表盘个数
     */
    fun getMaxDialNum(): Int{
        // Total of built-in and DIY dials, e.g. 3 internal plus 2 installed gives 5.
        return installDialNum + internalDialNum
    }

    /**
     * Lists all ten constructor properties in declaration order; the derived dial total is left
     * out.
     */
    override fun toString(): String {
        return "SwitchConfig(volume=$volume, brightness=$brightness, screenOfftime=$screenOfftime, switchConfig=$switchConfig, heartRateWarning=$heartRateWarning, timeStamp=$timeStamp, contactCount=$contactCount, heartRateInterval=$heartRateInterval, internalDialNum=$internalDialNum, installDialNum=$installDialNum)"
    }
}
