/*
 * Mutable holder for a result code, a message and a nullable integer payload.
 */
package com.obdevex.ringsdk.bean

data class IntCallbackBean(
    var code: Int = 0,
    var message: String = "",
    var data: Int? = 0,
)
