package com.selbedex.crabapple.login.model

import com.google.gson.annotations.SerializedName

/**
 * Token pair returned by the login, one-key login, WeChat login and register endpoints.
 */
data class TokenResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
)
