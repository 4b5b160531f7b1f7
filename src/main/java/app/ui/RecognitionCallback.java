/*
 * Forwards Android SpeechRecognizer callbacks to the owning SpeechInput's Listener. Readiness,
 * volume changes, errors and the top final result are passed on. onFinished is sent on end of
 * speech, after an error and after results, so a listener can receive it more than once in one
 * recognition session.
 */
package app.ui;

import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;
import java.util.Objects;

public final class RecognitionCallback implements RecognitionListener {
    public final SpeechInput owner;

    public RecognitionCallback(SpeechInput speechInput) {
        this.owner = speechInput;
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
        this.owner.listener.onFinished();
    }

    @Override
    public final void onError(int error) {
        String message;
        // Codes 1 to 9 each map to a fixed message; any other code is passed on as its number in
        // text.
        switch (error) {
            case 1:
                message = "";
                break;
            case 2:
                message = "";
                break;
            case 3:
                message = "";
                break;
            case 4:
                message = "";
                break;
            case 5:
                message = "";
                break;
            case 6:
                message = "";
                break;
            case 7:
                message = "";
                break;
            case 8:
                message = "";
                break;
            case 9:
                message = "";
                break;
            default:
                message = "" + error;
                break;
        }
        SpeechInput speechInput = this.owner;
        SpeechInput.Listener listener = speechInput.listener;
        // The message is delivered before onFinished, so the listener learns the cause before the
        // end signal.
        listener.onError(message);
        speechInput.listener.onFinished();
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        Objects.toString(params);
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        Objects.toString(partialResults);
        if (partialResults != null) {
            ArrayList<String> stringArrayList = partialResults.getStringArrayList("results_recognition");
            if (stringArrayList == null || stringArrayList.isEmpty()) {
                return;
            }
            String partialText = stringArrayList.get(0);
            Objects.toString(partialText);
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        Objects.toString(params);
        this.owner.listener.onReady();
    }

    @Override
    public final void onResults(Bundle results) {
        Objects.toString(results);
        SpeechInput speechInput = this.owner;
        // Only the first entry of the results list, the highest-ranked hypothesis, is passed on;
        // onFinished still follows when the bundle or the list is null or empty.
        if (results != null) {
            ArrayList<String> stringArrayList = results.getStringArrayList("results_recognition");
            if (stringArrayList != null && !stringArrayList.isEmpty()) {
                SpeechInput.Listener listener = speechInput.listener;
                String resultText = stringArrayList.get(0);
                listener.onResult(resultText);
            }
        }
        speechInput.listener.onFinished();
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
        // The dB level itself is not passed on; the listener only learns that it changed.
        this.owner.listener.onVolumeChanged();
    }
}
