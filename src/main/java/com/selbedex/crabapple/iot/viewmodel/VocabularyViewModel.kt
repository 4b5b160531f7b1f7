/*
 * Pages through a device's word list and deletes single words, mirroring each result into
 * LiveData. _vocabularyList collects the pages, and each success posts a copy of it.
 * currentPageNo, hasMoreData and the refresh flag decide which page is requested next. Each
 * request is launched in viewModelScope and replaces the previous job of its kind. Callbacks use
 * postValue, so they may arrive on any thread. onCleared cancels both jobs and, when the
 * repository is a WordRepository, disposes its list and delete disposables.
 */
package com.selbedex.crabapple.iot.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selbedex.crabapple.iot.model.WordsItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.login.network.ResultCallback
import app.health.callbacks.VocabularyApi
import app.health.callbacks.WordRepository

class VocabularyViewModel(private val vocabularyRepository: VocabularyApi) : ViewModel() {
  /**
   * Page numbers start at 1. A load-more bumps this value before the request and rolls it back if
   * the request fails.
   */
  private var currentPageNo = 1
  private val pageSize = 20

  val hasMoreData = MutableLiveData(true)

  private val _vocabularyList = mutableListOf<WordsItem>()
  val vocabularyList = MutableLiveData<List<WordsItem>>()
  val isLoading = MutableLiveData(false)
  val errorMessage = MutableLiveData("")
  /**
   * Stays null until the first delete finishes, then holds true or false; nothing here resets it.
   */
  val deleteSuccess = MutableLiveData<Boolean?>(null)

  private var currentVocabularyListJob: Job? = null
  private var currentDeleteJob: Job? = null

  /**
   * 取消当前正在进行的请求
   */
  private fun cancelAllRequests() {
    currentVocabularyListJob?.cancel()
    currentDeleteJob?.cancel()
    currentVocabularyListJob = null
    currentDeleteJob = null
  }

  fun deleteWord(word: WordsItem) {
    currentDeleteJob?.cancel()
    errorMessage.value = ""
    isLoading.value = true

    currentDeleteJob = viewModelScope.launch {

      // The delete goes through queryWordDetail; onSuccess reports true whatever Boolean it
      // receives.
      vocabularyRepository.queryWordDetail(word, object : ResultCallback<Boolean> {
        override fun onError(code: Int, errorMsg: String) {
          deleteSuccess.postValue(false)
          errorMessage.postValue(errorMsg)
          isLoading.postValue(false)
        }

        override fun onSuccess(data: Boolean?) {
          deleteSuccess.postValue(true)
          isLoading.postValue(false)
        }

      })
    }
  }

  override fun onCleared() {
    super.onCleared()
    cancelAllRequests()

    (vocabularyRepository as? WordRepository)?.let {
      it.wordListDisposable?.dispose()
      it.wordListDisposable = null

      it.deleteWordDisposable?.dispose()
      it.deleteWordDisposable = null
    }
  }
  /**
   * refresh comes first and has a default, so callers that rely on it must pass deviceId by name.
   */
  fun getVocabularyList(refresh: Boolean = true, deviceId: String) {
    if (refresh) {
      currentPageNo = 1
      hasMoreData.value = true
      _vocabularyList.clear()
    } else {
      // Stops paging once a page has come back short.
      if (hasMoreData.value == false) return
      currentPageNo++
    }

    currentVocabularyListJob?.cancel()
    isLoading.value = true
    errorMessage.value = ""

    currentVocabularyListJob = viewModelScope.launch {
      vocabularyRepository.queryWordList(currentPageNo, pageSize, object : ResultCallback<List<WordsItem>> {
        override fun onError(code: Int, errorMsg: String) {
          errorMessage.postValue(errorMsg)
          // Rolling back makes the next load-more retry the same page.
          if (!refresh) currentPageNo--
          isLoading.postValue(false)
        }

        override fun onSuccess(data: List<WordsItem>) {
          val words = data
          // Only a full page implies more data: with pageSize 20, a page of 20 gives true, and 7
          // or 0 give false.
          hasMoreData.postValue(words.isNotEmpty() && words.size >= pageSize)
          // Clears again so that items added by an older request's success after the refresh
          // started are dropped.
          if (refresh) _vocabularyList.clear()
          _vocabularyList.addAll(words)
          // Posts a copy, so observers never see the backing list change later.
          vocabularyList.postValue(_vocabularyList.toList())
          isLoading.postValue(false)
        }

      }, deviceId)
    }
  }

}
