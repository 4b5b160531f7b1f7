package com.selbedex.crabapple.api

/**
 * Request and result shapes for the AI note calls. When left out in Kotlin, size defaults to 200
 * and language to zh-CN. Every result and paging field may be null, so callers must handle missing
 * values.
 */
interface AIApiService {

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

}
