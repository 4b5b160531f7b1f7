/*
 * Holds client key, secret, scope name and scope description strings.
 */
package com.obdevex.ringsdk.bean

data class GetActxaKey(
    val client_key: String,
    val client_secret: String,
    val scope_description: String,
    val scope_name: String
)
