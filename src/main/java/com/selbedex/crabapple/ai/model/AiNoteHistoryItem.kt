/*
 * One history list row: processStatus defaults to GENERATING, and sessionId and title default to
 * empty strings.
 */
package com.selbedex.crabapple.ai.model

data class AiNoteHistoryItem(
    val id: Long,
    val sessionId: String = "",
    val title: String = "",
    val meta: String = "",
    val audioUrl: String? = null,
    val type: Int? = null,
    val processStatus: AiNoteProcessStatus = AiNoteProcessStatus.GENERATING
)
