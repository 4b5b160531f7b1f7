package com.selbedex.crabapple.network.model

/** 关闭连接数据 */
data class CloseData(val userId: String?, val imei: String?)
