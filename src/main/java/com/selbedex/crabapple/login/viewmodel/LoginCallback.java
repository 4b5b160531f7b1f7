package com.selbedex.crabapple.login.viewmodel;

import com.selbedex.crabapple.mine.model.UserInfo;

import app.login.network.ResultCallback;

import user.session.UserSession;

/**
 * 登录回调处理类
 */
public final class LoginCallback implements ResultCallback {
    public final LoginViewModel viewModel;

    public LoginCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The session is stored before the success flag is posted. A null UserInfo leaves the session
     * as it was but still counts as success.
     */
    @Override
    public final void onSuccess(Object data) {
        UserInfo info = (UserInfo) data;
        if (info != null) {
            UserSession.setUserInfo(info);
        }
        
        viewModel.isLoading().l(false);
        viewModel.getLoginSuccess().l(true);
        viewModel.getLoginButtonText().l("登录");
        viewModel.updateLoginButtonState();
    }
    
    /**
     * Any error code clears the session. The button text is reset after that.
     */
    @Override
    public final void onError(int code, String errorMsg) {
        viewModel.isLoading().l(false);
        viewModel.getErrorMessage().l(errorMsg);
        viewModel.getLoginSuccess().l(false);
        // 清除会话信息
        UserSession.clearSession();
        viewModel.getLoginButtonText().l("登录");
    }
}
