/*
 * Carries one displayed reading: only title and value are required, and every other field has a
 * default (empty, zero or false), except isShow, which defaults to true.
 */
package com.selbedex.crabapple.iot.model

data class HealthData(
    val title: String,
    val value: String,
    val unit: String = "",
    val secondValue: String = "",
    val secondUnit: String = "",
    val status: String = "",
    val statusBackground: Int = 0,
    val time: String = "",
    val hint: String = "",
    val normalBgRes: Int = 0,
    val emptyBgRes: Int = 0,
    val isEmpty: Boolean = false,
    val isShow: Boolean = true,
    val timeMillis: Long = 0L
)
