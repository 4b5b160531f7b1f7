package com.selbedex.crabapple.iot.model

/**
 * Realtime sleep values of a lamp device. A value that was missing or not a number is null.
 */
data class LampSleepRealtimeData(
    val occur: Long? = null,
    val active: Long? = null,
    val bodyMotion: Long? = null,
    val bed: Long? = null,
    val heartBeat: Long? = null,
    val breathNumber: Long? = null
)
