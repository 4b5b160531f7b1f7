/*
 * Pairs a key-point's text with its Long id; neither field has a default.
 */
package com.selbedex.crabapple.ai.model

data class AiNoteKeyPoint(
    val id: Long,
    val text: String
)
