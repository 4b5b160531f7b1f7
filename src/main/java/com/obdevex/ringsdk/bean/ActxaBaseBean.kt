/*
 * Pairs an ActxaStatus with an optional measurement ID and an optional typed payload.
 */
package com.obdevex.ringsdk.bean

data class ActxaBaseBean<T>(
    val status: ActxaStatus,
    val measurementID: String?,
    val data: T?
)
