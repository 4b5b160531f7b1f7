package com.selbedex.crabapple.network.model

/** 触发设备上报系统配置的数据 */
data class TriggerReportSystemConfigData(val userId: String?, val imei: String?)
