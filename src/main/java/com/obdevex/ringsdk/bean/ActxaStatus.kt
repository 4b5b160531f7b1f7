/*
 * A status with a success flag, an error code and a message, none of them nullable.
 */
package com.obdevex.ringsdk.bean

data class ActxaStatus(
    val success: Boolean,
    val error_code: String,
    val message: String
)
