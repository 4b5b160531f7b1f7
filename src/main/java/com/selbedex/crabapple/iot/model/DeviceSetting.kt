/*
 * Carries a device's settings as Gson maps them: language, output and volume codes, the alarm
 * list, and the bo and do-not-disturb configs. Every field is nullable.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

/**
 * Only boConfig and dndConfig are var, so they alone can be replaced after parsing.
 */
data class DeviceSetting(
    //耳机语音
    @SerializedName("earphoneLanguage")
    val earphoneLanguage: Int? = null,
    //宿主机语音
    @SerializedName("earphoneBoxLanguage")
    val earphoneBoxLanguage: Int? = null,
    //耳机输出语言
    @SerializedName("audioOutput")
    val audioOutput: Int? = null,
    //宿主机音量
    @SerializedName("boxVolume")
    val boxVolume: Int? = null,
    //闹钟相关
    @SerializedName("alarm_config")
    //闹钟配置
    val alarmConfig: List<AlarmConfigDTO>? = null,
    //bo目录配置会话
    @SerializedName("bo_config")
    var boConfig: BoConfig? = null,
    //全局勿扰配置
    @SerializedName("DND_config")
    var dndConfig: DndConfig? = null
)
