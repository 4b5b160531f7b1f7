package com.selbedex.crabapple.ai.fragment;

import com.selbedex.crabapple.ai.model.Message;

import app.cast.Unit;

import functions.Function1;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

public final class HealthRetryMessageAction extends Lambda implements Function1 {
    public final AiHealthDialogFragment fragment;

    public HealthRetryMessageAction(AiHealthDialogFragment aiHealthDialogFragment) {
        super(1);
        this.fragment = aiHealthDialogFragment;
    }

    @Override // functions.Function1
    public Object invoke(Object obj) {
        Message message = (Message) obj;
        Intrinsics.g(message, "message");
        int i = AiHealthDialogFragment.defaultFlag;
        AiHealthDialogFragment aiHealthDialogFragment = this.fragment;
        // Retry is refused only when messageSendEnd is exactly FALSE; a null value or TRUE allows
        // it.
        if (!Intrinsics.b(aiHealthDialogFragment.getViewModel().getMessageSendEnd().d(), Boolean.FALSE)) {
            aiHealthDialogFragment.getViewModel().retryLastMessage(message, 2);
            // Passes false to scrollToBottom, unlike the chat dialog's no-argument call.
            aiHealthDialogFragment.scrollToBottom(false);
        }
        return Unit.INSTANCE;
    }
}
