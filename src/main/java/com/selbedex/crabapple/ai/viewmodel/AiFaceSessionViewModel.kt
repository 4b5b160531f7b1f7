package com.selbedex.crabapple.ai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ai.AiDialogActions
import app.ai.AiTranslatorActions
import app.ai.ChatRepository
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.LanguageMapper
import com.selbedex.crabapple.ai.model.FaceAudioPlaybackTarget
import com.selbedex.crabapple.ai.model.FaceHistoryDetail
import com.selbedex.crabapple.ai.model.FaceLayoutMode
import com.selbedex.crabapple.ai.model.FaceMessage

/**
 * State of the face-to-face screen: the two languages, the layout, the conversation built from the
 * socket's partial and final texts, message audio, and the session id and duration that a resume
 * or save needs.
 */
class AiFaceSessionViewModel(
    private val repository: AiTranslatorActions,
    private val aiChatRepository: ChatRepository = ChatRepository(null),
    sourceLanguage: String,
    targetLanguage: String,
) : ViewModel() {

    private val _sourceLanguageLiveData = MutableLiveData(sourceLanguage)
    val sourceLanguageLiveData: LiveData<String> = _sourceLanguageLiveData

    private val _targetLanguageLiveData = MutableLiveData(targetLanguage)
    val targetLanguageLiveData: LiveData<String> = _targetLanguageLiveData

    private val _layoutMode = MutableLiveData(FaceLayoutMode.SIDE_BY_SIDE)
    val layoutMode: LiveData<FaceLayoutMode> = _layoutMode

    private val _messages = MutableLiveData<List<FaceMessage>>(emptyList())
    val messages: LiveData<List<FaceMessage>> = _messages

    private val _playingTarget = MutableLiveData<FaceAudioPlaybackTarget?>(null)
    val playingTarget: LiveData<FaceAudioPlaybackTarget?> = _playingTarget

    private val _playAudioUrl = MutableLiveData<String?>()
    val playAudioUrl: LiveData<String?> = _playAudioUrl

    private val _isTranslating = MutableLiveData(false)
    val isTranslating: LiveData<Boolean> = _isTranslating

    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = _errorMessage

    private var sessionId: String? = null
    private var sessionDurationSeconds = 0L
    private var nextMessageId = 1L

    /** Ids of the message each side is still speaking, or null when that side has none open. */
    private var selfPartialId: Long? = null
    private var peerPartialId: Long? = null

    fun toggleLayoutMode() {
        _layoutMode.value = if (_layoutMode.value == FaceLayoutMode.SIDE_BY_SIDE) {
            FaceLayoutMode.FACE_TO_FACE
        } else {
            FaceLayoutMode.SIDE_BY_SIDE
        }
    }

    fun getSessionId(): String? = sessionId

    fun getSessionDurationSeconds(): Long = sessionDurationSeconds

    /** A null id keeps the stored one; the duration only grows. */
    fun setSessionInfo(id: String?, elapsedSeconds: Long) {
        if (!id.isNullOrBlank()) sessionId = id
        if (elapsedSeconds > sessionDurationSeconds) sessionDurationSeconds = elapsedSeconds
    }

    /** A new utterance opens new messages for its partial results. */
    fun prepareUtterancePartial() {
        selfPartialId = null
        peerPartialId = null
    }

    fun clearSessionId() {
        sessionId = null
        sessionDurationSeconds = 0L
    }

    fun updateWsPartial(isSelf: Boolean, sourceText: String, translatedText: String) {
        val list = _messages.value.orEmpty().toMutableList()
        val openId = if (isSelf) selfPartialId else peerPartialId
        val index = list.indexOfFirst { it.id == openId }
        if (index >= 0) {
            list[index] = list[index].copy(sourceText = sourceText, translatedText = translatedText)
        } else {
            val message = newMessage(isSelf, sourceText, translatedText, partial = true)
            if (isSelf) selfPartialId = message.id else peerPartialId = message.id
            list.add(message)
        }
        _messages.value = list
    }

    /** Closes the side's open message with the final texts, or adds one when none is open. */
    fun finalizeWsMessage(isSelf: Boolean, sourceText: String, translatedText: String, transcriptionId: String?) {
        val list = _messages.value.orEmpty().toMutableList()
        val openId = if (isSelf) selfPartialId else peerPartialId
        val index = list.indexOfFirst { it.id == openId }
        if (index >= 0) {
            list[index] = list[index].copy(sourceText = sourceText, translatedText = translatedText, isPartial = false)
        } else {
            list.add(newMessage(isSelf, sourceText, translatedText, partial = false))
        }
        if (isSelf) selfPartialId = null else peerPartialId = null
        _messages.value = list
    }

    private fun newMessage(isSelf: Boolean, sourceText: String, translatedText: String, partial: Boolean): FaceMessage {
        val selfCode = LanguageMapper.toLanguageCode(1, _sourceLanguageLiveData.value.orEmpty())
        val peerCode = LanguageMapper.toLanguageCode(1, _targetLanguageLiveData.value.orEmpty())
        return FaceMessage(
            id = nextMessageId++,
            sourceText = sourceText,
            translatedText = translatedText,
            isSelf = isSelf,
            isPartial = partial,
            sourceLanguage = if (isSelf) selfCode else peerCode,
            translatedLanguage = if (isSelf) peerCode else selfCode,
        )
    }

    /**
     * Tapping the playing message stops it. Otherwise the translation (or, without one, the
     * source text) is turned into speech and its file handed to the screen.
     */
    fun playMessageAudio(message: FaceMessage) {
        if (message.isPartial) return
        val playTranslation = message.translatedText.isNotBlank()
        val target = FaceAudioPlaybackTarget(message.id, playTranslation)
        if (_playingTarget.value == target) {
            stopMessageAudio()
            return
        }
        val text = (if (playTranslation) message.translatedText else message.sourceText).trim()
        if (text.isBlank()) return
        _playingTarget.value = target
        _isTranslating.value = true
        val language = if (playTranslation) message.translatedLanguage else message.sourceLanguage
        aiChatRepository.textToSpeech(text, language, object : AiDialogActions.DialogCallback<String> {
            override fun onStart(messageId: String) {}

            override fun onProgress(messageId: String, content: String, isPartial: Boolean) {}

            override fun onSuccess(data: String) {
                _isTranslating.value = false
                if (_playingTarget.value != target) return
                if (data.isBlank()) {
                    stopMessageAudio()
                    _errorMessage.value = "语音播放失败"
                } else {
                    _playAudioUrl.value = data
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                _isTranslating.value = false
                if (_playingTarget.value != target) return
                stopMessageAudio()
                _errorMessage.value = errorMsg
            }
        })
    }

    /** The message list's play tap (ToggleAudioAction); playMessageAudio picks the text from the message. */
    fun toggleMessageAudio(message: FaceMessage, text: String, forceSource: Boolean) = playMessageAudio(message)

    fun onAudioPlayHandled() {
        _playAudioUrl.value = null
    }

    fun stopMessageAudio() {
        _playingTarget.value = null
    }

    /** Stops the playing message and drops a speech request still on its way. */
    fun haltAllMessageAudio() {
        _playAudioUrl.value = null
        _isTranslating.value = false
        stopMessageAudio()
    }

    /**
     * Keeps (save true) or discards the finished session on the server. Without a session id there
     * is nothing to mark.
     */
    fun saveSession(save: Boolean) {
        val id = sessionId?.takeIf { it.isNotBlank() } ?: return
        val detail = FaceHistoryDetail(
            id = 0L,
            dateTime = "",
            fileSizeLabel = "",
            langPair = "",
            sourceLanguage = _sourceLanguageLiveData.value.orEmpty(),
            targetLanguage = _targetLanguageLiveData.value.orEmpty(),
            messages = _messages.value.orEmpty().filter { !it.isPartial },
            sessionId = id,
            durationSeconds = sessionDurationSeconds.toInt(),
        )
        repository.saveFaceSession(save, detail, object : ResultCallback<FaceHistoryDetail> {
            override fun onSuccess(result: FaceHistoryDetail) = Unit

            override fun onError(errorCode: Int, errorMessage: String) {
                _errorMessage.postValue(errorMessage)
            }
        })
    }
}
