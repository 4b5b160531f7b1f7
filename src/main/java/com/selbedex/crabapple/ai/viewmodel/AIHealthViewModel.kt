/*
 * Fetches a health summary for a device and time window and exposes it, a loading flag and the
 * latest error as LiveData. aiHealth raises a pending count and clears the error, then hands the
 * request to NetworkHelper; the callback lowers the count and publishes either the error text or
 * the summary tagged with daysBack.
 */
package com.selbedex.crabapple.ai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selbedex.crabapple.api.AIApiService
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper

import app.ai.ChatRepository
import app.ai.HealthSummaryCallback

import app.login.network.ResultCallback

class AIHealthViewModel : ViewModel() {

    /**
     * Tags a summary with the daysBack of its request, since daysBack is not sent to the server.
     */
    data class HealthSummaryResult(
        val daysBack: Int,
        val data: AIApiService.HealthSummaryDTO
    )

    /**
     * Requests still pending: two overlapping calls give 2, the first reply drops it to 1, and
     * loading stays true until it reaches 0.
     */
    private var loadingCount = 0

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    val healthSummaryData = MutableLiveData<HealthSummaryResult>()

    private val repository = ChatRepository(null)

    fun aiHealth(
        imei: String,
        limit: Int,
        deviceModel: String,
        startTime: String,
        endTime: String,
        daysBack: Int
    ) {
        loadingCount++
        _isLoading.value = true
        // Uses setValue, so aiHealth and both callbacks must run on the main thread.
        _errorMessage.value = ""
        NetworkHelper.executeRequest(
            NetworkClient.getService(serviceClass = AIApiService::class.java).getHealthSummary(
                imei,
                limit,
                deviceModel,
                startTime,
                endTime
            ),
            HealthSummaryCallback(object : ResultCallback<AIApiService.HealthSummaryDTO> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    // The clamp below keeps extra callbacks from driving the count negative and
                    // stopping later clears.
                    loadingCount--
                    if (loadingCount < 0) loadingCount = 0
                    if (loadingCount == 0) _isLoading.value = false
                    _errorMessage.value = errorMsg
                }

                override fun onSuccess(data: AIApiService.HealthSummaryDTO) {
                    val summary = data as AIApiService.HealthSummaryDTO
                    loadingCount--
                    if (loadingCount < 0) loadingCount = 0
                    if (loadingCount == 0) _isLoading.value = false
                    healthSummaryData.value = HealthSummaryResult(daysBack, summary)
                }
            })
        )
    }
}
