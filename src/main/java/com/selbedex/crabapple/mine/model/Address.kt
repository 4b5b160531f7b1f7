package com.selbedex.crabapple.mine.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A delivery address. JSON keys follow the address endpoints: recipientName fills name,
 * recipientPhone fills phone, district fills county and detailedAddress fills address.
 * isDefault is 1 for the default address; isSelected is the list's own check state.
 */
@Parcelize
data class Address(
    val id: Int = 0,
    @SerializedName("recipientName")
    val name: String = "",
    @SerializedName("recipientPhone")
    val phone: String = "",
    val province: String = "",
    val city: String = "",
    @SerializedName("district")
    val county: String = "",
    @SerializedName("detailedAddress")
    val address: String = "",
    val isDefault: Int = 0,
    val addressTag: String = "",
    var isSelected: Boolean = false
) : Parcelable {

    fun getFullAddress(separator: String = ""): String =
        listOf(province, city, county, address).joinToString(separator)
}
