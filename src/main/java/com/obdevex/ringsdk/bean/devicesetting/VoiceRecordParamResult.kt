package com.obdevex.ringsdk.bean.devicesetting

import com.obdevex.ringsdk.bean.InterfaceCommonCallbackBean

data class VoiceRecordParamResult(
    override var code: Int = 0,
    override var message: String = "",
    override var data: VoiceRecordParam? = null,
) : InterfaceCommonCallbackBean<VoiceRecordParam>
