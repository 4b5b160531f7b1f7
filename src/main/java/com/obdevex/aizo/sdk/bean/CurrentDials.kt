/*
 * Dial state per device mac, with an empty id and false flags by default.
 */
package com.obdevex.aizo.sdk.bean

data class CurrentDials(
    val mac: String,
    var dialId: String = "",
    var isCurrent: Boolean = false,
    var watchLocal: Boolean = false
)
