package com.selbedex.crabapple.api

interface AIApiService {
    
    /** 健康数据摘要 */
    data class HealthSummaryDTO(
        val avgSleepTime: Int? = null,
        val avgDeepSleepTime: Int? = null,
        val avgLightSleepTime: Int? = null,
        val avgSteps: Int? = null,
        val avgDistance: Double? = null,
        val avgCalorie: Double? = null,
        val avgHeartRate: Int? = null,
        val avgBloodOxygen: Int? = null,
        val avgTemperature: Double? = null
    )

    // ========== 消息相关 ==========

    data class MessageDTO(
        val id: Long,
        val content: String?,
        val from: Int,
        val createTime: String?,
        val createTimeFormat: String?
    )

    /**
     * Every field is nullable and defaults to null, so a record can be built with any key missing,
     * including id.
     */
    data class TextTranslationDataDTO(
        val id: Long? = null,
        /** 源语言文本 */
        val text: String? = null,
        /** 译文 */
        val definition: String? = null,
        val audioUrl: String? = null,
        val fromLanguage: String? = null,
        val toLanguage: String? = null,
        val createTime: String? = null
    )

    data class TextTranslationListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null
    )

    /**
     * Id is required here even though a translation record's id may be null, so such a record must
     * be checked before it can be deleted.
     */
    data class TextTranslationDeleteRequest(
        val id: Long
    )
}
