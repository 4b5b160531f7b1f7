package com.selbedex.crabapple.api

import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * AI 服务接口及其请求/响应数据类
 */
interface AIApiService {

    // ==================== 通用回调 ====================
    /** 通用无返回成功回调 */
    data class EmptySuccessDTO(val success: Boolean? = null)
    // ==================== AI记录 ====================
    /** 获取AI记录分页 */
    @GET("/api/selbedex/airecord/page")
    fun getAiNotePage(@Query("pageNo") pageNow: Int, @Query("pageSize") pageSize: Int): Observable<ApiResponse<ApiPageRespDTO<AiNoteModeVO>>>

    /**
     * Every field is nullable, so a key missing from the response comes back as null. Note that id
     * is a String here while AiNoteModeDTO carries it as a Long, and state is a Long here but an
     * Int there.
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
     * recordId is a String, the same type as AiNoteModeVO.id. Gson does not run Kotlin's
     * constructor, so these non-null fields can still hold null if the JSON lacks them.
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
     * 聊天消息内容
     */
    data class ChatDTO(
        val content: String?
    )

    /**
     * 聊天场景类型常量
     * 1=APP通用聊天  2=APP健康聊天  3=耳机  4=台灯
     */
    object ChatSceneType {
        // These values are sent to the server as-is. ClearChatLogRequest defaults to the literal
        // 2, not to APP_HEALTH, so renumbering here would silently change what that default
        // clears.
        const val APP_CHAT: Int = 1       // APP通用聊天场景
        const val APP_HEALTH: Int = 2     // APP健康聊天场景
        const val EARPHONE: Int = 3       // 耳机场景
        const val LAMP: Int = 4           // 台灯场景
    }

    /**
     * 清空聊天记录请求参数
     */
    data class ClearChatLogRequest(
        val sceneType: Int = 2  // 场景类型，见 ChatSceneType，默认 APP_HEALTH
    )

}
