/*
 * Gson-mapped detail of one record whose fields may all be null; the getters trim each value and
 * turn null into an empty string.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

data class RecordsDetailItem(
    @SerializedName("summary") val summary: String?,
    @SerializedName("recordUrl") val recordUrl: String?,
    @SerializedName("createTime") val createTime: String?,
    @SerializedName("duration") val duration: String?,
) {
    val recordDetailUrl: String get() = recordUrl?.trim().orEmpty()
    val recordDetailCreateTime: String get() = createTime?.trim().orEmpty()
    /**
     * Unlike the other getters, this one falls back to "0" and does not trim.
     */
    val recordDetailDuration: String get() = duration ?: "0"
    val recordSummary: String get() = summary?.trim().orEmpty()
}
