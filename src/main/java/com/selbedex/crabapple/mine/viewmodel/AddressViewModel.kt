/*
 * Holds the state of the address list screen and forwards each list action to the repository.
 * loadAddressList fetches the list into addressList and copies it into UserSession.addresses. Each
 * server-side action raises isLoading and, on success, publishes a result and calls
 * loadAddressList to fetch the list again. On error only errorMessage is set, and there is no
 * refresh. Selection and edit mode stay local: selection lives in the isSelected flag of the items
 * in addressList, and selectedAddressIds reads it back.
 */
package com.selbedex.crabapple.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import app.login.network.ResultCallback
import app.mine.callback.MineActions
import app.mine.callback.MineRepositoryImpl
import app.ui2.OneShotLiveData
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.mine.model.Address
import user.session.UserSession

/**
 * 地址管理视图模型
 */
class AddressViewModel(
    private val mineRepository: MineActions = MineRepositoryImpl()
) : BaseViewModel() {

    // 地址列表
    val addressList = MutableLiveData<List<Address>>()

    // 加载状态
    val isLoading = MutableLiveData<Boolean>(false)

    // 错误信息
    val errorMessage = OneShotLiveData<String>()

    // 操作结果
    val operationSuccess = OneShotLiveData<Boolean>()

    // 编辑模式状态（1=编辑，0=保存）
    val editMode = MutableLiveData<Int>()

    // 复制的地址
    val copiedAddress = OneShotLiveData<Address>()

    /**
     * 加载地址列表
     */
    fun loadAddressList() {
        isLoading.setValue(true)
        mineRepository.getAddressList(object : ResultCallback<List<Address>> {
            override fun onSuccess(o: List<Address>) {
                val list = o as List<Address>
                isLoading.setValue(false)
                addressList.setValue(list)
                // The fetched list is also written to UserSession.addresses. A failed load leaves
                // both this and addressList unchanged.
                UserSession.addresses = list
            }

            override fun onError(code: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    /**
     * 添加地址
     */
    fun addAddress(address: Address) {
        isLoading.setValue(true)
        mineRepository.deleteAddress2(address, object : ResultCallback<Boolean> {
            override fun onSuccess(o: Boolean) {
                val result = o as Boolean
                isLoading.setValue(false)
                operationSuccess.setValue(result)
                // loadAddressList sets isLoading to true right after it was cleared, so loading
                // stays on until the refresh returns. operationSuccess carries the repository's
                // Boolean, which can be false even on this success path.
                loadAddressList() // 刷新列表
            }

            override fun onError(code: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    /**
     * 设置默认地址
     */
    fun setDefaultAddress(id: Int) {
        isLoading.setValue(true)
        mineRepository.onAddressUpdated(object : ResultCallback<Boolean> {
            override fun onSuccess(o: Boolean) {
                val result = o as Boolean
                isLoading.setValue(false)
                operationSuccess.setValue(result)
                loadAddressList() // 刷新列表
            }

            override fun onError(code: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    /**
     * Follows the same flow as setDefaultAddress, with onAddressAdded as the repository call.
     * topAddress and cancelTopAddress below differ from it only in the repository method they
     * call.
     */
    fun cancelDefaultAddress(id: Int) {
        isLoading.setValue(true)
        mineRepository.onAddressAdded(object : ResultCallback<Boolean> {
            override fun onSuccess(o: Boolean) {
                val result = o as Boolean
                isLoading.setValue(false)
                operationSuccess.setValue(result)
                loadAddressList() // 刷新列表
            }

            override fun onError(code: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    fun topAddress(id: Int) {
        isLoading.setValue(true)
        mineRepository.onDefaultAddressSet(object : ResultCallback<Boolean> {
            override fun onSuccess(o: Boolean) {
                val result = o as Boolean
                isLoading.setValue(false)
                operationSuccess.setValue(result)
                loadAddressList() // 刷新列表
            }

            override fun onError(code: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    fun cancelTopAddress(id: Int) {
        isLoading.setValue(true)
        mineRepository.onAddressSelected(object : ResultCallback<Boolean> {
            override fun onSuccess(o: Boolean) {
                val result = o as Boolean
                isLoading.setValue(false)
                operationSuccess.setValue(result)
                loadAddressList() // 刷新列表
            }

            override fun onError(code: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    /**
     * The returned Address is published through copiedAddress before operationSuccess.
     * operationSuccess is set to true whatever the Address holds, and then the list is refreshed.
     */
    fun copyAddress(id: Int) {
        isLoading.setValue(true)
        mineRepository.onAddressDeleted(object : ResultCallback<Address> {
            override fun onSuccess(o: Address) {
                val result = o as Address
                isLoading.setValue(false)
                copiedAddress.setValue(result)
                operationSuccess.setValue(true)
                loadAddressList() // 刷新列表
            }

            override fun onError(code: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    fun updateAddress(address: Address) {
        isLoading.setValue(true)
        // Sends the whole edited Address through saveAddress, the same call AddressEditViewModel
        // uses for a non-null id.
        mineRepository.saveAddress(address, object : ResultCallback<Boolean> {
            override fun onSuccess(o: Boolean) {
                val result = o as Boolean
                isLoading.setValue(false)
                operationSuccess.setValue(result)
                loadAddressList()
            }

            override fun onError(code: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    /**
     * 更新地址选中状态
     */
    fun updateAddressSelectedStatus(addressId: Int, isSelected: Boolean) {
        // 更新指定地址的选中状态
        val currentAddresses = addressList.value?.map {
            // Only the entry with a matching id is copied with the new flag, and the others keep
            // their instances. Example: ids [3, 5] with addressId 5 and true give a new list in
            // which only the second item is selected. An unknown id re-emits an equal list.
            if (it.id == addressId) it.copy(isSelected = isSelected) else it
        }

        // Before any list has loaded, value is null and the call does nothing. The next
        // loadAddressList replaces these locally changed items with the fetched ones.
        if (currentAddresses != null) {
            addressList.setValue(currentAddresses)
        }
    }

    /**
     * 全选/取消全选
     */
    fun toggleSelectAll(selected: Boolean) {
        // Every entry is copied with the same flag, so ids [3, 5, 8] with true all become
        // selected. A list that is still null is left alone.
        val currentAddresses = addressList.value?.map {
            it.copy(isSelected = selected)
        }
        if (currentAddresses != null) {
            addressList.setValue(currentAddresses)
        }
    }

    /**
     * 批量删除选中地址
     */
    fun deleteAddress(addressIds: List<Int>) {
        isLoading.setValue(true)
        // All ids go to onAddressesLoaded in one call. On success the refresh replaces the list,
        // which drops the local selection.
        mineRepository.onAddressesLoaded(addressIds, object : ResultCallback<Boolean> {
            override fun onSuccess(o: Boolean) {
                val result = o as Boolean
                isLoading.setValue(false)
                operationSuccess.setValue(result)
                loadAddressList()
            }

            override fun onError(code: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    /**
     * 切换编辑模式
     */
    fun toggleEditMode() {
        // editMode has no initial value, so the first toggle sees null, which is not 0, and sets
        // 0. The values then run null, 0, 1, 0.
        val current = editMode.value
        editMode.setValue(if (current == 0) 1 else 0)
    }

    /**
     * 获取当前选中的地址ID列表
     */
    val selectedAddressIds: List<Int>
        get() = addressList.value?.filter { it.isSelected }?.map { it.id } ?: emptyList()
}
