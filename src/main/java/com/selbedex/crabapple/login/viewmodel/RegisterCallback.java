/*
 * Records the result of a phone-number login request in RegisterViewModel's phone-login LiveData
 * and in UserSession. Success stores any returned user info. Failure clears the session and
 * exposes the message.
 */
package com.selbedex.crabapple.login.viewmodel;

import com.selbedex.crabapple.mine.model.UserInfo;

import app.login.network.ResultCallback;

import user.session.UserSession;

/**
 * 注册回调处理类
 * 处理手机号登录的结果
 */
public final class RegisterCallback implements ResultCallback<UserInfo> {
    public final RegisterViewModel viewModel;
    
    public RegisterCallback(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public final void onSuccess(UserInfo data) {
        UserInfo info = (UserInfo) data;
        if (info != null) {
            UserSession.setUserInfo(info);
        }
        
        // LiveData's setValue must be called on the main thread and throws otherwise, so this
        // callback has to be delivered there.
        viewModel.isPhoneLoginLoading().setValue(false);
        viewModel.getPhoneLoginSuccess().setValue(true);
    }
    
    @Override
    public final void onError(int code, String errorMsg) {
        viewModel.isPhoneLoginLoading().setValue(false);
        viewModel.getPhoneLoginSuccess().setValue(false);
        viewModel.getPhoneLoginErrorMessage().setValue(errorMsg);
        // 清除会话信息
        UserSession.clearSession();
    }
}
