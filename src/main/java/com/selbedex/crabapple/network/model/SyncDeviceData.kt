package com.selbedex.crabapple.network.model

/** 设备向 App 同步的一项设置 */
data class SyncDeviceData(val userId: String?, val imei: String?, val actionName: String?, val actionValue: String?)
