/*
 * Says which message's audio to play and whether to play its translation.
 */
package com.selbedex.crabapple.ai.model

data class FaceAudioPlaybackTarget(
    val messageId: Long,
    val playTranslation: Boolean
)
