/*
 * Pairs a payload with a code and message; only code 200 succeeds.
 */
package com.obdevex.ringsdk.bean

data class BaseResult<T> constructor(
    var data: T,
    var code: Int = -1,
    var message: String = ""
) {

    val success: Boolean get() = 200 == code
}
