/*
 * Handles a retry request from the health dialog's message list: given a Message, it asks the
 * fragment's view model to resend it with code 2 and then scrolls to the bottom.
 */
package com.selbedex.crabapple.ai.fragment;

import com.selbedex.crabapple.ai.model.Message;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HealthRetryMessageAction extends Lambda<Unit> implements Function1<Message, Unit> {
    public final AiHealthDialogFragment fragment;

    public HealthRetryMessageAction(AiHealthDialogFragment aiHealthDialogFragment) {
        super(1);
        this.fragment = aiHealthDialogFragment;
    }

    @Override // functions.Function1
    public Unit invoke(Message obj) {
        Message message = (Message) obj;
        Intrinsics.checkNotNullParameter(message, "message");
        AiHealthDialogFragment aiHealthDialogFragment = this.fragment;
        // Only an exact Boolean.FALSE in messageSendEnd blocks the retry; a null or TRUE value
        // lets it run.
        if (!Intrinsics.areEqual(aiHealthDialogFragment.getViewModel().getMessageSendEnd().getValue(), Boolean.FALSE)) {
            aiHealthDialogFragment.getViewModel().retryLastMessage(message, 2);
            aiHealthDialogFragment.scrollToBottom(false);
        }
        return Unit.INSTANCE;
    }
}
