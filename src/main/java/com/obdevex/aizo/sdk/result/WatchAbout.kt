/*
 * Collects descriptive facts about a watch as mutable strings and integers with fixed defaults.
 * The dial thumbnail size is not stored directly: the width and height getters both go through a
 * private parser that reads dialThumb and caches the result in an int pair.
 */
package com.obdevex.aizo.sdk.result

class WatchAbout {

    /**
     * 分享营销机型
     * 0：C43
     * 1：C43 国产
     * 2：C20 德国
     */
    var targetedMarket : String = ""

    /**
     * 终端平台
     * 0x00：X1
     * 0x01：X2
     * 0x02：X2_CC
     */
    var terminalPlatform : String = ""

    /**
     * 显示屏
     * 0：2.5
     * 1：1.54
     */
    var displayScreen : String = ""

    /**
     * softWare版本
     */
    var sfVersion : String = ""

    /**
     * 硬件版本
     */
    var hwVersion : String = ""

    /**
     * 硬件型号
     */
    var hwModel : String = "H02"

    /**
     * 资源版本
     */
    var resVersion : String = ""

    /**
     * 保留
     */
    var reserved : String = ""

    /**
     * ui系统版本
     * 0：durian2.0
     */
    var uiSystemVer : String = ""

    /**
     * 客户代码
     */
    var customerCode : String = ""

    /**
     * 电池型号
     */
    var batteryModel : String = ""

    /**
     * 序列号
     */
    var serialNumber : String = ""

    /**
     * 蓝牙类型
     * 0：512K Flash
     * 1：216K Flash
     */
    var bleType : Int = 1

    /**
     * 芯片型号
     */
    var chipType : Int = 1

    /**
     * 蓝牙地址
     */
    var beMac: String = ""
    var dialThumb: String = ""

    /**
     * Width at index 0, height at index 1; zero in either slot means not yet parsed.
     */
    private var dialThumbPiex = intArrayOf(0,0)

    // 从 "宽x高" 格式的 dialThumb 中解析缩略图尺寸，解析失败时保持原值
    private fun getDialThumbPiex() : IntArray{
        // Parses again on each call while either side is zero; once both are nonzero the cached
        // pair is returned even if dialThumb changes later.
        if(dialThumbPiex[0] == 0 || dialThumbPiex[1] == 0){
            try{
                // Lowercasing lets "240X280" parse like "240x280", giving width 240 and height
                // 280; parts beyond the second are ignored.
                val splits = dialThumb.lowercase().split("x")
                if(splits.size >= 2){
                    dialThumbPiex = intArrayOf(splits[0].toInt(), splits[1].toInt())
                }
            }catch (e : Throwable){}
        }
        return dialThumbPiex
    }

    fun getDialThumbHeight() : Int{
        return getDialThumbPiex()[1]
    }

    fun getDialThumbWidth() : Int{
        return getDialThumbPiex()[0]
    }

    var timerSwitch: Int = 0
    var watchType: Int = 0
    var screeen: Int = 0
    var audio: Int = 0
    var positioningMode: Int = 0
    var bleVersion: Int = 0
    var location: Int = 0
    var alarm: Int = 0
    var sensor: Int = 0
    var weather: Int = 0
    var dialShape: Int = 0
    var wifiEnable: Int = 0
    var tCard: Int = 0
    var presss: Int = 0

    var humidity: Int = 0
}
