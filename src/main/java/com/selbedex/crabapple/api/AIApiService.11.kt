package com.selbedex.crabapple.api

/**
 * AI 实时音译 API 服务接口
 */
interface AIApiService {


    /**
     * 历史会话分页查询请求参数
     */
    data class TranslateSegmentListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val sessionId: String? = null,
        val imei: String? = null
    )

    /**
     * 历史会话详情
     */
    data class TranslateSegmentOrderDTO(
        val sessionId: String? = null,
        val segmentId: Int? = null,
        val sourceText: String? = null,
        val translatedText: String? = null,
        val sourceAudioStartMs: Long? = null,
        val sourceAudioEndMs: Long? = null,
        val translatedAudioStartMs: Long? = null,
        val translatedAudioEndMs: Long? = null
    )

    /**
     * 会话语音片段列表分页查询请求参数
     */
    data class TranslateSegmentOrderListRequest(
        val sessionId: String,  // 必填
        val segmentId: Int? = 0,
        val size: Int? = 200
    )

    /**
     * 会话语音片段列表分页查询响应
     */
    data class TranslateSegmentPageDTO(
        val total: Int? = null,
        val list: List<TranslateSegmentOrderDTO>? = null
    )

    /**
     * 会话语音片段转译结果跳过补偿列表分页查询请求参数
     */
    data class TranslateSegmentSkipListRequest(
        val sessionId: String,  // 必填
        val timestamp: Long,
        val size: Int? = 200
    )

}
