/*
 * Carries a user's profile as parsed by Gson, where each SerializedName key, such as phone or
 * latestPoints, fills the differently named Kotlin property beside it.
 */
package com.selbedex.crabapple.mine.model

import com.google.gson.annotations.SerializedName

data class UserInfo(
    val userId: Int,
    @SerializedName("phone")
    val phoneNumber: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String?,
    @SerializedName("points")
    val points: Int,
    @SerializedName("latestPoints")
    val pointsRecord: Int = 0,
    @SerializedName("isSign")
    val isSignedIn: Boolean,
)
