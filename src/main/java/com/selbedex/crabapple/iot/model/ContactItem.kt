/*
 * Pairs a contact name with its phone number.
 */
package com.selbedex.crabapple.iot.model

data class ContactItem(
    val name: String,
    val number: String
) {
    fun avatarText(): String {
        // A blank name yields "#".
        return name.trim().firstOrNull()?.toString() ?: "#"
    }

    companion object {
        const val MAX_COUNT = 10
    }
}
