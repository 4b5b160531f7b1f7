package com.obdevex.ringsdk.be

/**
 * 蓝牙设备信息：mac、name
 */
data class BeDevice (
    var mac: String = "",
    var name: String = ""
)
