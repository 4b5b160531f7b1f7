package com.obdevex.ringsdk.bean

/**
 * UseDoc 文件信息
 */
data class FileInfoBean(
        var fileName: String = "",
        var filePath: String = "",
        var fileType: Int = 0,
        var fileTime: Long = 0,
        var fileSize: Long = 0
)
