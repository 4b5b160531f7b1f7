package com.selbedex.crabapple.ai.model

/** 文字转录分页接口中的单条发言记录 */
data class AiNoteTranscriptSegment(
    val id: Long,
    val speakerId: Int,
    val speakerNumber: Int = 0,
    val text: String,
    val startTimeMs: Long = 0L,
    val endTimeMs: Long = 0L
)
