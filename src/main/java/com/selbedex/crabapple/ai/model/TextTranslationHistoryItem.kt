/*
 * Plain record of one past text translation, with an optional audio link.
 */
package com.selbedex.crabapple.ai.model

data class TextTranslationHistoryItem(
    val id: Long,
    val date: String,
    val sourceLang: String,
    val targetLang: String,
    val sourceText: String,
    val targetText: String,
    val audioUrl: String? = null
)
