/*
 * Keeps the state for a screen that pages through a device's recordings, deletes one, and fetches
 * one recording's detail plus its audio file, publishing each outcome through LiveData fields the
 * view observes. Each public method sets isLoading and clears errorMessage synchronously. It then
 * launches a coroutine that calls the repository with a ResultCallback, which writes the result
 * fields and turns isLoading off. Paging state lives in currentPageNo and the private backing
 * list, which only getFlashRecordingsList changes. Detail loading is chained:
 * getFlashRecordingDetail calls downloadAudioFile when the detail carries a URL, so isLoading
 * stays true across both requests.
 */
package com.selbedex.crabapple.iot.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selbedex.crabapple.iot.model.RecordItem
import com.selbedex.crabapple.iot.model.RecordsDetailItem
import kotlinx.coroutines.launch
import app.login.network.ResultCallback
import app.health.callbacks.FlashRecordingRepository

class FlashRecordingViewModel(
    private val flashRecordingRepository: FlashRecordingRepository
) : ViewModel() {

    /**
     * Number of the most recently requested page, starting at 1; load-more moves it forward before
     * the request and back again if that request fails.
     */
    private var currentPageNo = 1
    private val pageSize = 20

    val hasMoreData: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Backing list holding every page loaded since the last refresh; observers only ever receive
     * copies of it through flashRecordingsList.
     */
    private val _flashRecordingsList = mutableListOf<RecordItem>()
    val flashRecordingsList: MutableLiveData<List<RecordItem>> = MutableLiveData<List<RecordItem>>(emptyList())

    val flashRecordingDetail: MutableLiveData<RecordsDetailItem?> = MutableLiveData<RecordsDetailItem?>()

    val audioFilePath: MutableLiveData<String?> = MutableLiveData<String?>()

    // 加载状态
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    // 错误信息
    val errorMessage: MutableLiveData<String> = MutableLiveData("")

    // 删除成功状态
    val deleteSuccess: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(null)


    /**
     * With isRefresh the list restarts at page 1; otherwise the next page is requested, unless an
     * earlier page came back short.
     */
    fun getFlashRecordingsList(isRefresh: Boolean = true, deviceId: String) {
        if (isRefresh) {
            currentPageNo = 1
            hasMoreData.value = true // 刷新时重置
            _flashRecordingsList.clear()
        } else {
            // 如果是加载更多，但 hasMoreData 为 false，则不执行操作
            if (hasMoreData.value == false) {
                // Returning before the increment keeps the page number from drifting past the last
                // page once the list has stopped.
                return
            }
            currentPageNo++
        }
        isLoading.value = true
        errorMessage.value = ""

        viewModelScope.launch {
            flashRecordingRepository.getRecordList2(
                currentPageNo,
                pageSize,
                object : ResultCallback<List<RecordItem>> {
                    override fun onSuccess(result: List<RecordItem>) {
                        // A full page means more may follow: with pageSize 20, a page of 20 items
                        // keeps hasMoreData true, while a page of 13 sets it false, so the next
                        // load-more returns early.
                        val metaList = result as List<RecordItem>
                        // 获取成功：更新 hasMoreData
                        hasMoreData.postValue(metaList.isNotEmpty() && metaList.size >= pageSize) // 判断是否可能还有更多数据

                        if (isRefresh) {
                            // Clearing again here makes a refresh response replace whatever the
                            // backing list holds when it arrives, including items appended by
                            // another request in the meantime.
                            _flashRecordingsList.clear()
                        }
                        _flashRecordingsList.addAll(metaList)
                        // Posting a toList copy gives observers a snapshot that later addAll calls
                        // do not change.
                        flashRecordingsList.postValue(_flashRecordingsList.toList())
                        isLoading.postValue(false)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        errorMessage.postValue(errorMsg)
                        if (!isRefresh) {
                            // Rolling back makes the next load-more ask for the same page again;
                            // hasMoreData keeps its value, so retrying stays possible.
                            currentPageNo-- // 加载更多失败，回退页码
                        }
                        // 出错时保持 hasMoreData 的当前值
                        isLoading.postValue(false)
                    }
                },
                deviceId
            )
        }
    }
    fun deleteFlashRecording(
        recording: RecordItem,
        deviceId: String
    ) {
        errorMessage.value = ""
        // Resetting to null first lets an observer tell a new result apart from the previous
        // delete's true or false.
        deleteSuccess.value = null
        isLoading.value = true

        viewModelScope.launch {
            flashRecordingRepository.deleteRecord2(
                recording,
                deviceId,
                object : ResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        result as Boolean
                        // Unlike the list callbacks, this one uses setValue, so the callback has
                        // to be delivered on the main thread.
                        deleteSuccess.value = true
                        isLoading.value = false
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        errorMessage.value = errorMsg
                        deleteSuccess.value = false
                        isLoading.value = false
                    }
                }
            )
        }
    }

    /**
     * 获取闪录详情
     * @param id 录音ID
     * @param imei 设备IMEI
     */
    fun getFlashRecordingDetail(
        id: String,
        imei: String
    ) {
        isLoading.value = true
        errorMessage.value = ""
        // Clearing the detail and audio path first keeps the previous recording's data from
        // showing while the new one loads.
        flashRecordingDetail.value = null
        audioFilePath.value = null // 重置音频路径

        viewModelScope.launch {
            flashRecordingRepository.getRecordDetail2(
                object : ResultCallback<RecordsDetailItem> {
                    override fun onSuccess(result: RecordsDetailItem) {
                        val detail = result as RecordsDetailItem
                        flashRecordingDetail.value = detail
                        // isLoading stays true on this branch because downloadAudioFile turns it
                        // off when the file request ends; an empty URL ends loading here with an
                        // error instead.
                        if (detail.recordDetailUrl.isNotEmpty()) {
                            downloadAudioFile(detail.recordDetailUrl)
                        } else {
                            isLoading.value = false
                            errorMessage.value = "音频文件不存在"
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        errorMessage.value = errorMsg
                        isLoading.value = false
                    }
                },
                id,
                imei
            )
        }
    }

    /**
     * 下载音频文件
     */
    private fun downloadAudioFile(audioUrl: String) {
        // Fetches the audio at audioUrl through the repository; on success, audioFilePath receives
        // the saved path the repository reports.
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()

            flashRecordingRepository.getRecordingFile(
                object : ResultCallback<String> {
                    override fun onSuccess(result: String) {
                        val savedFilePath = result as String
                        val downloadTime = System.currentTimeMillis() - startTime

                        isLoading.postValue(false)
                        audioFilePath.value = savedFilePath
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        errorMessage.value = "音频下载失败: $errorMsg"
                        // An empty string, unlike the null set before the request, marks a
                        // download that finished and failed.
                        audioFilePath.value = ""
                        isLoading.postValue(false)
                    }
                },
                audioUrl
            )
        }
    }
}
