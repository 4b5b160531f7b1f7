package com.selbedex.crabapple.api

/**
 * Only sessionId is required in the update request. Every other field defaults to null, so a
 * request can be built with just the fields being set. Every field of the segment DTO is nullable
 * with a null default, so it can be created without arguments. Code reading either class must
 * handle null in any field it reads.
 */
interface AIApiService {
    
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
    
}
