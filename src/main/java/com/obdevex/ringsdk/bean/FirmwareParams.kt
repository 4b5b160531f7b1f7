/*
 * Holds firmware identification strings; every field defaults to an empty string, so any may be
 * omitted.
 */
package com.obdevex.ringsdk.bean

data class FirmwareParams(
    val platform: String = "",
    val brandName: String = "",
    val modelName: String = "",// 型号
    val fwmVersion: String = "",// 固件版本号
    val resVersion: String = "", // 资源版本号
    val batteryCode: String = "",// 电池编码
    val productSn: String = "",
    val reserved: String = ""// 备注
)
