/*
 * Immutable name and number pair, sent to the device through WatchManager.sendContact.
 */
package com.obdevex.aizo.sdk.bean

data class ContactInfo(
    val name: String,
    val number: String
)
