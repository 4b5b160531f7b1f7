/*
 * Holds one translation's languages, both texts and an optional target audio link; the source
 * audio getter always returns null.
 */
package com.selbedex.crabapple.ai.model

data class TextTranslationResult(
    val fromLanguage: String,
    val toLanguage: String,
    val sourceText: String,
    val targetText: String,
    val audioUrl: String? = null
) {
    /** 译文音频 URL */
    fun getTargetAudioUrl(): String? = audioUrl

    /** 原文音频暂无 */
    fun getSourceAudioUrl(): String? = null
}
