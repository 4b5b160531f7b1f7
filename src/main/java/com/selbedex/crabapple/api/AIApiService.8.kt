package com.selbedex.crabapple.api

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each call is a suspend POST that sends its argument as the JSON body and returns the result
 * wrapped in BaseResponse.
 */
interface AIApiService {

    /**
     * Shared body for both initSession and getAISummaryRecords. When only sessionId is passed,
     * count defaults to 5 and modeType to 0.
     */
    data class AISummaryInitReqVO(
        val sessionId: String,
        val count: Int = 5,
        val modeType: Int = 0,
    )

    data class AISummaryRecordsResRecord(
        val userName: String,
        val imei: String,
        val isImei: Boolean,
        val createTime: String,
        val id: Int,
        val topic: String,
        val status: Int, // 0: 离线 讲话中，1：总结中 2：总结完成
        val sessionId: String,
        val modeType: Int,
        val messageNumber: Int,
        val duration: Int,
    )

    data class AISummaryInitResVO(
        val id: Int,
        val sessionId: String,
        val createTime: String,
    )

    /**
     * Head {
     *     "code": "200",
     *     "codeNum": 200,
     *     "msg": null,
     *     "data": null
     * }
     */

    @POST("/aigpt/api/aiSummary/saveSummaryContent")
    suspend fun saveSummaryContent(
        @Body param: SaveSummaryContentDTO
    ):BaseResponse<String>

    /**
     * The token is sent in the request body, not in a header. duration is a Long here, while
     * AiSummaryContentDTO reads duration back as an Int.
     */
    data class SaveSummaryContentDTO(
        val token: String,
        val summaryText: String,
        val sessionId: String,
        val duration: Long
    )

    @POST("/aigpt/api/aiSummary/getAISummaryRecords")
    suspend fun getAISummaryRecords(
        @Body initReqVO: AISummaryInitReqVO
    ): BaseResponse<PageResult<AISummaryRecordsResRecord>>


    @POST("/aigpt/api/aiSummary/init")
    suspend fun initSession(
        @Body initReqVO: AISummaryInitReqVO
    ): BaseResponse<AISummaryInitResVO>

    /**
     * Every field is optional, so a bare GetSummaryContentReqPageVO() is still a valid body.
     */
    data class GetSummaryContentReqPageVO(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val sessionId: String? = null,
        val startTime: String? = null,
        val endTime: String? = null
    )

    @POST("/aigpt/api/aiSummary/getSummaryContent")
    suspend fun getSummaryContent(
        @Body reqVO: GetSummaryContentReqPageVO
    ): BaseResponse<PageResult<AiSummaryContentDTO>>

    data class AiSummaryContentDTO(
        val id: Int? = null,
        val createUser: Int? = null,
        val createTime: String? = null,
        val updateUser: Int? = null,
        val updateTime: String? = null,
        val sessionId: String? = null,
        val summaryContent: String? = null,
        val imei: String? = null,
        val duration: Int? = null
    )

    data class TranslateChatLogDTO(
        val id: Long? = null,
        val createUser: Int? = null,
        val createTime: String? = null,
        val updateUser: Int? = null,
        val updateTime: String? = null,
        val sessionId: String? = null,
        val msgType: Int? = null,
        val userId: Int? = null,
        val imei: String? = null,
        val content: String? = null
    )

    /**
     * ids are Long so they match TranslateChatLogDTO.id.
     */
    data class TranslateChatLogDeleteRequest(
        val ids: List<Long>
    )

    /**
     * startTime and endTime have no default, so every list request must supply both. The other
     * fields may stay null.
     */
    data class TranslateChatLogListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val sessionId: String? = null,
        val startTime: String,
        val endTime: String,
        val imei: String? = null
    )

    data class TranslateModeDTO(
        val id: Long? = null,
        val createUser: Int? = null,
        val createTime: String? = null,
        val updateUser: Int? = null,
        val updateTime: String? = null,
        val imei: String? = null,
        val duration: Int? = null,
        val sessionId: String? = null,
        val userId: Int? = null,
        val summaryContent: String? = null,
        val title: String? = null,
        val language: String? = null,
        val isDel: Int? = null,
        val fromFileName: String? = null,
        val toFileName: String? = null
    )
}
