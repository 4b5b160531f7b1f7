/*
 * Passes a login result to two caller-supplied actions, with no view model involved, while keeping
 * UserSession in step. On success, any returned user info is stored before the success action
 * runs. On failure, the session is cleared before the error action receives the code and message.
 */
package com.selbedex.crabapple.login.viewmodel;

import com.selbedex.crabapple.mine.model.UserInfo;

import app.login.network.ResultCallback;

import user.session.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 简化的登录回调类，用于简单的登录成功/失败回调
 */
public final class SimpleLoginCallback implements ResultCallback<UserInfo> {
    public final Function0<Unit> onSuccessAction;
    public final Function2<Integer, String, Unit> onErrorAction;
    
    public SimpleLoginCallback(Function0<Unit> onSuccessAction, Function2<? super Integer, ? super String, Unit> onErrorAction) {
        this.onSuccessAction = onSuccessAction;
        this.onErrorAction = (Function2<Integer, String, Unit>) onErrorAction;
    }
    
    @Override
    public final void onSuccess(UserInfo data) {
        UserInfo info = (UserInfo) data;
        // A null result skips the session update but still runs the success action.
        if (info != null) {
            UserSession.setUserInfo(info);
        }

        onSuccessAction.invoke();
    }
    
    @Override
    public final void onError(int code, String errorMsg) {
        // 清除会话信息
        UserSession.clearSession();
        onErrorAction.invoke(code, errorMsg);
    }
}
