/*
 * Immutable authentication result for a mac; cmd, status and type have defaults.
 */
package com.obdevex.aizo.result

data class AuthBtResult(
    val mac: String,
    val password: String,
    val cmd: Byte = 0x70.toByte(),
    val authStatus: Int = 0,
    val deviceType: Int = -1
)
