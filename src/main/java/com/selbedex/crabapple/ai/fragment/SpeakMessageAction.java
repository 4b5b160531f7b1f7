/*
 * Starts text-to-speech for a message in the main AI dialog. It picks the text from the stored
 * copy of the message, found by id in the view model's message list. It then marks that message's
 * voice as loading in the adapter. Finally it hands the text to the view model together with a
 * TtsPlaybackCallback, which later clears the flag and plays the audio.
 */
package com.selbedex.crabapple.ai.fragment;

import com.selbedex.crabapple.ai.model.Message;

import app.ai.ui.MessageAdapter;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class SpeakMessageAction extends Lambda<Unit> implements Function1<Message, Unit> {
    public final AiDialogFragment fragment;

    public SpeakMessageAction(AiDialogFragment aiDialogFragment) {
        super(1);
        this.fragment = aiDialogFragment;
    }

    @Override // functions.Function1
    public Unit invoke(Message obj) {
        Message matched;
        Message message = (Message) obj;
        Intrinsics.checkNotNullParameter(message, "message");
        AiDialogFragment aiDialogFragment = this.fragment;
        // If this list is null, the content of the passed message is used directly.
        List list = (List) aiDialogFragment.getViewModel().getMessages().getValue();
        String content;
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    matched = null;
                    break;
                }
                Object next = it.next();
                // The first element whose id equals the passed id wins, and later duplicates are
                // ignored; if none matches, the passed message's content is used.
                if (Intrinsics.areEqual(((Message) next).getId(), message.getId())) {
                    matched = (Message) next;
                    break;
                }
            }
            // Prefer the stored message's content, falling back to the passed one
            if (matched != null) {
                content = matched.getContent();
                if (content == null) {
                    content = message.getContent();
                }
            } else {
                content = message.getContent();
            }
        } else {
            content = message.getContent();
        }
        MessageAdapter messageAdapter = aiDialogFragment.messageAdapter;
        if (messageAdapter != null) {
            // The loading flag is set before the request is made, and TtsPlaybackCallback resets
            // it to false when the result arrives.
            messageAdapter.setVoiceLoading(message.getId(), true);
            aiDialogFragment.getViewModel().textToSpeech(content, new TtsPlaybackCallback(aiDialogFragment, message));
            return Unit.INSTANCE;
        }
        // This line is reached only when messageAdapter is null, and it throws
        // UninitializedPropertyAccessException naming that property.
        Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
        throw null;
    }
}
