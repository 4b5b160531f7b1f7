package com.obdevex.aizo.sdk.callback;

/**
 * The watch asks the phone to start or stop ringing.
 */
public interface AizoFindPhoneCallback {
    void startFind();

    void stopFind();
}
