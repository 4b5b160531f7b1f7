package com.selbedex.crabapple.iot.model

/**
 * Durations 30, 45, 20 give offsets 0, 30, 75; existing offsets are overwritten.
 */
fun List<SleepCurveSegment>.withSequentialOffsets(): List<SleepCurveSegment> {
    var offset = 0
    return map { segment ->
        val segmentWithOffset = segment.copy(startOffsetMinutes = offset)
        offset += segment.durationMinutes
        segmentWithOffset
    }
}
