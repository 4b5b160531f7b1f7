/*
 * One transcript page: its segments, a total count, and whether more pages follow.
 */
package com.selbedex.crabapple.ai.model

data class AiNoteTranscriptPageResult(
    val segments: List<AiNoteTranscriptSegment>,
    val total: Int = 0,
    val hasMore: Boolean = false
)
