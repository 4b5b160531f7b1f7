package com.selbedex.crabapple.api

interface AIApiService {

    // ==================== 面对面翻译片段 DTO ====================

    data class FaceToFaceTranslateSegmentDTO(
        val id: Long? = null,
        val createUser: Int? = null,
        val createTime: String? = null,
        val updateUser: Int? = null,
        val updateTime: String? = null,
        val sessionId: String? = null,
        val imei: String? = null,
        val userId: Int? = null,
        val sourceText: String? = null,
        val sourceLanguage: String? = null,
        val translatedText: String? = null,
        val translatedLanguage: String? = null,
        val source: Int? = null
    )

    /**
     * Every field defaults to null, so a request with no paging values and no filters can still be
     * constructed.
     */
    data class FaceToFaceTranslateSegmentListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val sessionId: String? = null,
        val imei: String? = null
    )

    /**
     * sessionId is the only required field here; sourceText and translatedText default to null, so
     * a request may carry either text, both or neither.
     */
    data class FaceToFaceTranslateSegmentUpdateRequest(
        val sessionId: String,
        val sourceText: String? = null,
        val translatedText: String? = null
    )

}
