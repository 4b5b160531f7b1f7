/*
 * Value type for one translated chat message, marked as the user's own or not.
 */
package com.selbedex.crabapple.ai.model

/**
 * isPlaying is a var, so it changes in place yet still counts toward equals and hashCode.
 */
data class FaceMessage(
    val id: Long,
    val sourceText: String,
    val translatedText: String,
    val isSelf: Boolean,
    val isPartial: Boolean = false,
    val translationAudioUrl: String? = null,
    var isPlaying: Boolean = false,
    val sourceLanguage: String = "",
    val translatedLanguage: String = "",
)
