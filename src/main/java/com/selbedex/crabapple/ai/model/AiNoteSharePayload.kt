/*
 * Closed set of share contents: each non-empty case carries a title plus either a text body or a
 * file path.
 */
package com.selbedex.crabapple.ai.model

sealed class AiNoteSharePayload {
    /**
     * Singleton case that carries no data at all.
     */
    data object Empty : AiNoteSharePayload()

    data class Text(
        val title: String,
        val body: String
    ) : AiNoteSharePayload()

    data class Document(
        val title: String,
        val filePath: String
    ) : AiNoteSharePayload()

    data class Audio(
        val title: String,
        val filePath: String
    ) : AiNoteSharePayload()
}
