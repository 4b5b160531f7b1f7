/*
 * Holds one live status report from a device as Gson deserializes it. It covers network, versions,
 * battery, location, playback, Bluetooth, light and screen values. Every field is nullable and
 * defaults to null, so keys missing from the payload stay null.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

data class DeviceRealTimeData(
    //wifi名字
    @SerializedName("wifi")
    val wifi: String? = null,
    @SerializedName("iccid")
    val iccid: String? = null,
    //app版本号
    @SerializedName("appVer")
    val appVer: String? = null,
    //wifi地址
    @SerializedName("wifiAddr")
    val wifiAddr: String? = null,
    //系统版本号
    @SerializedName("sysVer")
    val sysVer: String? = null,
    // 1:WIFI 2：4G
    @SerializedName("networkType")
    val networkType: Int? = null,
    //    # 当前电量（百分比）
    @SerializedName("boxEle")
    val boxEle: String? = null,
    //    # 当前左侧耳机电量（百分比）
    val eleL: String? = null,
    //    # 当前右侧耳机电量（百分比）
    val eleR: String? = null,
    //    # 纬度
    val lat: String? = null,
    //    # 经度
    val lng: String? = null,
    //    # 音量
    val dl: Int? = null,
    //     当前播放的歌名
    val bb: String? = null,
    //bt地址
    @SerializedName("btAddr")
    val btAddr: String? = null,
    //ap发射开关(true:关；false:开)
    @SerializedName("apStatus")
    val apStatus: Boolean? = null,
    //蓝牙连接状况
    @SerializedName("btConnect")
    val btConnect: Boolean? = null,
//    * 语音增益
    @SerializedName("voice")
    val voice: Int? = null,
//    * 宿主机灯模式
    @SerializedName("lightMode")
    val lightMode: String? = null,
//    * 宿主机灯亮度
    @SerializedName("brightness")
    val brightness: Int? = null,
//    * 供电状态
    @SerializedName("power")
    val power: String? = null,
//    * 屏幕亮度
    @SerializedName("screenLightness")
    val screenLightness: Int? = null,
//    *屏幕常亮开关
    @SerializedName("sleepBroadcastSwitch")
    val sleepBroadcastSwitch: Int? = null


)
