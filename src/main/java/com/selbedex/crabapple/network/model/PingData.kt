package com.selbedex.crabapple.network.model

/** 心跳数据 */
data class PingData(val imei: String, val userId: String?)
