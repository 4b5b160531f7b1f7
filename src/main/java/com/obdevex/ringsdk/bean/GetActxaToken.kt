/*
 * Holds access token, expiry and generation values, each as String.
 */
package com.obdevex.ringsdk.bean

data class GetActxaToken(
    val access_token: String,
    val expires_in: String,
    val generated_at: String
)
