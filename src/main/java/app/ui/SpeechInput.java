/*
 * Binds a Listener to a SpeechRecognizer created for the given activity when the device reports
 * recognition as available, with a RecognitionCallback relaying the recognizer's events to that
 * listener.
 */
package app.ui;

import android.speech.SpeechRecognizer;

import androidx.fragment.app.FragmentActivity;

public final class SpeechInput {
    public final Listener listener;
    /**
     * Stays null when recognition is unavailable or when creation returns null or throws; callers
     * must check it before use.
     */
    public SpeechRecognizer recognizer;

    public interface Listener {
        void onError(String error);
        void onFinished();
        void onReady();
        void onResult(String text);
        void onVolumeChanged();
    }

    public SpeechInput(FragmentActivity activity, Listener listener) {
        this.listener = listener;
        try {
            if (SpeechRecognizer.isRecognitionAvailable(activity)) {
                SpeechRecognizer createSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
                this.recognizer = createSpeechRecognizer;
                if (createSpeechRecognizer != null) {
                    createSpeechRecognizer.setRecognitionListener(new RecognitionCallback(this));
                }
            }
        } catch (Exception e) {
            // An Exception during setup is printed and swallowed, so construction does not fail
            // and only the recognizer field shows the outcome.
            e.getMessage();
            e.printStackTrace();
        }
    }
}
