/*
 * Describes one third-party platform with display text, an icon resource id and a bound flag.
 */
package com.selbedex.crabapple.mine.model

data class ThirdPartyPlatformModel(
    val id: String,
    val name: String,
    val description: String,
    val iconResId: Int,
    val isBound: Boolean
)
