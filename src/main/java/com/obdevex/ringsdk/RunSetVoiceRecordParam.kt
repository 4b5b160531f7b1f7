/*
 * Passes the volume, bitrate and light brightness straight to DeviceManager and reports success or
 * failure through the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.bean.devicesetting.VoiceRecordSettingResult
import com.obdevex.ringsdk.callback.VoiceRecordSettingCallback

/**
 * 设置录音的音量、码率和灯光亮度
 */
internal suspend fun runSetVoiceRecordParam(
    volume: Int,
    bitrate: Int,
    lightBrightness: Int,
    callback: VoiceRecordSettingCallback
) {

    // Only a return value of exactly 1 counts as success; any other value, such as 0 or 3, takes
    // the failure branch with code 2.
    if (DeviceManager.setVoiceRecordParameters(volume, bitrate, lightBrightness) == 1) {
        val result =
            VoiceRecordSettingResult()
                .apply {
                    code = 1
                    message = "Success"
                    // Neither branch fills data, so callers can only read code and message.
                    data = null
                }
        callback.onResult(result)
    } else {
        val result = VoiceRecordSettingResult().apply {
            code = 2
            message = "Failed"
            data = null
        }
        callback.onResult(result)
    }
}
