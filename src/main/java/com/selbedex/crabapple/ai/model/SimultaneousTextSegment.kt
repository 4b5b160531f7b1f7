/*
 * A source sentence, its translation and timings. The translated times default to the source
 * times.
 */
package com.selbedex.crabapple.ai.model

data class SimultaneousTextSegment(
    val segmentId: Int = 0,
    val sourceText: String,
    val translatedText: String,
    val startMs: Long,
    val endMs: Long,
    val translatedStartMs: Long = startMs,
    val translatedEndMs: Long = endMs,
)
