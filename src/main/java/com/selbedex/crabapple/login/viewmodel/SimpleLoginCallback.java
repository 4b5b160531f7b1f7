package com.selbedex.crabapple.login.viewmodel;

import com.selbedex.crabapple.mine.model.UserInfo;

import de.p_2;

import app.login.network.ResultCallback;

import app.cast.s_2;

import user.session.UserSession;

/**
 * 简化的登录回调类，用于简单的登录成功/失败回调
 */
public final class SimpleLoginCallback implements ResultCallback {
    /**
     * Only the session is touched here; all UI state is left to the two actions, which run after
     * the session update.
     */
    public final de.a_2<s_2> onSuccessAction;
    public final p_2<Integer, String, s_2> onErrorAction;
    
    public SimpleLoginCallback(de.a_2<s_2> onSuccessAction, p_2<? super Integer, ? super String, s_2> onErrorAction) {
        this.onSuccessAction = onSuccessAction;
        this.onErrorAction = (p_2<Integer, String, s_2>) onErrorAction;
    }
    
    @Override
    public final void onSuccess(Object data) {
        UserInfo info = (UserInfo) data;
        if (info != null) {
            UserSession.setUserInfo(info);
        }

        onSuccessAction.invoke();
    }
    
    /**
     * Any error code clears the session, then the code and message are passed on unchanged.
     */
    @Override
    public final void onError(int code, String errorMsg) {
        // 清除会话信息
        UserSession.clearSession();
        onErrorAction.invoke(code, errorMsg);
    }
}
