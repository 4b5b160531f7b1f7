package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.devicesetting.VoiceRecordSettingResult;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface VoiceRecordParamCallback {

    /**
     * get voice record mode, duration value
     */
    void onResult(VoiceRecordSettingResult voiceRecordSettingResult);
}
