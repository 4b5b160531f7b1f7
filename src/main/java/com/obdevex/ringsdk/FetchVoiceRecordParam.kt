/*
 * Reads voice record parameters from DeviceManager and reports them to the callback wrapped in a
 * VoiceRecordSettingResult.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.bean.devicesetting.VoiceRecordSettingResult
import com.obdevex.ringsdk.callback.VoiceRecordParamCallback

suspend fun fetchVoiceRecordParam(callback: VoiceRecordParamCallback) {
    val data = DeviceManager.getVoiceRecordParameters()
    val raw: Any? = data
    // A null value or an empty list counts as failure, with code 2 and null data; anything else is
    // success with code 1.
    if (raw == null || (raw is List<*> && raw.isEmpty())) {
        callback.onResult(VoiceRecordSettingResult().apply { code = 2; message = "Failed"; this.data = null })
    } else {
        callback.onResult(VoiceRecordSettingResult().apply { code = 1; message = "Success"; this.data = data })
    }
}
