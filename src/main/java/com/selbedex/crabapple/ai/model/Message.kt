/*
 * Chat message value with clock-based defaults and a comparator that orders by timestamp.
 */
package com.selbedex.crabapple.ai.model

/**
 * Two messages built in the same millisecond get the same default id.
 */
data class Message(
    val id: String = System.currentTimeMillis().toString(),
    val content: String,
    val type: MessageType,
    val timestamp: Long = System.currentTimeMillis(),
    val isLoading: Boolean = false,
    val isVoiceLoading: Boolean = false,
    val isTimeDivider: Boolean = false,
    val showRetry: Boolean = false,
    val isUserStopped: Boolean = false
) {
    companion object {
        /**
         * Oldest first; equal timestamps compare as 0, so a stable sort keeps their input order.
         */
        val chronologicalOrder: Comparator<Message> = Comparator { a, b ->
            compareValues(a.timestamp, b.timestamp)
        }
    }
}
