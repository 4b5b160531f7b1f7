/*
 * Handles the result of a one-key login request. It updates the view model's one-key LiveData
 * fields, keeps UserSession in step, and then runs the action the caller supplied for that
 * outcome. The view-model updates come before the action, so the action already sees the new
 * state.
 */
package com.selbedex.crabapple.login.viewmodel;

import com.selbedex.crabapple.mine.model.UserInfo;

import app.login.network.ResultCallback;

import user.session.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 一键登录回调处理类
 * 处理一键登录的请求结果
 */
public final class OneKeyLoginCallback implements ResultCallback<UserInfo> {
    public final LoginViewModel viewModel;
    public final Function0<Unit> onSuccessAction;
    public final Function2<Integer, String, Unit> onErrorAction;

    public OneKeyLoginCallback(LoginViewModel viewModel, Function0<Unit> onSuccessAction, Function2<? super Integer, ? super String, Unit> onErrorAction) {
        this.viewModel = viewModel;
        this.onSuccessAction = onSuccessAction;
        // The unchecked cast narrows the wildcard type. invoke is only ever called with an int
        // code and a String message, which the wildcard bounds accept.
        this.onErrorAction = (Function2<Integer, String, Unit>) onErrorAction;
    }

    @Override
    public final void onSuccess(UserInfo data) {
        UserInfo info = (UserInfo) data;
        if (info != null) {
            UserSession.setUserInfo(info);
        }

        // Unlike the plain login callback, this uses setValue. setValue updates at once and must
        // run on the main thread.
        viewModel.isOneKeyLoginLoading().setValue(false);
        viewModel.getOneKeyLoginSuccess().setValue(true);
        onSuccessAction.invoke();
    }
    
    @Override
    public final void onError(int code, String errorMsg) {
        viewModel.isOneKeyLoginLoading().setValue(false);
        viewModel.getOneKeyLoginSuccess().setValue(false);
        viewModel.getOneKeyLoginErrorMessage().setValue(errorMsg);
        // 清除会话信息
        UserSession.clearSession();
        // The error code reaches the caller only through this action; the view model receives just
        // the message.
        onErrorAction.invoke(code, errorMsg);
    }
}
