package com.obdevex.ringsdk.callback;

public interface DeviceOtaResultCallback {
    /**
     * Failure is reported only as an int code, with no exception object.
     */
    void onFail(int code);

    /**
     * Callback transmission progress
     *
     * @param percentage current progress
     */
    void onProgress(int percentage);

    /**
     * Callback on success
     */
    void onSuccess();

}
