package com.selbedex.crabapple.ai.model

/**
 * 知记详情实体
 * 承载录音、转写片段、重点、摘要、分析状态以及处理状态等数据。
 */
data class AiNoteDetail(
    val id: Long,
    val sessionId: String? = null,
    val title: String,
    val titleState: AiNoteTitleState = AiNoteTitleState.READY,
    val createTime: String,
    val durationMs: Long, 
    var audioUrl: String? = null, 
    val transcriptSegments: List<AiNoteTranscriptSegment> = emptyList(),
    val keyPoints: List<AiNoteKeyPoint> = emptyList(),
    val summaryText: String = "",
    val analysisState: AiNoteAnalysisState = AiNoteAnalysisState.IDLE,
    val processStatus: AiNoteProcessStatus = AiNoteProcessStatus.GENERATING,
    val type: Int? = null
)
