/*
 * Forwards the outcome of a login request to LoginViewModel's LiveData and to the shared
 * UserSession. Success stores the returned user info. Failure clears the session and publishes the
 * error message. Both outcomes end loading and reset the button text.
 */
package com.selbedex.crabapple.login.viewmodel;

import com.selbedex.crabapple.mine.model.UserInfo;

import app.login.network.ResultCallback;

import user.session.UserSession;

/**
 * 登录回调处理类
 */
public final class LoginCallback implements ResultCallback<UserInfo> {
    public final LoginViewModel viewModel;

    public LoginCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(UserInfo data) {
        // A null result still counts as success, and the session is left as it was.
        UserInfo info = (UserInfo) data;
        if (info != null) {
            UserSession.setUserInfo(info);
        }
        
        // postValue queues each update for the main thread, so these calls work from any thread,
        // but observers see the values later rather than at once.
        viewModel.isLoading().postValue(false);
        viewModel.getLoginSuccess().postValue(true);
        viewModel.getLoginButtonText().postValue("登录");
        // The isLoading observer recomputes the button state once the posted value lands.
    }
    
    @Override
    public final void onError(int code, String errorMsg) {
        viewModel.isLoading().postValue(false);
        viewModel.getErrorMessage().postValue(errorMsg);
        viewModel.getLoginSuccess().postValue(false);
        // 清除会话信息
        UserSession.clearSession();
        viewModel.getLoginButtonText().postValue("登录");
    }
}
