/*
 * Reports a command's outcome: success, or an error with its throwable and code.
 */
package com.obdevex.aizo.sdk.callback;

/**
 * 指令监听
 */
public interface AizoCommendListener {
    void error(Throwable it, int errorCode);

    void success();
}
