package com.obdevex.ringsdk.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * UseDoc 文件上传进度Bean
 */
@Parcelize
data class FileUploadStateBean(
        var curFileName: String = "", //当前文件名称
        var curFileTime: Long = 0, //当前文件time
        var curFileProgress: Int = 0, //当前文件上传进度
        var curFileNum: Int = 0, //当前文件序号
        var totalFiles: Int = 0 //所有待传文件个数
) : Parcelable
