/*
 * Gson-mapped record entry whose getters normalise raw fields by trimming the IMEI and creation
 * time and parsing the id as a number.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

data class RecordItem(
    @SerializedName("id") val id: String,
    @SerializedName("imei") val imei: String,
    @SerializedName("createTime") val createTime: String,
    @SerializedName("duration") val duration: String,
) {
    /**
     * A non-numeric or out-of-range id yields 0, so "abc" gives 0L.
     */
    val idAsLong: Long get() = id.toLongOrNull() ?: 0L
    val deviceImei: String get() = imei.trim()
    val recordCreateTime: String get() = createTime.trim()
    val recordDuration: String get() = duration
}
