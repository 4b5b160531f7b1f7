package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

/**
 * Filled from the JSON key "packages", as OrderedESimPackageListResponse is.
 */
data class AvailableESimPackageListResponse(
    @SerializedName("packages")
    val list: List<AvailableESimPackage>? = null
)
