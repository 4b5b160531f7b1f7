/*
 * Implements onStart, onProgress, onSuccess and onError with empty bodies, so a caller passing it
 * ignores every dialog start, progress, result and error event.
 */
package com.selbedex.crabapple.ai.viewmodel;

import app.ai.AiDialogActions;

/**
 * 不处理任何事件的流式回调。
 */
public final class SessionListener implements AiDialogActions.DialogCallback {
    @Override
    public final void onStart(String messageId) {
    }

    @Override
    public final void onProgress(String messageId, String accumulatedContent, boolean isDone) {
    }

    @Override
    public final void onSuccess(Object data) {
    }

    @Override
    public final void onError(int code, String message) {
    }
}
