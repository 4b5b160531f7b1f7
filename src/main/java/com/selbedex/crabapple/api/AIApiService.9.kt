package com.selbedex.crabapple.api

/**
 * AI后端接口服务
 */
interface AIApiService {

    /**
     * Deletion takes numeric ids, while detail and save requests are keyed by the string
     * sessionId.
     */
    data class TranslateModeDeleteRequest(
        val ids: List<Long>
    )

    data class TranslateModeDetailDTO(
        val language: String? = null,
        val title: String? = null,
        val createTime: String? = null,
        val duration: Int? = null,
        val toDuration: Int? = null,
        val sessionId: String? = null,
        val fromFileName: String? = null,
        val toFileName: String? = null,
        val processStatus: Int? = null
    )

    data class TranslateModeDetailRequest(
        val sessionId: String
    )

    data class TranslateModeGenerateSummaryRequest(
        val dialogueId: String
    )

    data class TranslateModeListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val imei: String? = null,
        val sessionId: String? = null
    )

    /**
     * sessionId is the only field without a default, so a save cannot be built without it; every
     * other field may stay null.
     */
    data class TranslateModeSaveRequest(
        val imei: String? = null,
        val duration: Int? = null,
        val sessionId: String,
        val userId: Int? = null,
        val title: String? = null,
        val language: String? = null,
        val fromFileName: String? = null,
        val toFileName: String? = null
    )

}
