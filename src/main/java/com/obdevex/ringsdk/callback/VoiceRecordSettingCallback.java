/*
 * Callback through which a listener receives one VoiceRecordSettingResult object.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.devicesetting.VoiceRecordSettingResult;

public interface VoiceRecordSettingCallback {
    void onResult(VoiceRecordSettingResult voiceRecordSettingResult);
}
