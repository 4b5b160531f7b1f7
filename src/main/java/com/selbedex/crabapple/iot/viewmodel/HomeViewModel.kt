/*
 * Keeps the device list screen's state in LiveData for observers: the list, its count, a loading
 * flag and an error text. getDeviceList asks the repository's refreshHome for devices, and a
 * DeviceListCallback posts the results back into this model. deleteDevice sends the id through
 * loadHomeData and reloads the list only when the result is true. Every update uses postValue, so
 * the callbacks may call it from a background thread.
 */
package com.selbedex.crabapple.iot.viewmodel

import androidx.lifecycle.MutableLiveData
import app.login.network.ResultCallback
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.iot.model.Device
import app.health.callbacks.DeviceApi

class HomeViewModel(private val homeRepository: DeviceApi) :
    BaseViewModel() {


    /**
     * Replaced whole on each fetch and reset to an empty list when a fetch fails.
     */
    val deviceList = MutableLiveData<List<Device>>(emptyList())
    val isLoading = MutableLiveData<Boolean>(false)
    val errorMessage = MutableLiveData<String>("")

    val phoneNumber = MutableLiveData<String>("")


    /**
     * Kept equal to deviceList's size by DeviceListCallback, and set to 0 together with the empty
     * list on error.
     */
    val deviceCount = MutableLiveData<Int>(0)



    /**
     * 清除错误消息
     */
    fun clearErrorMessage() {
        errorMessage.postValue("")
    }

    /**
     * Clears any old error first. The reload after a true result goes through getDeviceList's
     * default, so isLoading turns on again for the refresh.
     */
    fun deleteDevice(deviceId: String) {
        isLoading.postValue(true)
        errorMessage.postValue("")

        homeRepository.loadHomeData(
            object : ResultCallback<Boolean> {
                override fun onError(code: Int, errorMsg: String) {
                    isLoading.postValue(false)
                    errorMessage.postValue(errorMsg)
                }

                override fun onSuccess(result: Boolean?) {
                    isLoading.postValue(false)
                    // A false result leaves the list as it is and sets no error text.
                    if (result as Boolean) {
                        getDeviceList()
                    }
                }
            },
            deviceId
        )
    }

    /**
     * 刷新设备列表
     */
    fun refreshDeviceList(showLoading: Boolean = false) {
        // Runs the same fetch as getDeviceList, but by default leaves isLoading untouched.
        getDeviceList(showLoading)
    }

    /**
     * 获取设备列表
     */
    fun getDeviceList(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            isLoading.postValue(true)
        }
        errorMessage.postValue("")


        homeRepository.refreshHome(
            DeviceListCallback(isShowLoading, this)
        )

    }

    /**
     * Remembers whether its own request raised isLoading, so a silent refresh does not clear a
     * flag set by another call.
     */
    private class DeviceListCallback(
        private val showLoading: Boolean,
        private val model: HomeViewModel
    ) : ResultCallback<List<Device>> {
        override fun onError(code: Int, errorMsg: String) {
            if (showLoading) model.isLoading.postValue(false)
            model.errorMessage.postValue(errorMsg)
            // On failure the old list is dropped rather than kept, so the count and the list both
            // read empty.
            model.deviceList.postValue(emptyList())
            model.deviceCount.postValue(0)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(result: List<Device>?) {
            val devices = result as List<Device>
            if (showLoading) model.isLoading.postValue(false)
            model.deviceList.postValue(devices)
            model.deviceCount.postValue(devices.size)
        }
    }


}
