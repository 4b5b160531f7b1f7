/*
 * Drives the text translation page. translate sends trimmed text to the repository; on success it
 * stores the result text and audio URL and fires historyRefreshEvent so the screen reloads the
 * paged history, and the delete calls share one callback that does the same. Audio goes out
 * through the one-shot playAudioUrl, which the screen clears with onAudioPlayHandled. Language
 * lists are fetched once per type and then kept in memory for the life of the view model.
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
import app.ai.AiTranslatorActions
import app.login.network.ResultCallback
import app.paging.TextHistoryPagingSource
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem
import com.selbedex.crabapple.ai.model.TextTranslationResult
import com.selbedex.crabapple.ai.model.TransLangItem
import kotlinx.coroutines.flow.Flow

/**
 * State of the text translation page: the current result and its audio, the paged history, and
 * language lists by type that are fetched once each.
 */
class AiTranslatorTextViewModel(private val repository: AiTranslatorActions) : ViewModel() {

    /**
     * Pages of 20 come from a new TextHistoryPagingSource each time the pager is invalidated.
     * cachedIn keeps the loaded pages in viewModelScope, so every collector shares them.
     */
    val textHistoryPagingData: Flow<PagingData<TextTranslationHistoryItem>> =
        Pager(PagingConfig(pageSize = 20)) { TextHistoryPagingSource(repository) }
            .flow
            .cachedIn(viewModelScope)

    private val _translationResult = MutableLiveData("")
    val translationResult: LiveData<String> = _translationResult

    private val _targetAudioUrl = MutableLiveData<String?>()
    val targetAudioUrl: LiveData<String?> = _targetAudioUrl

    private val _playAudioUrl = MutableLiveData<String?>()
    val playAudioUrl: LiveData<String?> = _playAudioUrl

    /**
     * Carries no data. Each set, even of the same Unit, notifies observers that the history
     * changed.
     */
    private val _historyRefreshEvent = MutableLiveData<Unit>()
    val historyRefreshEvent: LiveData<Unit> = _historyRefreshEvent

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _toastMessage = MutableLiveData<String>()
    val toastMessage: LiveData<String> = _toastMessage

    /**
     * Keyed by the type argument, with no expiry while the view model lives.
     */
    private val langDictCache = mutableMapOf<Int, List<TransLangItem>>()

    /** Blank input is rejected before anything is sent. */
    fun translate(source: TransLangItem, target: TransLangItem, text: String) {
        val sourceText = text.trim()
        if (sourceText.isEmpty()) return
        // isLoading stays true until one of the callbacks clears it.
        _isLoading.value = true
        repository.translateText(sourceText, source.code, target.code, object : ResultCallback<TextTranslationResult> {
            override fun onSuccess(result: TextTranslationResult) {
                _isLoading.value = false
                _translationResult.value = result.targetText
                // If this URL is null or blank, speakResult does nothing.
                _targetAudioUrl.value = result.getTargetAudioUrl()
                _historyRefreshEvent.value = Unit
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                _isLoading.value = false
                _errorMessage.value = errorMessage
            }
        })
    }

    fun clearTranslation() {
        // Clearing the URL also makes speakResult do nothing until the next translation.
        _translationResult.value = ""
        _targetAudioUrl.value = null
    }

    fun getResultText(): String = _translationResult.value.orEmpty()

    /** Plays the result's audio; the speaker is only shown when the result has one. */
    fun speakResult() {
        val url = _targetAudioUrl.value
        // Setting the same URL again still notifies observers, so repeated taps replay it.
        if (!url.isNullOrBlank()) _playAudioUrl.value = url
    }

    fun onAudioPlayHandled() {
        // Reset to null so that an observer attached later does not replay an already handled URL.
        _playAudioUrl.value = null
    }

    fun deleteHistoryItem(historyId: Long) {
        _isLoading.value = true
        repository.deleteTextTranslation(historyId, historyCallback())
    }

    fun clearAllHistory() {
        _isLoading.value = true
        repository.deleteAllTextTranslations(historyCallback())
    }

    /** Cached lists are answered at once; a failed fetch stores nothing. */
    fun loadTransLangDict(type: Int, callback: ResultCallback<List<TransLangItem>>) {
        // A cache hit calls back synchronously, before loadTransLangDict returns. A miss calls
        // back when the repository answers.
        langDictCache[type]?.let {
            callback.onSuccess(it)
            return
        }
        repository.fetchTransLangs(type, object : ResultCallback<List<TransLangItem>> {
            override fun onSuccess(result: List<TransLangItem>) {
                // Two calls for the same type made before the first answer both fetch, and the
                // later answer overwrites the cache.
                langDictCache[type] = result
                callback.onSuccess(result)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                callback.onError(errorCode, errorMessage)
            }
        })
    }

    /**
     * Shared by both delete calls. The returned list is not used; success only ends loading and
     * asks the screen to refresh the paged history.
     */
    private fun historyCallback() = object : ResultCallback<List<TextTranslationHistoryItem>> {
        override fun onSuccess(result: List<TextTranslationHistoryItem>) {
            _isLoading.value = false
            _historyRefreshEvent.value = Unit
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            _isLoading.value = false
            _errorMessage.value = errorMessage
        }
    }
}
