/*
 * Wraps one platform SpeechRecognizer, created on the first start and reused afterwards, and maps
 * its callbacks onto AsrListener. Each start sets a fresh recognition listener and begins
 * free-form listening. stop only asks the recognizer to stop listening, so results or an error can
 * still arrive afterwards.
 */
package ai.session

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.fragment.app.FragmentActivity

/**
 * Voice input of the AI chat through the platform speech recognizer: start() listens once, and
 * the listener hears when speech starts, the recognized text, an error or the end.
 */
class SpeechRecognizerClient(
    private val activity: FragmentActivity,
    private val listener: AsrListener
) {
    interface AsrListener {
        fun onReady()
        fun onSpeechStart()
        fun onSpeechResult(text: String)
        fun onSpeechError(errorMsg: String)
        fun onSpeechEnd()
    }

    var recognizer: SpeechRecognizer? = null

    fun start() {
        // SpeechRecognizer must be created and driven from the main thread, so start must be
        // called there too.
        val speech = recognizer ?: SpeechRecognizer.createSpeechRecognizer(activity).also { recognizer = it }
        speech.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) = listener.onReady()
            override fun onBeginningOfSpeech() = listener.onSpeechStart()
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() = listener.onSpeechEnd()
            // The error is passed on as its numeric SpeechRecognizer code in text form, not as a
            // readable message.
            override fun onError(error: Int) = listener.onSpeechError(error.toString())
            override fun onResults(results: Bundle?) {
                // Only the top hypothesis is used. Missing results become an empty string, which
                // is still reported.
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()
                listener.onSpeechResult(text)
            }
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        // No language extra is set, so the recognizer listens in its default language.
        speech.startListening(
            android.content.Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        )
    }

    fun stop() {
        recognizer?.stopListening()
    }
}
