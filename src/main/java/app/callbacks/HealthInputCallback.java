/*
 * Connects a voice input session to the health dialog's views. The session reports listening
 * state, status, text and errors through these methods, and reads the current message through
 * currentText. Each call goes straight to the fragment's binding or to its loading and toast
 * helpers.
 */
package app.callbacks;

import android.text.Editable;

import ai.session.VoiceInputSession;
import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment;
import com.selbedex.crabapple.base.BaseFragment;

public final class HealthInputCallback implements VoiceInputSession.SpeechCallback {
    public final AiHealthDialogFragment fragment;

    public HealthInputCallback(AiHealthDialogFragment aiHealthDialogFragment) {
        this.fragment = aiHealthDialogFragment;
    }

    @Override // ai.session.VoiceInputSession.SpeechCallback
    public final void setListening(boolean listening) {
        AiHealthDialogFragment.bindingOf(this.fragment).btnVoice.setVoiceInputActive(listening);
    }

    @Override // ai.session.VoiceInputSession.SpeechCallback
    public final String currentText() {
        Editable text = AiHealthDialogFragment.bindingOf(this.fragment).etMessage.getText();
        String content;
        if (text != null) {
            content = text.toString();
        } else {
            content = null;
        }
        // A null Editable becomes "", so the session never receives null from this method.
        return content == null ? "" : content;
    }

    @Override // ai.session.VoiceInputSession.SpeechCallback
    public final void showStatus(String text, boolean show) {
        BaseFragment fragment = this.fragment;
        // When show is true, the loading indicator opens with text; when false, the indicator is
        // hidden and text is ignored.
        if (show) {
            fragment.showLoading(text);
        } else {
            fragment.hideLoading();
        }
    }

    @Override // ai.session.VoiceInputSession.SpeechCallback
    public final void showText(String text) {
        AiHealthDialogFragment fragment = this.fragment;
        AiHealthDialogFragment.bindingOf(fragment).etMessage.setText(text);
        // The cursor is placed after the new text, so further typing continues at its end.
        AiHealthDialogFragment.bindingOf(fragment).etMessage.setSelection(text.length());
    }

    @Override // ai.session.VoiceInputSession.SpeechCallback
    public final void showError(String message) {
        this.fragment.showToast(message);
    }
}
