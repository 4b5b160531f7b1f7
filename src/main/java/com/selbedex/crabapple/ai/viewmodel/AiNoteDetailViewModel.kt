/*
 * Holds the state of one AI note's detail screen and hands it to the UI as LiveData plus a paged
 * transcript flow. Fetched or generated detail arrives through repository callbacks and goes
 * through applyDetail. applyDetail stores it, resets the next key-point id and publishes the
 * session id to the pager. It also starts or stops a main-thread poll that keeps fetching while
 * the processing status is GENERATING. The transcript pager is rebuilt whenever the session id,
 * the paging mode or a generation counter changes. Key-point edits, title edits, summary
 * generation and exports each call the repository and report back through detail, isLoading and
 * the message LiveData.
 */
package com.selbedex.crabapple.ai.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ai.AiNoteActions
import app.login.network.ResultCallback
import app.paging.AiNoteTranscriptPagingSource
import app.paging.AiNoteTranscriptSkipPagingSource
import com.selbedex.crabapple.ai.model.AiNoteAnalysisState
import com.selbedex.crabapple.ai.model.AiNoteDetail
import com.selbedex.crabapple.ai.model.AiNoteKeyPoint
import com.selbedex.crabapple.ai.model.AiNoteProcessStatus
import com.selbedex.crabapple.ai.model.AiNoteShareContentType
import com.selbedex.crabapple.ai.model.AiNoteSharePayload
import com.selbedex.crabapple.ai.model.AiNoteTitleState
import com.selbedex.crabapple.ai.model.AiNoteTranscriptSegment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import login.register.SingleLiveEvent

class AiNoteDetailViewModel(
    private val repository: AiNoteActions,
    private val noteId: String,
    private val isFromFile: Boolean = false,
) : ViewModel() {

    /**
     * Order pages the transcript from its start; Skip carries the millisecond position handed to
     * the skip paging source as its timestamp.
     */
    sealed class TranscriptPagingMode {
        data object Order : TranscriptPagingMode()
        data class Skip(val timestampMs: Long) : TranscriptPagingMode()
    }

    /**
     * Stays null until init or applyDetail sets a non-blank id; while it is null or blank the
     * pager emits empty data.
     */
    private val sessionIdFlow = MutableStateFlow<String?>(null)
    private val transcriptPagingMode = MutableStateFlow<TranscriptPagingMode>(TranscriptPagingMode.Order)
    /**
     * Counter bumped on each refresh or skip so combine emits even when session and mode are
     * unchanged, since a StateFlow drops a value equal to its current one.
     */
    private val transcriptPagingGeneration = MutableStateFlow(0)
    private val _detail = MutableLiveData<AiNoteDetail>()
    val detail: LiveData<AiNoteDetail> = _detail

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isTitleEditing = MutableLiveData(false)
    val isTitleEditing: LiveData<Boolean> = _isTitleEditing

    private val _isSummaryExpanded = MutableLiveData(false)
    val isSummaryExpanded: LiveData<Boolean> = _isSummaryExpanded

    private val _toastMessage = MutableLiveData<String>()
    val toastMessage: LiveData<String> = _toastMessage

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage
    /**
     * Both events carry null as their value, so only the emission itself has meaning to observers.
     */
    private val _detailLoadFailed = SingleLiveEvent<Unit?>()
    val detailLoadFailed: LiveData<Unit?> = _detailLoadFailed
    private val _generationFailed = SingleLiveEvent<Unit?>()
    val generationFailed: LiveData<Unit?> = _generationFailed

    private val _transcriptSnapshot = MutableLiveData<List<AiNoteTranscriptSegment>>(listOf())
    val transcriptSnapshot: LiveData<List<AiNoteTranscriptSegment>> = _transcriptSnapshot

    /**
     * transformLatest cancels the previous Pager's collection when a new key arrives, and cachedIn
     * keeps loaded pages in viewModelScope for later collectors.
     */
    val transcriptPagingData = combine(
        sessionIdFlow,
        transcriptPagingMode,
        transcriptPagingGeneration,
    ) { sessionId, mode, _ ->
        sessionId to mode
    }.transformLatest { (sessionId, mode) ->
        val sourceFlow: Flow<PagingData<AiNoteTranscriptSegment>> = if (sessionId.isNullOrBlank()) {
            flowOf(PagingData.empty())
        } else {
            // Loads 200 items first and per page, and fetches the next page when the reader is
            // within 50 items of the loaded edge.
            Pager(
                config = PagingConfig(
                    pageSize = 200,
                    prefetchDistance = 50,
                    initialLoadSize = 200,
                ),
                pagingSourceFactory = {
                    when (mode) {
                        TranscriptPagingMode.Order -> {
                            AiNoteTranscriptPagingSource(
                                repository = repository,
                                sessionId = sessionId,
                            )
                        }

                        is TranscriptPagingMode.Skip -> {
                            AiNoteTranscriptSkipPagingSource(
                                repository = repository,
                                sessionId = sessionId,
                                timestamp = mode.timestampMs,
                            )
                        }
                    }
                },
            ).flow
        }
        emitAll(sourceFlow)
    }.cachedIn(viewModelScope)
    /**
     * Overwritten by applyDetail with max id + 1, so the start value only applies before any
     * detail is applied.
     */
    private var nextKeyPointId = 100L
    /**
     * -1 marks that no skip position is remembered, so the next skip request is not treated as a
     * repeat.
     */
    private var lastSkipTimestampMs: Long = -1
    /**
     * Poll callbacks run on the main thread, where LiveData.value may be assigned directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set in onCleared so that a poll already queued or a late callback does not start a new
     * fetch.
     */
    private var isCleared = false
    private val transcribePollRunnable = object : Runnable {
        override fun run() {
            pollTranscriptionIfNeeded()
        }
    }

    /**
     * A blank noteId leaves the session null, so the transcript stays empty until a detail
     * supplies a session id.
     */
    init {
        noteId.takeIf(String::isNotBlank)?.let { sessionIdFlow.value = it }
    }

    /**
     * The new point is put first, and detail changes only if the save succeeds. For example, "
     * call back " with a max id of 7 becomes id 8 with text "call back".
     */
    fun addKeyPoint(text: String) {
        val normalizedText = text.trim()
        if (normalizedText.isEmpty()) return
        val currentDetail = _detail.value ?: return
        _isLoading.value = true
        val nextKeyPoints = listOf(AiNoteKeyPoint(id = nextKeyPointId++, text = normalizedText)) + currentDetail.keyPoints
        persistKeyPoints(nextKeyPoints)
    }

    /**
     * Every path ends in exactly one onReady call; only the full-transcript export answers
     * asynchronously, from the repository callback.
     */
    fun buildSharePayload(contentType: AiNoteShareContentType, onReady: (AiNoteSharePayload) -> Unit) {
        val currentDetail = _detail.value
        if (currentDetail == null) {
            onReady(AiNoteSharePayload.Empty)
            return
        }
        // A blank title falls back to a fixed label so every payload carries a non-empty title.
        val resolvedTitle = currentDetail.title.ifBlank { "转写记录" }
        when (contentType) {
            AiNoteShareContentType.AI_SUMMARY -> {
                val summaryText = copySummary()
                onReady(
                    if (summaryText.isBlank()) AiNoteSharePayload.Empty
                    else AiNoteSharePayload.Text(title = resolvedTitle, body = summaryText),
                )
            }

            AiNoteShareContentType.FULL_TRANSCRIPT -> {
                // Prefers the session id from the detail and falls back to noteId; if both are
                // blank, there is nothing to export.
                val currentSessionId = currentDetail.sessionId?.takeIf(String::isNotBlank) ?: noteId.takeIf(String::isNotBlank)
                if (currentSessionId == null) {
                    onReady(AiNoteSharePayload.Empty)
                    return
                }
                _isLoading.value = true
                repository.exportNote(
                    object : ResultCallback<String> {
                        override fun onSuccess(data: String) {
                            _isLoading.value = false
                            onReady(
                                AiNoteSharePayload.Document(
                                    title = resolvedTitle,
                                    filePath = data as String,
                                ),
                            )
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            _isLoading.value = false
                            _errorMessage.value = errorMsg
                            onReady(AiNoteSharePayload.Empty)
                        }
                    },
                    currentSessionId,
                )
            }

            AiNoteShareContentType.AUDIO_FILE -> {
                // A null URL becomes an empty string after trimming, so null and whitespace-only
                // both give Empty.
                val audioUrl = currentDetail.audioUrl?.trim().orEmpty()
                onReady(
                    if (audioUrl.isBlank()) AiNoteSharePayload.Empty
                    else AiNoteSharePayload.Audio(title = resolvedTitle, filePath = audioUrl),
                )
            }
        }
    }

    /**
     * For key points "a" and "b" and summary "S", the result is the first heading, "- a", "- b", a
     * blank line, the second heading, then "S". The final trim drops trailing newlines when only
     * key points exist.
     */
    fun copySummary(): String {
        val currentDetail = _detail.value ?: return ""
        val keyPointsText = currentDetail.keyPoints.joinToString(separator = "\n") { "- ${it.text}" }
        return buildString {
            if (keyPointsText.isNotBlank()) {
                appendLine("笔记要点")
                appendLine(keyPointsText)
                appendLine()
            }
            if (!currentDetail.summaryText.isNullOrBlank()) {
                appendLine("要点总结")
                append(currentDetail.summaryText)
            }
        }.trim()
    }

    /**
     * Reads the snapshot pushed by updateTranscriptSnapshot, not the pager, and numbers speakers
     * from 1, so speakerId 0 prints as speaker 1.
     */
    fun copyTranscript(): String = _transcriptSnapshot.value.orEmpty()
        .joinToString(separator = "\n\n") { segment -> "说话人${segment.speakerId + 1}\n${segment.text}" }

    /**
     * An id that matches nothing still sends the unchanged list to the repository.
     */
    fun deleteKeyPoint(keyPointId: Long) {
        val currentDetail = _detail.value ?: return
        val nextKeyPoints = currentDetail.keyPoints.filterNot { keyPoint -> keyPoint.id == keyPointId }
        _isLoading.value = true
        persistKeyPoints(nextKeyPoints)
    }

    /**
     * Runs only from a state other than LOADING or SUCCESS. Setting LOADING before the call makes
     * repeated calls return early until the result arrives.
     */
    fun generateAnalysis(isBackground: Boolean = false) {
        val currentDetail = _detail.value ?: return
        if (currentDetail.analysisState == AiNoteAnalysisState.LOADING ||
            currentDetail.analysisState == AiNoteAnalysisState.SUCCESS) return
        _detail.value = currentDetail.copy(analysisState = AiNoteAnalysisState.LOADING)
        repository.generateSummary(
            object : ResultCallback<AiNoteDetail> {
                override fun onSuccess(data: AiNoteDetail) {
                    // Only the summary text and key points from the result are merged, into the
                    // detail captured before the request; the status becomes SUCCESS.
                    val generatedDetail = data as AiNoteDetail
                    applyDetail(
                        currentDetail.copy(
                            summaryText = generatedDetail.summaryText,
                            keyPoints = generatedDetail.keyPoints,
                            analysisState = AiNoteAnalysisState.SUCCESS,
                        ),
                    )
                    if (!isBackground) _toastMessage.value = "纪要生成成功"
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    // This code raises generationFailed and returns before the ERROR state or an
                    // error message is set.
                    if (errorCode == ERROR_GENERATION_FAILED) {
                        _generationFailed.value = null
                        return
                    }
                    // ERROR is not one of the blocking states, so a later generateAnalysis call
                    // can try again.
                    _detail.value = _detail.value?.copy(analysisState = AiNoteAnalysisState.ERROR)
                    if (!isBackground) _errorMessage.value = errorMsg
                }
            },
            noteId,
        )
    }

    /**
     * The pending flag is read before detail is overwritten, so the change from GENERATING to
     * another status can be detected.
     */
    private fun applyDetail(detail: AiNoteDetail) {
        val wasPolling = isTranscribingPending(_detail.value)
        _detail.value = detail
        // Key point ids 3 and 7 give 8; an empty list gives 1.
        nextKeyPointId = (detail.keyPoints.maxOfOrNull(AiNoteKeyPoint::id) ?: 0L) + 1L
        val resolvedSessionId = detail.sessionId?.takeIf(String::isNotBlank) ?: noteId.takeIf(String::isNotBlank)
        if (!resolvedSessionId.isNullOrBlank()) {
            sessionIdFlow.value = resolvedSessionId
        }
        // Once processing leaves GENERATING, the transcript is reloaded from its start so the
        // finished segments appear.
        if (wasPolling && !isTranscribingPending(detail)) {
            refreshTranscriptPaging()
        }
        // This closes the poll loop: schedule, then the runnable, then fetchDetail, then
        // applyDetail, which schedules again while the status is still GENERATING.
        if (isTranscribingPending(detail)) {
            scheduleTranscribePoll()
        } else {
            stopTranscribePoll()
        }
        // FAILED stops polling, calls cancelPolling and raises generationFailed.
        if (detail.processStatus == AiNoteProcessStatus.FAILED) {
            stopTranscribePoll()
            repository.cancelPolling()
            _generationFailed.value = null
        }
    }

    fun loadDetail() {
        fetchDetail(isInitialLoad = true)
    }

    /**
     * An initial load returns early while isLoading is already true, including during a key-point
     * or title save. Poll fetches never touch isLoading.
     */
    private fun fetchDetail(isInitialLoad: Boolean) {
        if (isInitialLoad) {
            if (_isLoading.value == true) return
            _isLoading.value = true
        }
        repository.fetchNoteDetail(
            object : ResultCallback<AiNoteDetail> {
                override fun onSuccess(data: AiNoteDetail) {
                    if (isInitialLoad) {
                        _isLoading.value = false
                    }
                    applyDetail(data as AiNoteDetail)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    if (isInitialLoad) {
                        _isLoading.value = false
                        _detailLoadFailed.value = null
                    } else {
                        // A failed poll is retried after the same interval, and only if the stored
                        // detail is still GENERATING.
                        scheduleTranscribePoll()
                    }
                }
            },
            noteId,
        )
    }

    private fun isTranscribingPending(detail: AiNoteDetail?): Boolean {
        return detail?.processStatus == AiNoteProcessStatus.GENERATING
    }

    /**
     * Rechecks the status because a callback may have changed detail during the delay.
     */
    private fun pollTranscriptionIfNeeded() {
        if (isCleared) return
        if (!isTranscribingPending(_detail.value)) return
        fetchDetail(isInitialLoad = false)
    }

    private fun scheduleTranscribePoll() {
        if (isCleared) return
        if (!isTranscribingPending(_detail.value)) return
        // Removing first keeps at most one poll pending however often this runs.
        mainHandler.removeCallbacks(transcribePollRunnable)
        mainHandler.postDelayed(transcribePollRunnable, TRANSCRIBE_POLL_INTERVAL_MS)
    }

    private fun stopTranscribePoll() {
        mainHandler.removeCallbacks(transcribePollRunnable)
    }

    /**
     * The flag is set first so the guards in the poll methods return early while callbacks are
     * being removed.
     */
    override fun onCleared() {
        isCleared = true
        stopTranscribePoll()
        repository.cancelPolling()
        // Passing null removes every callback and message queued on this handler, not just the
        // poll runnable.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Goes back to ordered paging and bumps the counter, so the pager is rebuilt even when it is
     * already in Order mode.
     */
    fun refreshTranscriptPaging() {
        transcriptPagingMode.value = TranscriptPagingMode.Order
        transcriptPagingGeneration.value = transcriptPagingGeneration.value + 1
    }

    /**
     * Allows the same timestamp to trigger a skip again.
     */
    fun resetSkipRequestState() {
        lastSkipTimestampMs = -1L
    }

    fun shareEmptyMessage(contentType: AiNoteShareContentType): String = when (contentType) {
        AiNoteShareContentType.AI_SUMMARY -> "暂无AI纪要可分享"
        AiNoteShareContentType.FULL_TRANSCRIPT -> "暂无转写内容可分享"
        AiNoteShareContentType.AUDIO_FILE -> "暂无录音文件可分享"
    }

    /**
     * A repeat of the last position is ignored: calling twice with 65000 rebuilds the pager once
     * until resetSkipRequestState runs.
     */
    fun skipTranscriptToPosition(timestampMs: Long) {
        if (lastSkipTimestampMs == timestampMs) {
            return
        }
        lastSkipTimestampMs = timestampMs
        transcriptPagingMode.value = TranscriptPagingMode.Skip(timestampMs)
        transcriptPagingGeneration.value = transcriptPagingGeneration.value + 1
    }

    fun setTitleEditing(editing: Boolean) {
        // Turning editing on goes through startEditTitle and its LOADING check; turning it off
        // always applies.
        if (editing) startEditTitle() else _isTitleEditing.value = false
    }

    /**
     * Key points and summary come from the same request, so this and generateSummary start the
     * same analysis.
     */
    fun generateKeyPoints() = generateAnalysis()

    fun generateSummary() = generateAnalysis()

    /** The loaded transcript as text: each segment with its speaker (from 1) and mm:ss start time. */
    fun buildTimedTranscriptText(snapshot: androidx.paging.ItemSnapshotList<AiNoteTranscriptSegment>): String =
        snapshot.items.joinToString(separator = "\n\n") { segment ->
            val seconds = segment.startTimeMs / 1000
            // startTimeMs 125400 gives 125 seconds, shown as 02:05. Locale.US keeps the digits
            // ASCII, and speakerId 0 prints as 1.
            String.format(java.util.Locale.US, "说话人%d %02d:%02d\n%s", segment.speakerId + 1, seconds / 60, seconds % 60, segment.text)
        }

    fun startEditTitle() {
        // Editing cannot start while the title is still being generated.
        if (_detail.value?.titleState == AiNoteTitleState.LOADING) return
        _isTitleEditing.value = true
    }

    fun toggleSummaryExpanded() {
        // A null value counts as false, so the first toggle yields true.
        _isSummaryExpanded.value = _isSummaryExpanded.value != true
    }

    /**
     * Only the matching point's text changes and the order is kept; an unknown id still saves the
     * unchanged list.
     */
    fun updateKeyPoint(keyPointId: Long, text: String) {
        val normalizedText = text.trim()
        if (normalizedText.isEmpty()) return
        val currentDetail = _detail.value ?: return
        _isLoading.value = true
        val nextKeyPoints = currentDetail.keyPoints.map { keyPoint ->
            if (keyPoint.id == keyPointId) keyPoint.copy(text = normalizedText) else keyPoint
        }
        persistKeyPoints(nextKeyPoints)
    }

    fun updateTitle(title: String) {
        val normalizedTitle = title.trim()
        if (normalizedTitle.isEmpty()) {
            _errorMessage.value = "标题不能为空"
            return
        }
        _isLoading.value = true
        // On success the local title comes from the trimmed input with state READY; the returned
        // history list is not read here. On failure editing stays on.
        repository.updateNoteTitle(object : ResultCallback<List<com.selbedex.crabapple.ai.model.AiNoteHistoryItem>> {
            override fun onSuccess(data: List<com.selbedex.crabapple.ai.model.AiNoteHistoryItem>) {
                _isTitleEditing.value = false
                _isLoading.value = false
                _detail.value = _detail.value?.copy(title = normalizedTitle, titleState = AiNoteTitleState.READY)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                _errorMessage.value = errorMsg
                _isLoading.value = false
            }
        }, noteId, normalizedTitle)
    }

    fun updateTranscriptSnapshot(segments: List<AiNoteTranscriptSegment>) {
        _transcriptSnapshot.value = segments
        // A non-empty snapshot cancels only the queued poll; a fetch already in flight can still
        // schedule another one through applyDetail.
        if (segments.isNotEmpty()) {
            stopTranscribePoll()
        }
    }

    /**
     * Success stores the list that was sent rather than the returned detail; failure keeps the
     * previous key points. isLoading is cleared on both outcomes.
     */
    private fun persistKeyPoints(keyPoints: List<AiNoteKeyPoint>) {
        repository.updateKeyPoints(
            noteId,
            keyPoints,
            object : ResultCallback<AiNoteDetail> {
                override fun onSuccess(data: AiNoteDetail) {
                    _detail.value = _detail.value?.copy(
                        keyPoints = keyPoints
                    )
                    _isLoading.value = false
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    _errorMessage.value = errorMsg
                    _isLoading.value = false
                }
            },
        )
    }

    companion object {
        /**
         * An error code from generateSummary that raises generationFailed instead of the ERROR
         * state.
         */
        private const val ERROR_GENERATION_FAILED = 1002
        const val SUMMARY_COLLAPSE_LINES = 4
        /**
         * Delay between transcription-status fetches while the note is GENERATING.
         */
        private const val TRANSCRIBE_POLL_INTERVAL_MS = 3000L
    }
}
