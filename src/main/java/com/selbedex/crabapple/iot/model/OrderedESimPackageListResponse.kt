/*
 * Wraps the ordered eSIM packages, which Gson reads from the JSON field "packages".
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

data class OrderedESimPackageListResponse(
    @SerializedName("packages")
    val list: List<OrderedESimPackage>
)
