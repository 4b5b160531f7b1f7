/*
 * Holds one interval reading; every field defaults to zero or empty.
 */
package com.obdevex.ringsdk.heartrate

data class MeasureTimeData(
    var currentInterval: Int = 0,
    var defaultInterval: Int = 0,
    var intervalList: MutableList<Int> = mutableListOf()
)
