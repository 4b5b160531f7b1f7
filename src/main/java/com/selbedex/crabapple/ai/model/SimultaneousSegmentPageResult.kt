/*
 * One page of segments, with the total count and whether more pages follow.
 */
package com.selbedex.crabapple.ai.model

data class SimultaneousSegmentPageResult(
    val segments: List<SimultaneousTextSegment>,
    val total: Int = 0,
    val hasMore: Boolean = false
)
