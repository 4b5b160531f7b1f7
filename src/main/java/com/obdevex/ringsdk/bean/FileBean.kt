package com.obdevex.ringsdk.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * UseDoc 文件
 */
@Parcelize
data class FileBean(
        var fileName: String = "",
        var fileType: String = "",
        var fileTime: Long = 0,
        var fileBytes: ByteArray = ByteArray(0)
) : Parcelable
