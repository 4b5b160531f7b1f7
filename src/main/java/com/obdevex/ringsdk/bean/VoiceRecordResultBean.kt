package com.obdevex.ringsdk.bean

/**
 * 录音
 */
data class VoiceRecordResultBean (
    override var code: Int = 0,
    override var message: String = "",
    override var data: FileInfoBean? = null
) : InterfaceCommonCallbackBean<FileInfoBean>
