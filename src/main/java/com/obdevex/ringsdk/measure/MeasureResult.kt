/*
 * Holds one measurement's outcome; the -1 and 0f defaults mark readings that were not set, and
 * time defaults to the moment of construction.
 */
package com.obdevex.ringsdk.measure

data class MeasureResult(var result: Boolean = false, var type:Int = -1, var time: Long = System.currentTimeMillis(), var heartrate: Int = -1, var bloodoxygen: Int = -1, var bodytemp: Float = 0f, var envtemp: Float = 0f, var stress: Int = -1, var uvi: Int = -1)
