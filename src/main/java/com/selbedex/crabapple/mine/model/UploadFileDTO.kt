package com.selbedex.crabapple.mine.model

// 上传文件信息
data class UploadFileDTO(
    val id: Int? = 0,              // 文件ID
    val fileName: String? = "",    // 原始文件名
    val localPath: String? = "",   // 本地存储路径
    val localFileName: String? = "",// 本地文件名
    val fileType: String? = "",    // 文件类型
    val fileSize: Int? = 0         // 文件大小
)
