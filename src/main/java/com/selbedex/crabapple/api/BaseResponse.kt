package com.selbedex.crabapple.api

/**
 * The envelope of the AI summary endpoints: { "code": "200", "codeNum": 200, "msg": null, "data": null }.
 */
data class BaseResponse<T>(
    val code: String?,
    val codeNum: Int?,
    val msg: String?,
    val data: T?
)
