package com.selbedex.crabapple.network.model

/** App 向设备同步的一项设置 */
data class SyncAppData(val userId: String?, val imei: String?, val actionName: String?, val actionValue: String?)
