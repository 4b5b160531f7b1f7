/*
 * Holds two optional fields, both null by default, with a hand-written toString.
 */
package com.selbedex.crabapple.api

data class RealtimeDataWrapper(
    val dl: Int? = null,
    val bb: String? = null,
) {
    override fun toString(): String {
        return "RealtimeDataWrapper(dl=$dl$bb)"
    }
}
