package com.obdevex.ringsdk.bean

/**
 * 用于保存升级包信息
 */
data class DeviceOtaPack(
    val packid: String = "",
    var packname: String = "",
    val sysplatform: String = "",
    val modelname: String = "",
    val version: String = "",
    val desc_cn: String = "",
    val desc_en: String = "",
    val type: Int = 0,
    val updatemode: Int = 0,
    val downloadurl: String = "",
    val shasum: String = "",
    val packsize: String = "",
    val publishtime: String = ""

)
