package com.selbedex.crabapple.network

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope {code, msg, data}. ResponseInterceptor turns every failure into
 * {code, message}, so both names are read; code 1 is success.
 */
data class ApiResponse<T>(
    val code: Int,
    @SerializedName(value = "message", alternate = ["msg"])
    val message: String,
    val data: T,
    /** Set when RxCache served the value instead of the server. */
    var fromCache: Boolean = false
) {
    val isSuccess: Boolean
        get() = code == 1
}
