/*
 * Watches the text translator's input box. Every edit refreshes the translate button, and a manual
 * edit during an active voice input session sends the typed text back to that session.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;

import ai.session.VoiceInputSession;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputWatcher implements TextWatcher {

    public final AiTranslatorTextFragment fragment;

    public TextInputWatcher(AiTranslatorTextFragment aiTranslatorTextFragment) {
        this.fragment = aiTranslatorTextFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        String text;
        AiTranslatorTextFragment fragment = this.fragment;
        fragment.refreshTranslateButton();
        VoiceInputSession voiceInputSession = fragment.asrHelper;
        if (voiceInputSession == null) {
            Intrinsics.throwUninitializedPropertyAccessException("asrHelper");
            throw null;
        }
        // A null Editable, or a null string from it, counts as empty text.
        if (s == null || (text = s.toString()) == null) {
            text = "";
        }
        // Stops if the session is writing the text itself (notifying), is not active, or the text
        // already equals the joined recognition results; this keeps the session's own updates from
        // feeding back into it.
        if (voiceInputSession.notifying || !voiceInputSession.active || Intrinsics.areEqual(text, voiceInputSession.joinResults())) {
            return;
        }
        // Passes the user's edited text to the session's begin, with false as the second argument.
        voiceInputSession.begin(text, false);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
