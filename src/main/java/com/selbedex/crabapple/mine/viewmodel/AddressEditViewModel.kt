/*
 * Builds an Address from the fields of an address form, sends it to the repository and reports the
 * outcome through LiveData. saveAddress and getAddressDetail each raise isLoading and make one
 * asynchronous repository call. Both callback branches clear isLoading before publishing data or
 * an error. saveAddress chooses its repository call by whether id is null, and emits a SaveResult
 * on success and on failure.
 */
package com.selbedex.crabapple.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import app.login.network.ResultCallback
import app.mine.callback.MineActions
import app.mine.callback.MineRepositoryImpl
import app.ui2.OneShotLiveData
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.mine.model.Address

/**
 * 地址编辑视图模型
 */
class AddressEditViewModel(
    private val mineRepository: MineActions = MineRepositoryImpl()
) : BaseViewModel() {

    // 加载状态
    val isLoading = MutableLiveData<Boolean>(false)

    // 操作结果
    val saveResult = OneShotLiveData<SaveResult>()
    /**
     * Set only in the onError branches, with the failed action prefixed to the repository's
     * message.
     */
    val errorMessage = OneShotLiveData<String>()

    // 地址详情
    val addressDetail = MutableLiveData<Address?>(null)

    /**
     * 保存地址
     * 新建地址时id为null，编辑地址时id不为null
     */
    fun saveAddress(
        name: String,
        phone: String,
        province: String,
        city: String,
        county: String,
        address: String,
        isDefault: Boolean,
        id: Int? = 0,
        addressTag: String = ""
    ) {
        isLoading.setValue(true)
        // A null id is replaced by the current time in milliseconds cut to Int. toInt keeps only
        // the low 32 bits, so this id can be negative. isDefault is stored as 1 or 0.
        val addressObj = Address(
            id = id ?: System.currentTimeMillis().toInt(), // 新建时生成唯一ID
            name = name,
            phone = phone,
            province = province,
            city = city,
            county = county,
            address = address,
            addressTag = addressTag,
            isDefault = if (isDefault) 1 else 0
        )

        // The test reads the id argument, not addressObj.id, so a generated id still takes the
        // else branch. An omitted id stays at its default 0, which is non-null and takes this
        // branch, so only an explicit null reaches the else.
        if (id != null) {
            // 调用接口修改地址
            mineRepository.saveAddress(addressObj, object : ResultCallback<Boolean> {
                override fun onSuccess(o: Boolean) {
                    val result = o as Boolean
                    // isLoading is cleared before the result is published, so an observer of
                    // saveResult already sees loading ended.
                    isLoading.setValue(false)
                    saveResult.setValue(SaveResult(true, addressObj))
                }

                override fun onError(code: Int, errorMsg: String) {
                    isLoading.setValue(false)
                    errorMessage.setValue("更新地址失败：$errorMsg")
                    // A failed SaveResult is emitted too, so a screen watching only saveResult
                    // still learns that the save ended.
                    saveResult.setValue(SaveResult(false, null))
                }
            })
        } else {
            // 调用接口新增地址
            mineRepository.deleteAddress2(addressObj, object : ResultCallback<Boolean> {
                override fun onSuccess(o: Boolean) {
                    val result = o as Boolean
                    isLoading.setValue(false)
                    saveResult.setValue(SaveResult(true, addressObj))
                }

                override fun onError(code: Int, errorMsg: String) {
                    isLoading.setValue(false)
                    errorMessage.setValue("添加地址失败：$errorMsg")
                    saveResult.setValue(SaveResult(false, null))
                }
            })
        }
    }

    /**
     * 获取地址详情（用于编辑时回显）
     */
    fun getAddressDetail(id: Int) {
        isLoading.setValue(true)
        mineRepository.getAddress(id, object : ResultCallback<Address> {
            override fun onSuccess(o: Address) {
                val address = o as Address
                isLoading.setValue(false)
                addressDetail.setValue(address)
            }

            override fun onError(code: Int, errorMsg: String) {
                // On failure addressDetail keeps its previous value, which is null if nothing has
                // been loaded yet.
                isLoading.setValue(false)
                errorMessage.setValue("获取地址详情失败：$errorMsg")
            }
        })
    }

    /**
     * 保存结果封装
     */
    data class SaveResult(
        val success: Boolean,
        val address: Address?
    )
}
