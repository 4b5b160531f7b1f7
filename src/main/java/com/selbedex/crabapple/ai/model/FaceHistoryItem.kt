/*
 * Immutable value holder for one history entry; sessionId defaults to null.
 */
package com.selbedex.crabapple.ai.model

data class FaceHistoryItem(
    val id: Long,
    val langPair: String,
    val content: String,
    val meta: String,
    val sessionId: String? = null,
)
