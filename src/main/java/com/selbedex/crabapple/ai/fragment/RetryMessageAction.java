/*
 * Retries a message in the main AI dialog by passing it to the view model's retryLastMessage with
 * code 1 and then scrolling to the bottom.
 */
package com.selbedex.crabapple.ai.fragment;

import com.selbedex.crabapple.ai.model.Message;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RetryMessageAction extends Lambda<Unit> implements Function1<Message, Unit> {
    public final AiDialogFragment fragment;

    public RetryMessageAction(AiDialogFragment aiDialogFragment) {
        super(1);
        this.fragment = aiDialogFragment;
    }

    @Override // functions.Function1
    public final Unit invoke(Message obj) {
        Message it = (Message) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        AiDialogFragment aiDialogFragment = this.fragment;
        // Unlike the health variant, no messageSendEnd check guards this call, so every invocation
        // triggers a retry.
        aiDialogFragment.getViewModel().retryLastMessage(it, 1);
        aiDialogFragment.scrollToBottom();
        return Unit.INSTANCE;
    }
}
