package com.selbedex.crabapple.api

// Nested data types of AIApiService: the text translation record, the text translation
// request, the translation language dictionary entry and the language dictionary query request.
interface AIApiService {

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

}
