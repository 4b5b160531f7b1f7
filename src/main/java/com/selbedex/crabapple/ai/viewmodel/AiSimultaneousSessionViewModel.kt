/*
 * Keeps the simultaneous screen's state in LiveData and plain fields. onManagerStateChanged maps
 * the recorder's states onto SessionUiState, and the screen pushes in the latest texts and the
 * timer text. saveSession packs those values with the session id into a SimultaneousHistoryDetail
 * for the repository. The session id and elapsed time are not LiveData, so they are only read
 * through their getters, and saveSession does nothing until setSessionId has stored a non-blank
 * id.
 */
package com.selbedex.crabapple.ai.viewmodel

import ai.session.SpeechSession.RecorderState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ai.AiTranslatorActions
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.LanguageMapper
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail

/**
 * State of the simultaneous interpretation screen: languages, the voice broadcast switch, the
 * session id and elapsed time that a resume carries forward, and the texts shown so far.
 */
class AiSimultaneousSessionViewModel(
    private val repository: AiTranslatorActions,
    sourceLanguage: String,
    targetLanguage: String,
    voiceBroadcast: Boolean,
) : ViewModel() {

    /**
     * States as the screen sees them; several recorder states can map to one of these.
     */
    enum class SessionUiState { IDLE, CONNECTING, SWITCHING_LANGUAGE, RECORDING, PAUSED, RECONNECTING, SESSION_EXPIRED, STOPPED }

    private val _sourceLanguageLiveData = MutableLiveData(sourceLanguage)
    val sourceLanguageLiveData: LiveData<String> = _sourceLanguageLiveData

    private val _targetLanguageLiveData = MutableLiveData(targetLanguage)
    val targetLanguageLiveData: LiveData<String> = _targetLanguageLiveData

    private val _voiceBroadcastEnabled = MutableLiveData(voiceBroadcast)
    val voiceBroadcastEnabled: LiveData<Boolean> = _voiceBroadcastEnabled

    private val _sessionState = MutableLiveData(SessionUiState.IDLE)
    val sessionState: LiveData<SessionUiState> = _sessionState

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _statusMessage = MutableLiveData("")
    val statusMessage: LiveData<String> = _statusMessage

    /**
     * Public and mutable, so the screen can write or observe them directly. saveSession reads
     * their current values.
     */
    val lastSourceContent = MutableLiveData("")
    val lastTranslatedContent = MutableLiveData("")

    private var sessionId: String? = null
    private var elapsedMs = 0L
    private var userPaused = false
    private var lastAudioBase64: String? = null

    fun getSessionId(): String? = sessionId

    fun setSessionId(id: String) {
        // A blank id is ignored, so a stored id is never replaced by an empty one.
        if (id.isNotBlank()) sessionId = id
    }

    fun clearSessionId() {
        sessionId = null
    }

    fun isVoiceBroadcastEnabled(): Boolean = _voiceBroadcastEnabled.value ?: true

    fun setVoiceBroadcastEnabled(enabled: Boolean) {
        // Only sets the value when it changes, so observers are not woken by repeats.
        if (_voiceBroadcastEnabled.value != enabled) _voiceBroadcastEnabled.value = enabled
    }

    fun isUserPaused(): Boolean = userPaused

    fun setUserPaused(paused: Boolean) {
        userPaused = paused
    }

    fun getElapsedMs(): Long = elapsedMs

    fun getSourceLanguageCode(): String = LanguageMapper.toLanguageCode(1, _sourceLanguageLiveData.value.orEmpty())

    fun getTargetLanguageCode(): String = LanguageMapper.toLanguageCode(1, _targetLanguageLiveData.value.orEmpty())

    /** Reads "HH:mm:ss" (or "mm:ss") timer text back into milliseconds; bad text is ignored. */
    fun syncElapsedTime(timeText: String) {
        // The return inside map leaves syncElapsedTime itself. Any non-numeric part, including
        // empty text, therefore keeps the previous elapsedMs.
        val parts = timeText.trim().split(":").map { it.toLongOrNull() ?: return }
        // Each step multiplies the running total by 60. "01:02:03" gives (1*60+2)*60+3 = 3723 s,
        // so elapsedMs is 3723000, and "05:30" gives 330 s, or 330000 ms.
        val seconds = parts.fold(0L) { total, part -> total * 60 + part }
        elapsedMs = seconds * 1000
    }

    fun updateSourceContent(text: String) {
        lastSourceContent.value = text
    }

    fun updateTranslatedContent(text: String) {
        lastTranslatedContent.value = text
    }

    fun updateStatusMessage(message: String) {
        _statusMessage.value = message
    }

    fun onManagerStateChanged(state: RecorderState) {
        // This when is an expression without else, so every RecorderState must be mapped here.
        _sessionState.value = when (state) {
            RecorderState.IDLE -> SessionUiState.IDLE
            RecorderState.CONNECTING -> SessionUiState.CONNECTING
            RecorderState.RECORDING -> SessionUiState.RECORDING
            // A recorder ERROR is shown as PAUSED; the error text reaches the screen only through
            // onManagerError.
            RecorderState.PAUSED, RecorderState.ERROR -> SessionUiState.PAUSED
            RecorderState.SWITCHING_LANGUAGE -> SessionUiState.SWITCHING_LANGUAGE
            RecorderState.RECONNECTING -> SessionUiState.RECONNECTING
            RecorderState.SESSION_EXPIRED -> SessionUiState.SESSION_EXPIRED
            RecorderState.STOPPING, RecorderState.FINISHED -> SessionUiState.STOPPED
        }
    }

    fun onManagerError(message: String) {
        _errorMessage.value = message
    }

    fun onFinalTranslation(audioBase64: String?) {
        lastAudioBase64 = audioBase64
    }

    /**
     * Sets STOPPED directly; a later onManagerStateChanged call overwrites it.
     */
    fun endSession() {
        _sessionState.value = SessionUiState.STOPPED
    }

    /**
     * Keeps (save true) or discards the finished session on the server. Without a session id there
     * is nothing to mark.
     */
    fun saveSession(save: Boolean) {
        val id = sessionId?.takeIf { it.isNotBlank() } ?: return
        // Server-side fields are left empty or zero, and segments are sent empty. Both durations
        // use elapsedMs, which is only as fresh as the last syncElapsedTime call.
        val detail = SimultaneousHistoryDetail(
            id = 0L,
            title = "",
            dateTime = "",
            durationMs = elapsedMs,
            translatedDurationMs = elapsedMs,
            fileSizeLabel = "",
            langPair = "",
            sourceLanguage = _sourceLanguageLiveData.value.orEmpty(),
            targetLanguage = _targetLanguageLiveData.value.orEmpty(),
            sourceText = lastSourceContent.value.orEmpty(),
            translatedText = lastTranslatedContent.value.orEmpty(),
            sourceAudioPath = null,
            translatedAudioPath = null,
            segments = emptyList(),
            sessionId = id,
        )
        repository.saveSimultaneousSession(save, detail, object : ResultCallback<SimultaneousHistoryDetail> {
            override fun onSuccess(result: SimultaneousHistoryDetail) = Unit

            override fun onError(errorCode: Int, errorMessage: String) {
                // postValue can be called from any thread, so this works whatever thread the
                // callback runs on. A success changes no state.
                _errorMessage.postValue(errorMessage)
            }
        })
    }
}
