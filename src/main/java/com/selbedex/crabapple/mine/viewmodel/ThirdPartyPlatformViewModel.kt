/*
 * Keeps the list of third-party platforms and their bound state, exposing read-only LiveData over
 * private mutable fields. A load replaces the whole list. Binding and unbinding call the
 * repository and, when it reports true, change only that entry locally instead of reloading. False
 * results and errors go to errorMessage, and every callback clears isLoading.
 */
package com.selbedex.crabapple.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selbedex.crabapple.mine.model.ThirdPartyPlatformModel

import app.login.network.ResultCallback
import app.mine.callback.MineActions

/**
 * Unlike MineViewModel, the repository has no default and must be supplied.
 */
class ThirdPartyPlatformViewModel(private val repository: MineActions) : ViewModel() {

    private val _platforms = MutableLiveData<List<ThirdPartyPlatformModel>>()
    val platforms: LiveData<List<ThirdPartyPlatformModel>> = _platforms

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * A plain MutableLiveData, so the last message is replayed to any new observer.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    fun loadThirdPartyPlatforms() {
        _isLoading.setValue(true)
        repository.loadThirdPartyPlatforms(object : ResultCallback<List<ThirdPartyPlatformModel>> {
            override fun onSuccess(data: List<ThirdPartyPlatformModel>) {
                val platformsList: List<ThirdPartyPlatformModel> = data
                // The list is set before isLoading is cleared, so an observer of the flag already
                // finds the new platforms.
                _platforms.setValue(platformsList)
                _isLoading.setValue(false)
            }

            override fun onError(errorCode: Int, message: String) {
                _errorMessage.setValue(message)
                _isLoading.setValue(false)
            }
        })
    }

    fun bindPlatform(platformId: String) {
        _isLoading.setValue(true)
        repository.bindPlatform(object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                // A false result counts as failure with a fixed message, while onError passes the
                // repository's own message through.
                if (data) {
                    updatePlatformBindStatus(platformId, true)
                } else {
                    _errorMessage.setValue("绑定失败")
                }
                _isLoading.setValue(false)
            }

            override fun onError(errorCode: Int, message: String) {
                _errorMessage.setValue(message)
                _isLoading.setValue(false)
            }
        }, platformId)
    }

    fun unbindPlatform(platformId: String) {
        _isLoading.setValue(true)
        repository.unbindPlatform(object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                if (data) {
                    updatePlatformBindStatus(platformId, false)
                } else {
                    _errorMessage.setValue("解绑失败")
                }
                _isLoading.setValue(false)
            }

            override fun onError(errorCode: Int, message: String) {
                _errorMessage.setValue(message)
                _isLoading.setValue(false)
            }
        }, platformId)
    }

    private fun updatePlatformBindStatus(platformId: String, isBound: Boolean) {
        val currentList: List<ThirdPartyPlatformModel>? = _platforms.value
        // Returns without change if no list has been loaded; otherwise it edits a copy, so the
        // published list is replaced rather than changed in place.
        val updatedList: MutableList<ThirdPartyPlatformModel> =
            currentList?.toMutableList() ?: return

        // Only the first entry with a matching id is updated; an unknown id leaves the list and
        // the LiveData untouched.
        val index = updatedList.indexOfFirst { it.id == platformId }
        if (index != -1) {
            updatedList[index] = updatedList[index].copy(isBound = isBound)
            _platforms.setValue(updatedList.toList())
        }
    }
}
