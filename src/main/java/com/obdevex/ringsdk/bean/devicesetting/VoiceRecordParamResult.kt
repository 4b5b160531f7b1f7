/*
 * Carries a status code, a message and optional recording parameters.
 */
package com.obdevex.ringsdk.bean.devicesetting


data class VoiceRecordParamResult(
    var code: Int = 0,
    var message: String = "",
    var data: VoiceRecordParam? = null,
)
