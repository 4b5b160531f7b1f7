/*
 * Pairs a result payload of any type T with a code and message.
 */
package com.obdevex.ringsdk.bean

data class CommonCallbackBean<T>(
    var code: Int = 0,
    var message: String = "", var data: T
)
