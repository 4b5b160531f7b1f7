package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

/**
 * One saved word of the vocabulary list.
 */
data class WordsItem(
    @SerializedName("wordsId") val wordsId: String = "",
    @SerializedName("words") val words: String = "",
    @SerializedName("wordsPhonetic") val wordsPhonetic: String? = null,
    @SerializedName("wordsPartOfSpeech") val wordsPartOfSpeech: String? = null,
    @SerializedName("wordsTranslation") val wordsTranslation: String? = null,
    @SerializedName("wordsAudioUrl") val wordsAudioUrl: String? = null,
)
