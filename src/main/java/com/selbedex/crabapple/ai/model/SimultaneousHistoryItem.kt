/*
 * One row of the simultaneous history list, with an optional session id.
 */
package com.selbedex.crabapple.ai.model

data class SimultaneousHistoryItem(
    val id: Long,
    val langPair: String,
    val content: String,
    val meta: String,
    val sessionId: String? = null,
)
