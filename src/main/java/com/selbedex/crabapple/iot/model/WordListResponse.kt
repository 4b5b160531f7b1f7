package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave list null when the key is absent.
 */
data class WordListResponse(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("list") val list: List<WordsItem>? = null,
)
