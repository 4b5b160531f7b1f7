/*
 * Backs the detail screen for one face-translation history session. It loads the session detail
 * once, pages the session's messages, renames or deletes the session, and plays audio for each
 * message. Repository results come back through callbacks and are published as LiveData for the UI
 * to observe. Message paging is keyed on a session-id flow plus a generation counter, so bumping
 * the counter rebuilds the pager. Audio is a small state machine built from the playing target, a
 * remembered paused target, and one-shot play and resume events that the UI must acknowledge.
 */
package com.selbedex.crabapple.ai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ai.AiDialogActions
import app.ai.AiTranslatorActions
import app.ai.ChatRepository
import app.login.network.ResultCallback
import app.paging.FaceHistoryDetailPagingSource
import com.selbedex.crabapple.ai.model.FaceAudioPlaybackTarget
import com.selbedex.crabapple.ai.model.FaceHistoryDetail
import com.selbedex.crabapple.ai.model.FaceHistoryItem
import com.selbedex.crabapple.ai.model.FaceMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The same sessionId drives both the detail request and the initial paging key.
 */
class AiFaceHistoryDetailViewModel(
    private val repository: AiTranslatorActions,
    private val sessionId: String,
    private val aiChatRepository: ChatRepository = ChatRepository(null)
) : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 20
    }

    private val _detail = MutableLiveData<FaceHistoryDetail?>()
    val detail: LiveData<FaceHistoryDetail?> = _detail

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = _errorMessage

    private val _isTitleEditing = MutableLiveData(false)
    val isTitleEditing: LiveData<Boolean> = _isTitleEditing

    private val _deleted = MutableLiveData(false)
    val deleted: LiveData<Boolean> = _deleted

    /**
     * One-shot event; the UI clears it through onAudioPlayHandled after starting playback, so the
     * same URL is not replayed on re-observation.
     */
    private val _playAudioUrl = MutableLiveData<String?>()
    val playAudioUrl: LiveData<String?> = _playAudioUrl

    private val _playingTarget = MutableLiveData<FaceAudioPlaybackTarget?>(null)
    val playingTarget: LiveData<FaceAudioPlaybackTarget?> = _playingTarget

    /**
     * One-shot resume signal for paused audio, cleared by onAudioResumeHandled.
     */
    private val _resumeAudio = MutableLiveData<Unit?>(null)
    val resumeAudio: LiveData<Unit?> = _resumeAudio

    /**
     * Remembers the target paused by a second toggle, so the next toggle on it resumes playback
     * instead of fetching audio again.
     */
    private var pausedTarget: FaceAudioPlaybackTarget? = null
    private val sessionIdFlow = MutableStateFlow<String?>(null)
    /**
     * Its value is ignored; it exists only so that incrementing it makes combine emit again.
     */
    private val pagingGeneration = MutableStateFlow(0)

    /**
     * combine emits when either input changes, and flatMapLatest then cancels the previous pager.
     * cachedIn keeps the paged data in viewModelScope so observers that resubscribe do not trigger
     * a reload.
     */
    val messagePagingData: Flow<PagingData<FaceMessage>> =
        combine(sessionIdFlow, pagingGeneration) { sid, _ ->
            sid
        }.flatMapLatest { sid ->
            if (sid.isNullOrBlank()) {
                // A null or blank session id yields an empty list rather than a query.
                flowOf(PagingData.empty())
            } else {
                // With prefetchDistance 5, the next page of 20 is requested once the UI comes
                // within 5 items of the end of the loaded data.
                Pager(
                    config = PagingConfig(
                        pageSize = PAGE_SIZE,
                        prefetchDistance = 5,
                        initialLoadSize = PAGE_SIZE
                    ),
                    pagingSourceFactory = {
                        FaceHistoryDetailPagingSource(repository, sid) as androidx.paging.PagingSource<Int, FaceMessage>
                    }
                ).flow
            }
        }.cachedIn(viewModelScope)

    init {
        // Start message paging from the session id passed in, if it is not blank.
        sessionId.ifBlank { null }?.let { sessionIdFlow.value = it }
    }

    fun loadDetail() {
        // isLoading is also raised while text-to-speech runs, so a detail load is skipped while a
        // speech request is pending.
        if (_isLoading.value == true) return
        // Fetches only while no detail is held, so calls after a successful load do nothing.
        if (_detail.value == null) {
            if (sessionId.isBlank()) {
                _errorMessage.value = "缺少 sessionId"
                return
            }
            _isLoading.value = true
            repository.showFaceSession(object : ResultCallback<FaceHistoryDetail> {
                override fun onSuccess(data: FaceHistoryDetail) {
                    val faceDetail = data as FaceHistoryDetail
                    _isLoading.value = false
                    _detail.value = faceDetail
                }

                override fun onError(code: Int, errorMsg: String) {
                    _isLoading.value = false
                    _errorMessage.value = errorMsg
                }
            }, sessionId)
        }
    }

    fun refreshMessagePaging() {
        // Even with an unchanged session id, this makes flatMapLatest build a fresh Pager, which
        // reloads the messages from the first page.
        pagingGeneration.value += 1
    }

    fun startEditTitle() {
        _isTitleEditing.value = true
    }

    fun updateTitle(title: String) {
        if (title.isBlank()) {
            _errorMessage.value = "标题不能为空"
            return
        }
        // Returns silently when no detail is loaded yet or it carries no session id.
        val currentDetail = _detail.value ?: return
        val sid = currentDetail.sessionId ?: return
        val trimmed = title.trim()
        repository.renameFaceSession(object : ResultCallback<List<FaceHistoryItem>> {
            override fun onSuccess(data: List<FaceHistoryItem>) {
                _isTitleEditing.value = false
                // The returned list is ignored; only the local copy gets the trimmed title.
                _detail.value = currentDetail.copy(title = trimmed)
            }

            override fun onError(code: Int, errorMsg: String) {
                _errorMessage.value = errorMsg
            }
        }, sid, trimmed)
    }

    fun deleteHistory() {
        val currentDetail = _detail.value ?: return
        val sid = currentDetail.sessionId
        if (sid.isNullOrBlank()) {
            _errorMessage.value = "缺少 sessionId"
            return
        }
        repository.deleteFaceSession(object : ResultCallback<List<FaceHistoryItem>> {
            override fun onSuccess(data: List<FaceHistoryItem>) {
                // Only raises the flag; the held detail is left as it was.
                _deleted.value = true
            }

            override fun onError(code: Int, errorMsg: String) {
                _errorMessage.value = errorMsg
            }
        }, sid)
    }

    fun onAudioPlayHandled() {
        _playAudioUrl.value = null
    }

    fun onAudioResumeHandled() {
        _resumeAudio.value = null
    }

    /**
     * Clearing both fields makes the next toggle start a fresh playback.
     */
    fun stopMessageAudio() {
        _playingTarget.value = null
        pausedTarget = null
    }

    /**
     * Example: the first tap on message A starts it, the second pauses it (playing null, paused
     * A), and the third resumes it through resumeAudio. Tapping a different target first drops the
     * pause.
     */
    fun toggleMessageAudio(
        message: FaceMessage,
        preferredText: String,
        preferPlayedVersion: Boolean
    ) {
        if (message.isPartial) return

        // Pause and resume matching relies on this target's equality with earlier ones.
        val target = FaceAudioPlaybackTarget(message.id, preferPlayedVersion)

        if (_playingTarget.value == target) {
            _playingTarget.value = null
            pausedTarget = target
            return
        }

        if (pausedTarget == target) {
            pausedTarget = null
            _playingTarget.value = target
            _resumeAudio.value = Unit
            return
        }

        pausedTarget = null

        // An existing translated audio URL is played directly, skipping speech synthesis.
        if (preferPlayedVersion) {
            val translatedUrl = message.translationAudioUrl
            if (!translatedUrl.isNullOrBlank()) {
                _playingTarget.value = target
                requestPlayAudio(translatedUrl)
                return
            }
        }

        // Otherwise speech is synthesized from the given text; blank text leaves the playback
        // state untouched.
        val trimmedText = preferredText.trim()
        if (trimmedText.isBlank()) return

        _playingTarget.value = target
        _isLoading.value = true

        // The text is spoken in the message's source language for the user's own messages and in
        // the translated language for the others.
        val sourceLang = if (message.isSelf) {
            message.sourceLanguage
        } else {
            message.translatedLanguage
        }
        aiChatRepository.textToSpeech(
            trimmedText,
            sourceLang,
            object : AiDialogActions.DialogCallback<String> {
                override fun onStart(messageId: String) {}

                override fun onProgress(messageId: String, content: String, isPartial: Boolean) {}

                override fun onSuccess(data: String) {
                    val url = data
                    _isLoading.value = false
                    // Drops a stale result if the user stopped playback or switched targets while
                    // the request ran, while still clearing isLoading.
                    if (_playingTarget.value != target) return
                    if (url.isBlank()) {
                        stopMessageAudio()
                        _errorMessage.value = "语音播放失败"
                    } else {
                        requestPlayAudio(url)
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    _isLoading.value = false
                    if (_playingTarget.value != target) return
                    stopMessageAudio()
                    _errorMessage.value = errorMsg
                }
            }
        )
    }

    private fun requestPlayAudio(url: String) {
        _playAudioUrl.value = url
    }
}
