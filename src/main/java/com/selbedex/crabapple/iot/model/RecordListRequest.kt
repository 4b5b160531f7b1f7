/*
 * Gson-serialised paging request naming the page number, page size and device IMEI for a record
 * list.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

data class RecordListRequest(
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("imei") val imei: String,
)
