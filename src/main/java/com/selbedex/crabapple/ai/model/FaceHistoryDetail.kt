/*
 * Full record of one face-to-face history session: display labels, language pair, messages, and
 * optional API fields, where durationSeconds defaults to 0.
 */
package com.selbedex.crabapple.ai.model

data class FaceHistoryDetail(
    val id: Long,
    val title: String? = null,
    val dateTime: String,
    val fileSizeLabel: String,
    val langPair: String,
    val sourceLanguage: String,
    val targetLanguage: String,
    val messages: List<FaceMessage>,
    val sessionId: String? = null,
    val createTimeApi: String? = null,
    val durationSeconds: Int = 0,
    val language: String? = null,
)
