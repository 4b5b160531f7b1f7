/*
 * Sends the result of a user-info load back into a MineViewModel and stores non-null data both
 * there and in UserSession.
 */
package com.selbedex.crabapple.mine.viewmodel

import com.selbedex.crabapple.mine.model.UserInfo
import app.login.network.ResultCallback
import user.session.UserSession

class UserInfoLoadCallback(private val silent: Boolean, private val model: MineViewModel) :
    ResultCallback<UserInfo?> {
    override fun onSuccess(data: UserInfo?) {
        val userInfo = data
        // A null result still clears loading for a non-silent call but keeps the previous user.
        if (!silent) model.isLoading.setValue(false)
        userInfo?.let {
            model.userInfo.setValue(it)
            // 更新UserSession中的用户信息
            UserSession.setUserInfo(it)
        }
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        // A silent load never set isLoading, so its error is dropped without any change.
        if (silent) return
        model.isLoading.setValue(false)
        model.errorMessage.setValue(errorMsg)
    }
}
