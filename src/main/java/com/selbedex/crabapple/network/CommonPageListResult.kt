package com.selbedex.crabapple.network

/**
 * One page of a list from the server.
 */
data class CommonPageListResult<T>(
    val list: List<T>?,
    val total: Long,
    val pageNum: Int,
    val pageSize: Int
)
