package com.selbedex.crabapple.network.model

/** 指令执行结果：success 1 成功，0 失败 */
data class SendResponseData(val userId: String?, val imei: String?, val success: Int)
