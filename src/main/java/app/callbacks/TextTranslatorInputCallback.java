/*
 * Connects a voice input session to the text translator screen. Listening state keeps the screen
 * on and toggles the speak button's active look, the session reads and replaces the input field's
 * text, status calls drive the loading indicator, and errors become toasts. Each method fetches
 * the fragment's binding through bindingOf at the moment it runs.
 */
package app.callbacks;

import android.text.Editable;

import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.base.BaseFragment;

import ai.session.VoiceInputSession;

public final class TextTranslatorInputCallback implements VoiceInputSession.SpeechCallback {
    public final AiTranslatorTextFragment fragment;

    public TextTranslatorInputCallback(AiTranslatorTextFragment aiTranslatorTextFragment) {
        fragment = aiTranslatorTextFragment;
    }

    @Override
    public final void setListening(boolean listening) {
        AiTranslatorTextFragment aiTranslatorTextFragment = fragment;
        AiTranslatorTextFragment.bindingOf(aiTranslatorTextFragment).getRoot().setKeepScreenOn(listening);
        AiTranslatorTextFragment.bindingOf(aiTranslatorTextFragment).ivSpeakInput.setVoiceInputActive(listening);
    }

    @Override
    public final String currentText() {
        Editable text = AiTranslatorTextFragment.bindingOf(fragment).etInputText.getText();
        String s;
        if (text != null) {
            s = text.toString();
        } else {
            s = null;
        }
        // A null Editable or a null from toString becomes an empty string, so callers never
        // receive null.
        return s == null ? "" : s;
    }

    @Override
    public final void showStatus(String text, boolean show) {
        BaseFragment baseFragment = fragment;
        // With show false the indicator is hidden and text is ignored.
        if (show) {
            baseFragment.showLoading(text);
        } else {
            baseFragment.hideLoading();
        }
    }

    @Override
    public final void showText(String text) {
        AiTranslatorTextFragment aiTranslatorTextFragment = fragment;
        AiTranslatorTextFragment.bindingOf(aiTranslatorTextFragment).etInputText.setText(text);
        // The caret goes after the last character so typing continues at the end. text must not be
        // null here.
        AiTranslatorTextFragment.bindingOf(aiTranslatorTextFragment).etInputText.setSelection(text.length());
    }

    @Override
    public final void showError(String message) {
        fragment.showToast(message);
    }
}
