/*
 * Logging shortcuts that turn any value, null included, into one message string and hand it to
 * EiotLog at the i, e or b level, with an optional tag prefix.
 */
package com.obdevex.ringsdk.ext

import com.obdevex.ringsdk.util.EiotLog

fun Any?.logIx(tag: String? = null) {
    // With tag "BLE" and value 5 the message is "BLE:5". A null receiver logs "null".
    EiotLog.i(if (tag.isNullOrBlank()) this.toString() else "$tag:$this")
}

fun Any?.logEx(tag: String? = null) {
    EiotLog.e(if (tag.isNullOrBlank()) this.toString() else "$tag:$this")
}

fun Any?.logBx(tag: String? = null) {
    EiotLog.b(if (tag.isNullOrBlank()) this.toString() else "$tag:$this")
}

fun Throwable.alog() {
    EiotLog.e(this)
}

/**
 * Without JvmName this top-level function would clash on the JVM with the extension of the same
 * name, since both take (Object, String).
 */
@JvmName("logIxMsg")
fun logIx(msg: Any?, tag: String? = null) = msg.logIx(tag)

@JvmName("logBxMsg")
fun logBx(msg: Any?, tag: String? = null) = msg.logBx(tag)
