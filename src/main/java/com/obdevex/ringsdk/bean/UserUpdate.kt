/*
 * Puts a message and success flag inside a nested status object.
 */
package com.obdevex.ringsdk.bean

data class UserUpdate(
    val status: Result
) {
    data class Result(
        val message: String,
        val success: Boolean
    )
}
