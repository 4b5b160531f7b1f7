/*
 * Backs a screen for one saved simultaneous-translation session: it loads the session detail
 * through repository callbacks, publishes it as LiveData, and handles renaming and deleting the
 * session. Segments come from a Paging flow that is rebuilt whenever the session id, the paging
 * mode or a generation counter changes. The UI sends the segments it currently holds back through
 * updateSegmentSnapshot. That snapshot, the playback position and the selected audio track
 * together drive updateHighlightedText, which rebuilds both transcript strings and highlights only
 * the active track. While the detail reports GENERATING, a main-thread Handler re-fetches it every
 * PROCESS_POLL_INTERVAL_MS until the status changes or the ViewModel is cleared.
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
import app.ai.AiTranslatorActions
import app.sydavan.HighlightUtils
import app.login.network.ResultCallback
import app.paging.SimultaneousSegmentOrderPagingSource
import app.paging.SimultaneousSegmentSourceSkipPagingSource
import app.paging.SimultaneousSegmentTransSkipPagingSource
import com.selbedex.crabapple.ai.model.AiNoteProcessStatus
import com.selbedex.crabapple.ai.model.SimultaneousAudioTrack
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem
import com.selbedex.crabapple.ai.model.SimultaneousTextSegment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import login.register.SingleLiveEvent
import java.util.Locale

class AiSimultaneousHistoryDetailViewModel(
    private val repository: AiTranslatorActions,
    private val sessionId: String
) : ViewModel() {

    private val _detail = MutableLiveData<SimultaneousHistoryDetail>()
    val detail: LiveData<SimultaneousHistoryDetail> = _detail

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = _errorMessage

    private val _isTitleEditing = MutableLiveData(false)
    val isTitleEditing: LiveData<Boolean> = _isTitleEditing

    private val _audioTrack = MutableLiveData(SimultaneousAudioTrack.SOURCE)
    val audioTrack: LiveData<SimultaneousAudioTrack> = _audioTrack

    private val _highlightedSourceText = MutableLiveData<CharSequence>("")
    val highlightedSourceText: LiveData<CharSequence> = _highlightedSourceText

    private val _highlightedTranslatedText = MutableLiveData<CharSequence>("")
    val highlightedTranslatedText: LiveData<CharSequence> = _highlightedTranslatedText

    private val _deleted = MutableLiveData(false)
    val deleted: LiveData<Boolean> = _deleted

    /**
     * One-shot event, so an observer that re-subscribes, for example after rotation, does not see
     * the same generation failure again.
     */
    private val _generationFailed = SingleLiveEvent<Unit>()
    val generationFailed: LiveData<Unit> = _generationFailed

    /**
     * Holds the segments the UI last reported as loaded; highlighting works on this list, not on
     * the paging flow itself.
     */
    private val _segmentSnapshot = MutableLiveData<List<SimultaneousTextSegment>>(emptyList())
    val segmentSnapshot: LiveData<List<SimultaneousTextSegment>> = _segmentSnapshot

    private val sessionIdFlow = MutableStateFlow<String?>(null)
    private val segmentPagingMode = MutableStateFlow<PagingMode>(PagingMode.Order)
    /**
     * Counter bumped to force a new Pager, because StateFlow drops an assignment equal to the
     * current value. Setting the mode to Order while it is already Order would otherwise emit
     * nothing.
     */
    private val segmentPagingGeneration = MutableStateFlow(0)
    /**
     * Holds -1 when no skip is pending, so the first skipSegmentToPosition call always goes
     * through.
     */
    private var lastSkipTimestampMs: Long = -1L

    private var currentPositionMs: Long = 0L
    private var isCleared = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private val processPollRunnable = Runnable { pollProcessIfNeeded() }

    sealed class PagingMode {
        data object Order : PagingMode()
        data class SourceSkip(val timestampMs: Long) : PagingMode()
        data class TransSkip(val timestampMs: Long) : PagingMode()
    }

    /**
     * flatMapLatest cancels the previous Pager's flow whenever any input emits, and cachedIn keeps
     * the loaded pages in viewModelScope so re-collecting after a configuration change does not
     * reload them.
     */
    val segmentPagingData: Flow<PagingData<SimultaneousTextSegment>> = combine(
        sessionIdFlow,
        segmentPagingMode,
        segmentPagingGeneration
    ) { id, mode, _ -> id to mode }
        .flatMapLatest { (id, mode) ->
            if (id.isNullOrBlank()) {
                // A blank or missing id yields an empty list instead of a Pager that would query
                // with no session.
                flowOf(PagingData.empty())
            } else {
                Pager(
                    config = PagingConfig(
                        pageSize = 200,
                        prefetchDistance = 50,
                        initialLoadSize = 200
                    )
                ) {
                    // The factory lambda reads the mode captured for this emission, so every
                    // PagingSource the Pager creates on invalidation uses the same mode and
                    // timestamp.
                    when (mode) {
                        PagingMode.Order -> {
                            SimultaneousSegmentOrderPagingSource(repository, id)
                        }
                        is PagingMode.SourceSkip -> {
                            SimultaneousSegmentSourceSkipPagingSource(
                                repository,
                                id,
                                mode.timestampMs
                            )
                        }
                        is PagingMode.TransSkip -> {
                            SimultaneousSegmentTransSkipPagingSource(
                                repository,
                                id,
                                mode.timestampMs
                            )
                        }
                    }
                }.flow
            }
        }
        .cachedIn(viewModelScope)

    init {
        // With a blank id, sessionIdFlow stays null and the paging flow emits only empty data
        // until applyDetail supplies an id.
        if (sessionId.isNotBlank()) {
            sessionIdFlow.value = sessionId
        }
    }

    private fun applyDetail(detail: SimultaneousHistoryDetail) {
        _detail.value = detail
        // Playback restarts from zero for every newly applied detail, including each poll result.
        currentPositionMs = 0L
        // Falls back to the constructor id when the server returns a blank id. Assigning the same
        // id does not rebuild the pager, because StateFlow ignores equal values.
        sessionIdFlow.value = detail.sessionId?.takeIf { it.isNotBlank() } ?: sessionId
        updateHighlightedText()
        when (detail.processStatus) {
            // This starts or continues the poll cycle: scheduleProcessPoll, then
            // pollProcessIfNeeded, then fetchDetail(false), then applyDetail again.
            AiNoteProcessStatus.GENERATING -> scheduleProcessPoll()
            AiNoteProcessStatus.FAILED -> {
                stopProcessPoll()
                _generationFailed.value = null
            }
            else -> stopProcessPoll()
        }
    }

    /**
     * Blank entries are dropped, so the line count can be lower than the segment count. For
     * example, sources "a", "" and "b" give "a\nb".
     */
    private fun buildDisplayText(segments: List<SimultaneousTextSegment>, isSource: Boolean): String {
        return segments
            .map { segment -> if (isSource) segment.sourceText else segment.translatedText }
            .filter { it.isNotBlank() }
            .joinToString(separator = "\n")
    }

    fun updateSegmentSnapshot(segments: List<SimultaneousTextSegment>) {
        _segmentSnapshot.value = segments
        updateHighlightedText()
    }

    fun updatePlaybackPosition(positionMs: Long) {
        currentPositionMs = positionMs
        updateHighlightedText()
    }

    /**
     * Returns to chronological paging. Bumping the generation makes this reload even when the mode
     * is already Order.
     */
    fun refreshSegmentPaging() {
        segmentPagingMode.value = PagingMode.Order
        segmentPagingGeneration.value += 1
    }

    fun skipSegmentToPosition(timestampMs: Long) {
        // Repeated requests for the same timestamp are ignored until resetSkipRequestState clears
        // the remembered value.
        if (lastSkipTimestampMs == timestampMs) return
        lastSkipTimestampMs = timestampMs
        // The skip source follows the current track, so the seek is resolved against translation
        // timing or source timing.
        segmentPagingMode.value = if (_audioTrack.value == SimultaneousAudioTrack.TRANSLATION) {
            PagingMode.TransSkip(timestampMs)
        } else {
            PagingMode.SourceSkip(timestampMs)
        }
        segmentPagingGeneration.value += 1
    }

    fun resetSkipRequestState() {
        lastSkipTimestampMs = -1L
    }

    fun setAudioTrack(track: SimultaneousAudioTrack) {
        if (_audioTrack.value == track) return
        _audioTrack.value = track
        updateHighlightedText()
    }

    private fun updateHighlightedText() {
        // Both strings are rebuilt from the full snapshot on every call, so the cost grows with
        // the number of loaded segments.
        val segments = _segmentSnapshot.value ?: emptyList()
        val sourceText = buildDisplayText(segments, true)
        val translatedText = buildDisplayText(segments, false)
        // Only the text of the track being played gets highlighting at currentPositionMs; the
        // other text stays plain. The last boolean tells HighlightUtils which side of each segment
        // to match.
        when (_audioTrack.value) {
            SimultaneousAudioTrack.TRANSLATION -> {
                _highlightedTranslatedText.value =
                    HighlightUtils.buildHighlightedText(translatedText, segments, currentPositionMs, false)
                _highlightedSourceText.value = sourceText
            }
            SimultaneousAudioTrack.SOURCE -> {
                _highlightedSourceText.value =
                    HighlightUtils.buildHighlightedText(sourceText, segments, currentPositionMs, true)
                _highlightedTranslatedText.value = translatedText
            }
            else -> {
                _highlightedSourceText.value = sourceText
                _highlightedTranslatedText.value = translatedText
            }
        }
    }

    private fun fetchDetail(showLoading: Boolean) {
        if (showLoading) {
            // A visible load already in progress makes this call a no-op. Background polls pass
            // false and skip this guard.
            if (_isLoading.value == true) return
            _isLoading.value = true
        }
        if (sessionId.isBlank()) {
            if (showLoading) _isLoading.value = false
            _errorMessage.value = "缺少 sessionId"
            return
        }
        repository.showSimultaneousDetail(object : ResultCallback<SimultaneousHistoryDetail> {
            override fun onSuccess(data: SimultaneousHistoryDetail) {
                // While the result is still GENERATING, isLoading stays true, and the guard above
                // ignores further loadDetail calls until a poll returns another status.
                if (data.processStatus != AiNoteProcessStatus.GENERATING) {
                    _isLoading.value = false
                }
                applyDetail(data)
            }

            override fun onError(code: Int, errorMsg: String) {
                if (showLoading) {
                    _isLoading.value = false
                    _errorMessage.value = errorMsg
                } else {
                    // A failed background poll retries after the interval, but only while the last
                    // known detail is still GENERATING.
                    scheduleProcessPoll()
                }
            }
        }, sessionId)
    }

    private fun isProcessingPending(detail: SimultaneousHistoryDetail?): Boolean {
        // A null detail counts as not pending, so polling never starts before the first successful
        // load.
        return detail?.processStatus == AiNoteProcessStatus.GENERATING
    }

    private fun stopProcessPoll() {
        mainHandler.removeCallbacks(processPollRunnable)
    }

    // Re-fetches the detail periodically while generation is still in progress.
    private fun scheduleProcessPoll() {
        if (isCleared) return
        if (!isProcessingPending(_detail.value)) return
        // Removing before posting keeps at most one pending poll, even when a success and an error
        // both reschedule.
        mainHandler.removeCallbacks(processPollRunnable)
        mainHandler.postDelayed(processPollRunnable, PROCESS_POLL_INTERVAL_MS)
    }

    private fun pollProcessIfNeeded() {
        // The Handler outlives the ViewModel, so a runnable that was already queued must check
        // isCleared before fetching again.
        if (isCleared) return
        if (!isProcessingPending(_detail.value)) return
        fetchDetail(false)
    }

    fun loadDetail() {
        fetchDetail(true)
    }

    fun startEditTitle() {
        _isTitleEditing.value = true
    }

    fun updateTitle(title: String) {
        // An empty title after trimming just closes editing and sends no rename request.
        val trimmed = title.trim()
        if (trimmed.isEmpty()) {
            _isTitleEditing.value = false
            return
        }
        if (sessionId.isBlank()) {
            _errorMessage.value = "缺少 sessionId"
            _isTitleEditing.value = false
            return
        }
        // Editing closes before the request returns, so a failed rename shows only errorMessage
        // and keeps the old title.
        _isTitleEditing.value = false
        repository.renameSimultaneousSession(object : ResultCallback<List<SimultaneousHistoryItem>> {
            override fun onSuccess(data: List<SimultaneousHistoryItem>) {
                // Only the local copy's title is patched; the returned list is not used.
                _detail.value = _detail.value?.copy(title = trimmed)
            }

            override fun onError(code: Int, errorMsg: String) {
                _errorMessage.value = errorMsg
            }
        }, sessionId, trimmed)
    }

    fun deleteHistory() {
        if (sessionId.isBlank()) {
            _errorMessage.value = "缺少 sessionId"
            return
        }
        repository.deleteSimultaneousSession(object : ResultCallback<List<SimultaneousHistoryItem>> {
            override fun onSuccess(data: List<SimultaneousHistoryItem>) {
                // Emits true only after the server confirms; on error the flag stays false.
                _deleted.value = true
            }

            override fun onError(code: Int, errorMsg: String) {
                _errorMessage.value = errorMsg
            }
        }, sessionId)
    }

    override fun onCleared() {
        // Set before the handler is cleared, so a callback arriving later cannot schedule a new
        // poll.
        isCleared = true
        stopProcessPoll()
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    fun formatTime(timeMs: Long): String {
        // Fractional seconds are truncated. For example, 3725000 ms gives 3725 s, which is 1 h, 2
        // min and 5 s, formatted as "01:02:05".
        val totalSeconds = (timeMs / 1000).toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    companion object {
        /**
         * Interval between detail re-fetches while generation is in progress, in milliseconds.
         */
        private const val PROCESS_POLL_INTERVAL_MS = 3000L
    }
}
