/*
 * Gson-mapped page of records holding a total count and that page's items.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

data class RecordListResponse(
    @SerializedName("total") val total: Int,
    @SerializedName("list") val list: List<RecordItem>,
)
