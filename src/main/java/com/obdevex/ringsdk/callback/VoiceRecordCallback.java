package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.FileUploadStateBean;
import com.obdevex.ringsdk.bean.OpusFileBean;
import com.obdevex.ringsdk.bean.VoiceRecordResultBean;

/**
 * Has four callbacks, so it needs a class. Start and finish both carry a VoiceRecordResultBean.
 */
public interface VoiceRecordCallback {

    /**
     *  start callback
     */
    void onStart(VoiceRecordResultBean voiceRecordResult);

    /**
     * recording end callback
     */
    void onFinish(VoiceRecordResultBean voiceRecordResult);

    /**
     * Generated opus file callback
     */
    void onReceive(OpusFileBean opusFile);


    /**
     * File upload progress callback
     */
    void onProgress(FileUploadStateBean fileUploadState);

}
