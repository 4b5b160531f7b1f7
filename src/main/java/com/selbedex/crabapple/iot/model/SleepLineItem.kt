/*
 * Models one sleep-curve segment read by Gson, whose length and kind can arrive under different
 * JSON keys; the helpers take the first key present.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

/**
 * 单段睡眠曲线数据项
 */
data class SleepLineItem(
    @SerializedName("sleepType") val sleepType: Int? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("state") val state: Int? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("time") val time: Int? = null
) {
    /**
     * Prefers duration over time, falls back to 0 and clamps negatives to 0, so duration=null with
     * time=-5 gives 0.
     */
    fun resolvedDuration(): Int = (duration ?: time ?: 0).coerceAtLeast(0)
    /**
     * Returns the first non-null of sleepType, type and state, or 0 when all are missing.
     */
    fun resolvedType(): Int = sleepType ?: type ?: state ?: 0
}
