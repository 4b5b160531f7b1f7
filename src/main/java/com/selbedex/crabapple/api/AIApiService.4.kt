package com.selbedex.crabapple.api

/**
 * Holds only nested data classes for face-to-face mode records and declares no methods. Deletion
 * has two request shapes, one by numeric ids and one by session ids. Most fields default to null
 * so callers can omit them, but a save requires createTime and sessionId.
 */
interface AIApiService {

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

}
