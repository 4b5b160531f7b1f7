/*
 * Holds a status, a token string and a Long user ID.
 */
package com.obdevex.ringsdk.bean

data class GetActxaJWTToken(
    val status: String,
    val token: String,
    val userID: Long
)
