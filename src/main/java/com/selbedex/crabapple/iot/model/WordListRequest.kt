package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

/**
 * Query for one page of the user's words on a device.
 */
data class WordListRequest(
    @SerializedName("pageNum") val pageNum: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("userId") val userId: Int,
)
