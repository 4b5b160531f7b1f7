package com.selbedex.crabapple.login.viewmodel;

import com.selbedex.crabapple.mine.model.UserInfo;

import de.p_2;

import app.login.network.ResultCallback;

import app.cast.s_2;

import user.session.UserSession;

/**
 * 一键登录回调处理类
 * 处理一键登录的请求结果
 */
public final class OneKeyLoginCallback implements ResultCallback {
    /**
     * The view model flags are always posted before the caller's action runs, on both success and
     * error.
     */
    public final LoginViewModel viewModel;
    public final de.a_2<s_2> onSuccessAction;
    public final p_2<Integer, String, s_2> onErrorAction;

    public OneKeyLoginCallback(LoginViewModel viewModel, de.a_2<s_2> onSuccessAction, p_2<? super Integer, ? super String, s_2> onErrorAction) {
        this.viewModel = viewModel;
        this.onSuccessAction = onSuccessAction;
        this.onErrorAction = (p_2<Integer, String, s_2>) onErrorAction;
    }

    /**
     * A null UserInfo skips the session update but still reports success and runs onSuccessAction.
     */
    @Override
    public final void onSuccess(Object data) {
        UserInfo info = (UserInfo) data;
        if (info != null) {
            UserSession.setUserInfo(info);
        }

        viewModel.isOneKeyLoginLoading().k(false);
        viewModel.getOneKeyLoginSuccess().k(true);
        onSuccessAction.invoke();
    }
    
    /**
     * onErrorAction runs after the session is cleared and gets the same code and message
     * unchanged.
     */
    @Override
    public final void onError(int code, String errorMsg) {
        viewModel.isOneKeyLoginLoading().k(false);
        viewModel.getOneKeyLoginSuccess().k(false);
        viewModel.getOneKeyLoginErrorMessage().k(errorMsg);
        // 清除会话信息
        UserSession.clearSession();
        onErrorAction.invoke(code, errorMsg);
    }
}
