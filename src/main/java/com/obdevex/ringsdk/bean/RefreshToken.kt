/*
 * Wraps a token string that may be null in a data class.
 */
package com.obdevex.ringsdk.bean

data class RefreshToken(val token: String?)
