/*
 * Declares the Retrofit contract for the app's AI backend: chat and text-to-speech, chat history,
 * health summaries, several translation features (face-to-face, recorded translate mode, live
 * segments, chat logs, plain text and a language dictionary), AI notes with their ASR logs, and AI
 * session summaries. The request and response types are nested in the same interface. Retrofit
 * generates the implementation. Most calls return an RxJava Observable wrapping ApiResponse, so
 * nothing is sent until something subscribes. The aiSummary calls are suspend functions that
 * return BaseResponse directly, and the note export returns a raw ResponseBody. Three calls send
 * form fields; the rest send the request object as a JSON body through the configured converter.
 */
package com.selbedex.crabapple.api

import com.google.gson.annotations.SerializedName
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
 * The interface holds no state. Its nested data classes are static nested types, referenced from
 * outside as AIApiService.Name. Every path starts with a slash, so Retrofit keeps only the host of
 * the base URL and drops any path segment the base URL carries.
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
     * Fetches one recorded translation session by its session id. The result is
     * TranslateModeDetailDTO, not the TranslateModeDTO used in the list call, so fields such as
     * toDuration and processStatus are present only here.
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
     * Pages through the language dictionary filtered by the required type. Each TransLangDictDTO
     * carries the langCode that other translation requests pass as a language identifier.
     */
    @POST("/aiot-core/api/v1/transLangDict/query")
    fun queryTransLangDict(
        @Body request: TransLangDictQueryRequest
    ): Observable<ApiResponse<CommonPageListResult<TransLangDictDTO>>>

    /**
     * Sends the source text with both language identifiers as a JSON body. A failed HTTP status
     * reaches subscribers as an onError, not as an ApiResponse.
     */
    @POST("/aiot-core/api/v1/textTranslation/translate")
    fun translateText(@Body request: TextTranslationRequest): Observable<ApiResponse<TextTranslationDataDTO>>

    /**
     * Pages through the stored text-translation history. Both paging fields may be null; whether
     * null fields are written into the JSON body depends on how the converter is configured.
     */
    @POST("/aiot-core/api/v1/textTranslation/translateList")
    fun getTextTranslationList(@Body request: TextTranslationListRequest): Observable<ApiResponse<CommonPageListResult<TextTranslationRecordDTO>>>

    /**
     * Deletes one text-translation record by its id. The payload is typed Any, so callers can only
     * act on the ApiResponse envelope.
     */
    @POST("/aiot-core/api/v1/textTranslation/delete")
    fun deleteTextTranslation(@Body request: TextTranslationDeleteRequest): Observable<ApiResponse<Any>>

    /**
     * Clears all text-translation records and takes no parameters. Unlike the other delete-all
     * calls, which carry a Boolean, the payload here is typed Int.
     */
    @POST("/aiot-core/api/v1/textTranslation/delAll")
    fun delAllTextTranslation(): Observable<ApiResponse<Int>>

    /**
     * Pages through AI notes; setting sessionId narrows the query to a single session.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/list")
    fun getAiNoteList(
        @Body request: AiNoteListRequest
    ): Observable<ApiResponse<CommonPageListResult<AiNoteModeDTO>>>

    /**
     * Loads one note by session id, with size defaulting to 200 in the request. The result is the
     * same AiNoteModeDTO used by the list call.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/detail")
    fun getAiNoteDetail(
        @Body request: AiNoteDetailRequest
    ): Observable<ApiResponse<AiNoteModeDTO>>

    /**
     * Updates a note's title and points, addressed by session id. Only sessionId is required, so
     * either field can be left null to send just the other one.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/update")
    fun updateAiNote(
        @Body request: AiNoteUpdateRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * Deletes several notes in one request, addressed by a list of session ids rather than numeric
     * ids.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/delete")
    fun deleteAiNote(
        @Body request: AiNoteDeleteRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * Removes every note and takes no parameters, so there is no per-session scoping at this call
     * site.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/deleteAll")
    fun deleteAllAiNote(): Observable<ApiResponse<Boolean>>

    /**
     * Returns the raw response body instead of an ApiResponse envelope, so the caller must read
     * the bytes and close the body. Without a Streaming annotation, Retrofit buffers the whole
     * export in memory before emitting it.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/export")
    fun exportAiNote(
        @Body request: AiNoteExportRequest
    ): Observable<ResponseBody>

    /**
     * Asks the server to generate summary points for a session, with size defaulting to 200. Only
     * a Boolean comes back; the generated text is read later through the note detail or list
     * calls.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/genSumPoint")
    fun genAiNoteSumPoint(
        @Body request: AiNoteGenSumPointRequest
    ): Observable<ApiResponse<Boolean>>

    /**
     * Imports a recording by file name, with the language defaulting to "zh-CN" in the request.
     * The payload is typed as a plain String inside ApiResponse.
     */
    @POST("/aiot-core/api/v1/aiNoteMode/recordingByFile")
    fun importAiNoteRecording(
        @Body request: AiNoteImportRequest
    ): Observable<ApiResponse<String>>

    /**
     * Fetches ASR lines for a session in order. The request has speakerNumber defaulting to 0 and
     * size defaulting to 200, with no pageNo field. The response's total and list are both
     * nullable, so callers must handle a missing list.
     */
    @POST("/aiot-core/api/v1/aiNoteAsrLog/orderList")
    fun getAiNoteAsrLogOrderList(
        @Body request: AiNoteAsrLogOrderListRequest
    ): Observable<ApiResponse<AiNoteAsrLogPageDTO>>

    /**
     * Fetches ASR lines starting from a timestamp instead of a sequence position, using the same
     * page DTO as the ordered list.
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
     * One recognised speech line. startTime and endTime are Long values, while createTime and
     * updateTime are Strings. The speaker is carried both as the String speakerId and as the Int
     * speakerNumber.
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



    // 导入笔记
    data class AiNoteImportRequest(
        val fileName: String,
        val language: String = "zh-CN"
    )

    // 导入结果（返回 sessionId）
    data class AiNoteImportResultDTO(
        val id: Long? = null,
        val sessionId: String? = null,
        val fileName: String? = null
    )

    // 笔记列表（分页用）
    data class AiNoteListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val sessionId: String? = null
    )

    // 笔记分页 DTO
    data class AiNoteAsrLogPageDTO(
        val total: Int? = null,
        val list: List<AiNoteAsrLogDTO>? = null
    )

    /** 按时间戳跳转拉取 ASR 记录 */

    data class AiNoteAsrLogSkipListRequest(
        val sessionId: String,
        val timestamp: Long,
        val size: Int? = 200
    )

    // 生成 AI 摘要要点
    data class AiNoteGenSumPointRequest(
        val sessionId: String,
        val size: Int? = 200
    )

    /** 批量删除 session */

    data class AiNoteDeleteRequest(
        val sessionIds: List<String>
    )

    /** 详情（按 session + 分页参数） */

    data class AiNoteDetailRequest(
        val sessionId: String,
        val size: Int? = 200
    )

    /** 导出 */

    data class AiNoteExportRequest(
        val sessionId: String
    )


    /*
     * AI 服务接口及其请求/响应数据类
     */

    // ==================== 通用回调 ====================
    /** 通用无返回成功回调 */
    data class EmptySuccessDTO(val success: Boolean? = null)
    // ==================== AI记录 ====================
    /** 获取AI记录分页 */
    @GET("/api/selbedex/airecord/page")
    fun getAiNotePage(@Query("pageNo") pageNow: Int, @Query("pageSize") pageSize: Int): Observable<ApiResponse<CommonPageListResult<AiNoteModeVO>>>

    /**
     * Used by getAiNotePage, which sits under /api/selbedex rather than /aiot-core. Its pageNo
     * query is bound to a parameter named pageNow. The explicit SerializedName values match the
     * property names, so renaming a property keeps the JSON key. Compared with AiNoteModeDTO, id
     * is a String here and state is a Long.
     */
    data class AiNoteModeVO(
        @SerializedName("fileName") val fileName: String?, // 文件名称
        @SerializedName("createTime") val createTime: String?, // 创建时间
        @SerializedName("createUser") val createUser: Int?, // 创建人id
        @SerializedName("deviceId") val deviceId: Long?, // 设备ID
        @SerializedName("title") val title: String?, // 标题
        @SerializedName("id") val id: String?, // 主键ID
        @SerializedName("uploadDate") val uploadDate: String?, // 上传日期
        @SerializedName("content") val content: String?, // 内容
        @SerializedName("state") val state: Long?, // 状态
        @SerializedName("duration") val duration: Int?, // 时长
        @SerializedName("summary") val summary: String?, // 摘要
        @SerializedName("point") val point: String?, // 要点
    )

    /** AI笔记详情数据传输对象 */
    data class AiNoteModeDTO(
        val id: Long? = null,         // ID
        val createUser: Int? = null,  // 创建人id
        val createTime: String? = null, // 创建时间
        val updateUser: Int? = null,  // 修改人id
        val updateTime: String? = null, // 修改时间
        val duration: Int? = null,    // 时长
        val sessionId: String? = null, // 会话ID
        val userId: Int? = null,      // 用户ID
        val fileName: String? = null, // 文件名
        val content: String? = null,  // 内容
        val summary: String? = null,  // 摘要
        val title: String? = null,    // 标题
        val point: String? = null,    // 要点
        val isDel: Int? = null,       // 是否删除
        val state: Int? = null,       // 状态
        val processStatus: Int? = null, // 处理状态
        val type: Int? = null
    )

    /**
     * Both properties are non-null Kotlin types with no defaults. Gson fills fields by reflection,
     * so a response missing either key can still leave null in a property declared non-null.
     */
    data class AiNoteChatDTO(
        @SerializedName("recordId")
        val recordId: String,
        @SerializedName("content")
        val content: String
    )

    /** AI笔记更新请求参数对象 */
    data class AiNoteUpdateRequest(
        val sessionId: String, // 会话ID（必传）
        val title: String? = null, // 笔记标题
        val point: String? = null // 笔记要点
    )

    /** AI笔记要点数据传输对象 */
    data class AiNotePointDTO(
        val number: Int,   // 要点序号
        val content: String // 要点内容
    )

    // ==================== 聊天相关 ====================

    /**
     * 聊天场景类型常量
     * 1=APP通用聊天  2=APP健康聊天  3=耳机  4=台灯
     */
    object ChatSceneType {
        // Value 1 for sceneType, which chat, getChatMessages and clearChatLog all carry.
        const val APP_CHAT: Int = 1       // APP通用聊天场景
        // Value 2, the same value ClearChatLogRequest uses as its default sceneType.
        const val APP_HEALTH: Int = 2     // APP健康聊天场景
        // Value 3 for sceneType.
        const val EARPHONE: Int = 3       // 耳机场景
        // Value 4 for sceneType.
        const val LAMP: Int = 4           // 台灯场景
    }

    /**
     * 清空聊天记录请求参数
     */
    data class ClearChatLogRequest(
        val sceneType: Int = 2  // 场景类型，见 ChatSceneType，默认 APP_HEALTH
    )



    /**
     * 面对面模式
     */
    data class FaceToFaceTranslateModeSaveRequest(
        val createTime: String,
        val sessionId: String,
        val userId: Int? = null,
        val title: String? = null,
        val language: String? = null
    )

    /**
     * 面对面模式
     */
    data class FaceToFaceTranslateModeDTO(
        val id: Long? = null,
        val createUser: Int? = null,
        val createTime: String? = null,
        val updateUser: Int? = null,
        val updateTime: String? = null,
        val imei: String? = null,
        val duration: Int? = null,
        val sessionId: String? = null,
        val userId: Int? = null,
        val title: String? = null,
        val language: String? = null,
        val isDel: Int? = null
    )

    /**
     * 面对面模式
     */
    data class FaceToFaceTranslateModeDeleteRequest(
        val ids: List<Long>
    )

    /**
     * 面对面模式
     */
    data class FaceToFaceTranslateModeDelRequest(
        val sessionIds: List<String>
    )

    /**
     * 面对面模式
     */
    data class FaceToFaceTranslateModeListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val sessionId: String? = null
    )

    /**
     * 面对面模式
     */
    data class FaceToFaceTranslateModeDetailRequest(
        val sessionId: String
    )

    /**
     * 面对面模式
     */
    data class FaceToFaceTranslateModeUpdateRequest(
        val sessionId: String,
        val isDel: Int? = null,
        val title: String? = null,
        val duration: Int? = null
    )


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
     * Paging request for face-to-face segments. Both sessionId and imei are optional filters, so
     * leaving both null asks for segments without either filter.
     */
    data class FaceToFaceTranslateSegmentListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val sessionId: String? = null,
        val imei: String? = null
    )

    /**
     * Carries only a session id plus the two texts, so the body identifies the session, not a
     * single segment. Either text may be left null.
     */
    data class FaceToFaceTranslateSegmentUpdateRequest(
        val sessionId: String,
        val sourceText: String? = null,
        val translatedText: String? = null
    )

    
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
     * Result of translateText. It includes an audioUrl and the two language identifiers echoed
     * back with the texts.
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

    /**
     * Only paging fields; the request body has no filter by language or time.
     */
    data class TextTranslationListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null
    )

    /**
     * Requires a non-null id, so the caller must have the record's id from the list response.
     */
    data class TextTranslationDeleteRequest(
        val id: Long
    )


    /** 文本翻译请求 */
    data class TextTranslationRequest(
        val text: String,              // 原文
        val fromLanguage: String,      // 源语言标识
        val toLanguage: String         // 目标语言标识
    )

    /** 文本翻译记录 DTO */
    data class TextTranslationRecordDTO(
        val id: Long? = null,                    // ID
        val createUser: Int? = null,             // 创建者
        val createTime: String? = null,          // 创建时间
        val updateUser: Int? = null,             // 更新者
        val updateTime: String? = null,          // 更新时间
        val userId: Int? = null,                 // 用户ID
        val text: String? = null,                // 翻译文字内容
        val definition: String? = null,          // 翻译释义
        val audioUrl: String? = null,            // 语音URL
        val fromLanguage: String? = null,        // 源语言
        val toLanguage: String? = null,          // 目标语言
    )

    /** 语言 DTO */
    data class TransLangDictDTO(
        val id: Long? = null,                    // 记录id
        val createUser: Int? = null,             // 创建人
        val createTime: String? = null,          // 创建时间
        val updateUser: Int? = null,             // 更新人
        val updateTime: String? = null,          // 更新时间
        val initial: String? = null,             // 首字母
        val langCn: String? = null,              // 中文语言
        val langCode: String? = null,            // 语言CODE
        val supportDetect: Int? = null,          // 是否支持检测
        val sort: Int? = null,                   // 排序
        val isShow: Int? = null,                 // 展示状态
        val type: Int? = null,                   // 类别
    )

    /** 语言 查询 */
    data class TransLangDictQueryRequest(
        val pageNo: Int? = null,               // 当前页码
        val pageSize: Int? = null,             // 页码条数
        val type: Int,                         // 类别
    )



    /**
     * Shared request for initSession and getAISummaryRecords. count defaults to 5 and modeType to
     * 0, so callers that pass only sessionId send those defaults.
     */
    data class AISummaryInitReqVO(
        val sessionId: String,
        val count: Int = 5,
        val modeType: Int = 0,
    )

    /**
     * One summary session record. Every property is non-null with no defaults, so a response
     * missing a field can leave null in a property the compiler treats as non-null. The status
     * values are listed in the comment on that field.
     */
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

    /**
     * Returned by initSession. It gives the server-side id, sessionId and createTime for a newly
     * started summary session.
     */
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
     * The token travels inside the JSON body rather than in a header. duration is a Long here,
     * while AiSummaryContentDTO reads it back as an Int.
     */
    data class SaveSummaryContentDTO(
        val token: String,
        val summaryText: String,
        val sessionId: String,
        val duration: Long
    )

    /**
     * As a suspend function it returns BaseResponse directly. A non-2xx HTTP status throws an
     * exception at the call site instead of reaching an error callback, so callers need try/catch.
     */
    @POST("/aigpt/api/aiSummary/getAISummaryRecords")
    suspend fun getAISummaryRecords(
        @Body initReqVO: AISummaryInitReqVO
    ): BaseResponse<CommonPageListResult<AISummaryRecordsResRecord>>


    /**
     * Starts a summary session and returns its server-assigned ids. It uses the same request type
     * as the records query, so the count and modeType defaults are sent here as well.
     */
    @POST("/aigpt/api/aiSummary/init")
    suspend fun initSession(
        @Body initReqVO: AISummaryInitReqVO
    ): BaseResponse<AISummaryInitResVO>

    /**
     * Every field is nullable, including sessionId, so the filters sent depend entirely on what
     * the caller sets. The times are passed as Strings.
     */
    data class GetSummaryContentReqPageVO(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val sessionId: String? = null,
        val startTime: String? = null,
        val endTime: String? = null
    )

    /**
     * Pages through saved summary text. Like the other aiSummary calls it is a suspend function,
     * so it must run inside a coroutine.
     */
    @POST("/aigpt/api/aiSummary/getSummaryContent")
    suspend fun getSummaryContent(
        @Body reqVO: GetSummaryContentReqPageVO
    ): BaseResponse<CommonPageListResult<AiSummaryContentDTO>>

    /**
     * One saved summary. Its id is an Int, while most other records in this contract use Long ids.
     */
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

    /**
     * One translation chat message. msgType is an Int whose values are not defined among the
     * constants here.
     */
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
     * Deletes chat log entries by numeric id, taking a list so several entries go in one request.
     */
    data class TranslateChatLogDeleteRequest(
        val ids: List<Long>
    )

    /**
     * startTime and endTime are required non-null Strings, while paging, sessionId and imei are
     * optional. A caller must always supply a time window.
     */
    data class TranslateChatLogListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val sessionId: String? = null,
        val startTime: String,
        val endTime: String,
        val imei: String? = null
    )

    /**
     * List item for recorded translation sessions. It includes summaryContent and the recording
     * file names on both sides, but not processStatus, which only TranslateModeDetailDTO carries.
     */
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


    /*
     * AI后端接口服务
     */

    data class TranslateModeDeleteRequest(
        val ids: List<Long>
    )

    /**
     * Detail view of a translate session. toDuration is tracked separately from duration, and
     * processStatus is present here but absent from the list item.
     */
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

    /**
     * The session id is the only way to address a translate session in the detail call.
     */
    data class TranslateModeDetailRequest(
        val sessionId: String
    )

    /**
     * The summary request names its key dialogueId, not sessionId, so the JSON key sent is
     * "dialogueId".
     */
    data class TranslateModeGenerateSummaryRequest(
        val dialogueId: String
    )

    /**
     * Paging request for translate sessions, with optional imei and sessionId filters.
     */
    data class TranslateModeListRequest(
        val pageNo: Int? = null,
        val pageSize: Int? = null,
        val imei: String? = null,
        val sessionId: String? = null
    )

    /**
     * Save shape for a translate session. sessionId is the only required field, and the rest
     * default to null.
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


    
    /**
     * 翻译模式-按会话id更新请求
     */
    data class TranslateModeUpdateBySessionIdRequest(
        val sessionId: String,                         // 会话 id
        val userId: Int? = null,                       // 录音翻译用户id
        val duration: Int? = null,                     // 录音时长
        val title: String? = null,                     // 对话主题
        val fromFileName: String? = null,              // 用户录音文件名字
        val summaryContent: String? = null,            // 总结
        val toFileName: String? = null,                // ai生成音频名字
        val isDel: Int? = null                         // 是否删除
    )
    
    /**
     * 翻译模式-会话内问答片段实体
     */
    data class TranslateSegmentDTO(
        val id: Long? = null,                         // ID
        val createUser: Int? = null,                  // 创建用户
        val createTime: String? = null,               // 创建时间
        val updateUser: Int? = null,                  // 更新用户
        val updateTime: String? = null,               // 更新时间
        val sessionId: String? = null,                // 会话 id
        val userId: Int? = null,                      // 用户 id
        val segmentId: String? = null,                // 片段 id
        val sourceText: String? = null,               // 原语言文本
        val translatedText: String? = null,           // 翻译文本
        val sourceAudioStartSeq: Int? = null,         // 源音频片段开始序列号
        val sourceAudioEndSeq: Int? = null,           // 源音频片段结束序列号
        val translatedAudioStartSeq: Int? = null,     // 目标音频片段开始序列号
        val translatedAudioEndSeq: Int? = null,       // 目标音频片段结束序列号
        val sourceTextStartTime: Long? = null,        // 源文本开始时间
        val sourceTextEndTime: Long? = null,          // 源文本结束时间
        val translatedTextStartTime: Long? = null,    // 翻译文本开始时间
        val translatedTextEndTime: Long? = null,      // 翻译文本结束时间
        val imei: String? = null                      // 设备 imei
    )


    /*
     * AI 实时音译 API 服务接口
     */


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
