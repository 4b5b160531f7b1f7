/*
 * Record of one finished simultaneous interpretation session: both texts, their languages, both
 * durations, audio paths and timed segments. The server-side fields at the end default to null.
 */
package com.selbedex.crabapple.ai.model

data class SimultaneousHistoryDetail(
    val id: Long,
    val title: String,
    val dateTime: String,
    val durationMs: Long,
    val translatedDurationMs: Long,
    val fileSizeLabel: String,
    val langPair: String,
    val sourceLanguage: String,
    val targetLanguage: String,
    val sourceText: String,
    val translatedText: String,
    val sourceAudioPath: String?,
    val translatedAudioPath: String?,
    val segments: List<SimultaneousTextSegment>,
    val sessionId: String? = null,
    val createTimeApi: String? = null,
    val language: String? = null,
    val processStatus: AiNoteProcessStatus? = null,
)
