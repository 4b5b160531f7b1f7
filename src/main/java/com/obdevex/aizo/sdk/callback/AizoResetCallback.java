package com.obdevex.aizo.sdk.callback;

/**
 * The watch was reset to factory settings.
 */
public interface AizoResetCallback {
    void reset();
}
