package com.obdevex.ringsdk.bean

/**
 * 录音
 */
data class VoiceRecordResultBean (
    var code: Int = 0,
    var message: String = "",
    var data: FileInfoBean? = null
)
