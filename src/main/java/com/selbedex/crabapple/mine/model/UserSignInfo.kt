/*
 * Holds sign-in status, a day count and optional per-day WeekSignInItem entries.
 */
package com.selbedex.crabapple.mine.model

data class UserSignInfo(
    val notes: String?,
    val signDays: Int,
    val isSign: Boolean,
    val detail: List<WeekSignInItem>?
)
