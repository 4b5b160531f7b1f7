package com.selbedex.crabapple.api

import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.CommonPageListResult
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the AI, translation and note endpoints. Every path starts with "/", so
 * Retrofit resolves it against the host of the base URL and drops any path the base URL carries.
 * In the form-encoded and query methods, a null argument leaves that field out of the request
 * rather than sending an empty value. Each call emits one item and completes, and a non-2xx
 * response arrives as an error.
 */
interface AIApiService {

    /**
     * 文字转语音
     */
    @FormUrlEncoded
    @POST("/aiot-core/api/v1/app/ai/chat/play-text")
    fun textToSpeech(
        @Field("content") content: String,
        @Field("language") language: String
    ): Observable<ApiResponse<String>>

    /**
     * AI聊天
     */
    @FormUrlEncoded
    @POST("/aiot-core/api/v1/app/ai/chat/chat")
    fun chat(
        @Field("userId") userId: Int,
        @Field("chatId") chatId: String,
        @Field("chatHistorySize") chatHistorySize: Int,
        @Field("content") content: String,
        @Field("isStream") isStream: Boolean,
        @Field("sceneType") sceneType: Int,
        @Field("imei") imei: String,
        @Field("deviceModel") deviceModel: String,
        @Field("deviceType") deviceType: Int?
    ): Observable<ApiResponse<ChatDTO>>

    /**
     * 获取聊天记录列表
     */
    @FormUrlEncoded
    @POST("/aiot-core/api/v1/app/ai/chat/chat-log")
    fun getChatMessages(
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int,
        @Field("startTime") startTime: String?,
        @Field("endTime") endTime: String?,
        @Field("imei") imei: String?,
        @Field("userId") userId: Int?,
        @Field("sceneType") sceneType: Int?
    ): Observable<ApiResponse<CommonPageListResult<MessageDTO>>>

    /**
     * AI聊天返回数据
     */
    data class ChatDTO(
        val content: String?
    )

    /**
     * 获取健康数据摘要
     */
    @GET("/aiot-core/api/v1/deviceHealthData/healthSummary")
    fun getHealthSummary(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: Int,
        @Query("deviceModel") deviceModel: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String
    ): Observable<ApiResponse<HealthSummaryDTO>>

    /**
     * 清空聊天历史记录
     */
    @POST("/aiot-core/api/v1/app/ai/chat/clear-chat-log")
    fun clearChatLog(
        @Body request: ClearChatLogRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * 查询面对面翻译模式列表
     */
    @POST("/aiot-core/api/v1/app/faceToFaceTranslateMode/list")
    fun getFaceToFaceTranslateModeList(
        @Body request: FaceToFaceTranslateModeListRequest
    ): Observable<ApiResponse<CommonPageListResult<FaceToFaceTranslateModeDTO>>>

    /**
     * 查询面对面翻译模式详情
     */
    @POST("/aiot-core/api/v1/app/faceToFaceTranslateMode/detail")
    fun getFaceToFaceTranslateModeDetail(
        @Body request: FaceToFaceTranslateModeDetailRequest
    ): Observable<ApiResponse<FaceToFaceTranslateModeDTO>>

    /**
     * 面对面翻译模式添加保存
     */
    @POST("/aiot-core/api/v1/app/faceToFaceTranslateMode/add")
    fun addFaceToFaceTranslateMode(
        @Body request: FaceToFaceTranslateModeSaveRequest
    ): Observable<ApiResponse<Any>>

    /**
     * 面对面翻译模式修改
     */
    @POST("/aiot-core/api/v1/app/faceToFaceTranslateMode/update")
    fun updateFaceToFaceTranslateMode(
        @Body request: FaceToFaceTranslateModeUpdateRequest
    ): Observable<ApiResponse<Any>>

    /**
     * 面对面翻译模式删除
     */
    @POST("/aiot-core/api/v1/app/faceToFaceTranslateMode/del")
    fun delFaceToFaceTranslateMode(
        @Body request: FaceToFaceTranslateModeDelRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * 面对面翻译模式按sessionId删除
     */
    @POST("/aiot-core/api/v1/app/faceToFaceTranslateMode/delete")
    fun deleteFaceToFaceTranslateMode(
        @Body request: FaceToFaceTranslateModeDeleteRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * 面对面翻译模式删除所有分页列表
     */
    @POST("/aiot-core/api/v1/app/faceToFaceTranslateMode/delAll")
    fun delAllFaceToFaceTranslateMode(): Observable<ApiResponse<Boolean>>

    /**
     * 面对面翻译模式添加保存(job)
     */
    @POST("/aiot-core/job/v1/app/faceToFaceTranslateMode/add")
    fun addFaceToFaceTranslateModeJob(
        @Body request: FaceToFaceTranslateModeSaveRequest
    ): Observable<ApiResponse<Any>>

    /**
     * 面对面翻译分段列表
     */
    @POST("/aiot-core/api/v1/app/faceToFaceTranslateSegment/list")
    fun getFaceToFaceTranslateSegmentList(
        @Body request: FaceToFaceTranslateSegmentListRequest
    ): Observable<ApiResponse<CommonPageListResult<FaceToFaceTranslateSegmentDTO>>>

    /**
     * 面对面翻译分段修改
     */
    @POST("/aiot-core/api/v1/app/faceToFaceTranslateSegment/update")
    fun updateFaceToFaceTranslateSegment(
        @Body request: FaceToFaceTranslateSegmentUpdateRequest
    ): Observable<ApiResponse<Any>>

    /**
     * 查询翻译模式列表
     */
    @POST("/aiot-core/api/v1/app/translateMode/list")
    fun getTranslateModeList(
        @Body request: TranslateModeListRequest
    ): Observable<ApiResponse<CommonPageListResult<TranslateModeDTO>>>

    /**
     * The detail response is TranslateModeDetailDTO, a different type from the TranslateModeDTO
     * items the list endpoint returns.
     */
    @POST("/aiot-core/api/v1/app/translateMode/detail")
    fun getTranslateModeDetail(
        @Body request: TranslateModeDetailRequest
    ): Observable<ApiResponse<TranslateModeDetailDTO>>

    /**
     * 根据sessionId修改翻译模式
     */
    @POST("/aiot-core/api/v1/app/translateMode/updateBySessionId")
    fun updateTranslateModeBySessionId(
        @Body request: TranslateModeUpdateBySessionIdRequest
    ): Observable<ApiResponse<Any>>

    /**
     * 删除翻译模式
     */
    @POST("/aiot-core/api/v1/app/translateMode/delete")
    fun deleteTranslateMode(
        @Body request: TranslateModeDeleteRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * 删除所有翻译模式
     */
    @DELETE("/aiot-core/api/v1/app/translateMode/deleteAll")
    fun deleteAllTranslateMode(): Observable<ApiResponse<Boolean>>

    /**
     * 生成翻译对话总结
     */
    @POST("/aiot-core/api/v1/app/translateMode/generateSummary")
    fun generateTranslateModeSummary(
        @Body request: TranslateModeGenerateSummaryRequest
    ): Observable<ApiResponse<Any>>

    /**
     * 查询翻译内容列表
     */
    @POST("/aiot-core/api/v1/app/translateSegment/list")
    fun getTranslateSegmentList(
        @Body request: TranslateSegmentListRequest
    ): Observable<ApiResponse<CommonPageListResult<TranslateSegmentDTO>>>

    /**
     * 查询同声翻译对话列表(分页)
     */
    @POST("/aiot-core/api/v1/translateSegment/orderList")
    fun getTranslateSegmentOrderList(
        @Body request: TranslateSegmentOrderListRequest
    ): Observable<ApiResponse<TranslateSegmentPageDTO>>

    /**
     * 查询一对一翻译源语言列表
     */
    @POST("/aiot-core/api/v1/translateSegment/sourceSkipList")
    fun getTranslateSegmentSourceSkipList(
        @Body request: TranslateSegmentSkipListRequest
    ): Observable<ApiResponse<TranslateSegmentPageDTO>>

    /**
     * 查询一对一翻译目标语言列表
     */
    @POST("/aiot-core/api/v1/translateSegment/transSkipList")
    fun getTranslateSegmentTransSkipList(
        @Body request: TranslateSegmentSkipListRequest
    ): Observable<ApiResponse<TranslateSegmentPageDTO>>

    /**
     * 查询翻译聊天记录列表
     */
    @POST("/aiot-core/api/v1/app/translateChatLog/list")
    fun getTranslateChatLogList(
        @Body request: TranslateChatLogListRequest
    ): Observable<ApiResponse<CommonPageListResult<TranslateChatLogDTO>>>

    /**
     * 删除翻译聊天记录
     */
    @POST("/aiot-core/api/v1/app/translateChatLog/delete")
    fun deleteTranslateChatLog(
        @Body request: TranslateChatLogDeleteRequest
    ): Observable<ApiResponse<Boolean>>


    /**
     * Returns a paged result, so callers read the dictionary entries from the page wrapper.
     */
    @POST("/aiot-core/api/v1/transLangDict/query")
    fun queryTransLangDict(
        @Body request: TransLangDictQueryRequest
    ): Observable<ApiResponse<CommonPageListResult<TransLangDictDTO>>>

    /**
     * The request object is serialized as the JSON body, and the result arrives in the ApiResponse
     * data field.
     */
    @POST("/aiot-core/api/v1/textTranslation/translate")
    fun translateText(@Body request: TextTranslationRequest): Observable<ApiResponse<TextTranslationDataDTO>>

    /**
     * Returns paged TextTranslationRecordDTO items.
     */
    @POST("/aiot-core/api/v1/textTranslation/translateList")
    fun getTextTranslationList(@Body request: TextTranslationListRequest): Observable<ApiResponse<CommonPageListResult<TextTranslationRecordDTO>>>

    /**
     * The data type is Any, so callers should check only the response status and not the payload.
     */
    @POST("/aiot-core/api/v1/textTranslation/delete")
    fun deleteTextTranslation(@Body request: TextTranslationDeleteRequest): Observable<ApiResponse<Any>>

    /**
     * Takes no body. Unlike the other bulk deletes, which return Boolean, this one reports its
     * result as an Int.
     */
    @POST("/aiot-core/api/v1/textTranslation/delAll")
    fun delAllTextTranslation(): Observable<ApiResponse<Int>>

    /**
     * Returns paged AiNoteModeDTO items, and the detail endpoint below returns the same type for a
     * single note.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/list")
    fun getAiNoteList(
        @Body request: AiNoteListRequest
    ): Observable<ApiResponse<CommonPageListResult<AiNoteModeDTO>>>

    /**
     * Returns one AiNoteModeDTO rather than a page.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/detail")
    fun getAiNoteDetail(
        @Body request: AiNoteDetailRequest
    ): Observable<ApiResponse<AiNoteModeDTO>>

    /**
     * Success is reported as a Boolean in the data field.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/update")
    fun updateAiNote(
        @Body request: AiNoteUpdateRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * Deletes the notes named in AiNoteDeleteRequest and reports the result as a Boolean.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/delete")
    fun deleteAiNote(
        @Body request: AiNoteDeleteRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * Takes no body, so the server picks which notes count as "all".
     */
    @POST("/aiot-core/api/v1/aiNoteMode/deleteAll")
    fun deleteAllAiNote(): Observable<ApiResponse<Boolean>>

    @POST("/aiot-core/api/v1/aiNoteMode/export")
    fun exportAiNote(
        @Body request: AiNoteExportRequest
    ): Observable<ResponseBody>

    /**
     * The data Boolean only confirms the request; the summary itself is not in this response.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/genSumPoint")
    fun genAiNoteSumPoint(
        @Body request: AiNoteGenSumPointRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * The data field carries a String result from the file import.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/recordingByFile")
    fun importAiNoteRecording(
        @Body request: AiNoteImportRequest
    ): Observable<ApiResponse<String>>

    /**
     * AiNoteAsrLogOrderListRequest sends speakerNumber 0 and size 200 unless the caller overrides
     * them.
     */
    @POST("/aiot-core/api/v1/aiNoteAsrLog/orderList")
    fun getAiNoteAsrLogOrderList(
        @Body request: AiNoteAsrLogOrderListRequest
    ): Observable<ApiResponse<AiNoteAsrLogPageDTO>>

    /**
     * Shares the AiNoteAsrLogPageDTO response type with orderList but takes its own request type.
     */
    @POST("/aiot-core/api/v1/aiNoteAsrLog/skipList")
    fun getAiNoteAsrLogSkipList(
        @Body request: AiNoteAsrLogSkipListRequest
    ): Observable<ApiResponse<AiNoteAsrLogPageDTO>>

    /**
     * ASR日志列表
     */
    data class AiNoteAsrLogOrderListRequest(
        val sessionId: String,
        val speakerNumber: Int? = 0,
        val size: Int? = 200
    )


    /**
     * Every field is nullable with a null default, so a field missing from the JSON stays null
     * instead of failing. startTime and endTime are Long values, while createTime and updateTime
     * are Strings.
     */
    data class AiNoteAsrLogDTO(
        val id: Long? = null,
        val createUser: Int? = null,
        val createTime: String? = null,
        val updateUser: Int? = null,
        val updateTime: String? = null,
        val sessionId: String? = null,
        val content: String? = null,
        val speakerId: String? = null,
        val speakerNumber: Int? = null,
        val userId: Int? = null,
        val startTime: Long? = null,
        val endTime: Long? = null
    )

}
