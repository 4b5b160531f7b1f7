/*
 * Each action sets its LiveData fields with value on the calling thread, which must therefore be
 * the main thread, and the repository callback reports back with postValue. findDevice stores the
 * found device, which bindDevice then reads; bindDevice hands the outcome to
 * AddDeviceBindCallback, and finishBindSuccess clears loading and posts the bind result.
 * getUserProfile decides whether the screen must collect a profile before submitUserProfile.
 */
package com.selbedex.crabapple.iot.viewmodel

import androidx.lifecycle.MutableLiveData
import app.health.callbacks.DeviceApi
import app.login.network.ResultCallback
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.iot.model.Device
import com.selbedex.crabapple.iot.model.UserProfile

/**
 * Adding a device: look it up by IMEI or MAC, check that the user has a profile, bind it, and
 * submit the profile when it is missing. Results arrive on the LiveData fields.
 */
class AddDeviceViewModel(private val repository: DeviceApi) : BaseViewModel() {

    /**
     * Starts false; findDevice, bindDevice and submitUserProfile set it true, and their callbacks
     * post false, in the bind case through finishBindSuccess.
     */
    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData("")
    val device = MutableLiveData<Device?>()
    val findResult = MutableLiveData<Boolean>()
    /**
     * Nullable, unlike findResult, and left unset until finishBindSuccess posts a result.
     */
    val bindResult = MutableLiveData<Boolean?>()
    val hasUserProfile = MutableLiveData<Boolean>()
    val userProfileQueryFailed = MutableLiveData(false)
    val submitUserProfileResult = MutableLiveData<Boolean>()

    fun findDevice(imei: String) {
        isLoading.value = true
        // The previous error is cleared before searching so it is not shown against the new
        // result.
        errorMessage.value = ""
        repository.searchDevice(object : ResultCallback<Device> {
            override fun onSuccess(result: Device) {
                device.postValue(result)
                isLoading.postValue(false)
                findResult.postValue(true)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                this@AddDeviceViewModel.errorMessage.postValue(errorMessage)
                isLoading.postValue(false)
                findResult.postValue(false)
            }
        }, imei)
    }

    /**
     * A missing profile (error -1) asks the screen to collect one; any other error fails the bind.
     */
    fun getUserProfile() {
        // Unlike the other calls, this one leaves isLoading unchanged.
        repository.loadUserProfile(object : ResultCallback<UserProfile> {
            override fun onSuccess(result: UserProfile) {
                hasUserProfile.postValue(true)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                if (errorCode == -1) {
                    hasUserProfile.postValue(false)
                } else {
                    this@AddDeviceViewModel.errorMessage.postValue(errorMessage)
                    // Stays true until resetUserProfileQueryFailed sets it back.
                    userProfileQueryFailed.postValue(true)
                }
            }
        })
    }

    fun resetUserProfileQueryFailed() {
        userProfileQueryFailed.value = false
    }

    fun bindDevice() {
        // Without a device found by findDevice, the call returns before isLoading is set and posts
        // no result.
        val target = device.value ?: return
        isLoading.value = true
        repository.addDevice(target, AddDeviceBindCallback(target, this, false))
    }

    fun finishBindSuccess(success: Boolean) {
        isLoading.postValue(false)
        bindResult.postValue(success)
    }

    /**
     * On success submitUserProfileResult carries the repository's Boolean, so it can be false with
     * no error message; on error it is false and the message is posted.
     */
    fun submitUserProfile(profile: UserProfile) {
        isLoading.value = true
        repository.saveUserProfile(profile, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                isLoading.postValue(false)
                submitUserProfileResult.postValue(result)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                isLoading.postValue(false)
                this@AddDeviceViewModel.errorMessage.postValue(errorMessage)
                submitUserProfileResult.postValue(false)
            }
        })
    }
}
