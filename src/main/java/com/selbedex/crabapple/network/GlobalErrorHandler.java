/*
 * Routes API error codes: token-expiry or forced-logout responses start a logout flow, and other
 * special codes go to an optional listener. An atomic flag lets that flow run once across
 * concurrent or repeated failures. The flow notifies the listener, clears the session, opens the
 * login screen, calls DeviceHub disconnect and calls ToastUtils.show2. After a completed run the
 * flag stays set until clear or resetTokenExpiredHandling is called.
 */
package com.selbedex.crabapple.network;

import android.content.Context;
import android.content.Intent;

import com.selbedex.crabapple.MyApplication;
import com.selbedex.crabapple.login.activity.OneKeyLoginActivity;

import device.sync.DeviceHub;

import com.therouter.router.interceptor.AutowiredParser;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import com.therouter.router.Navigator;

import com.therouter.TheRouter;

import user.session.UserSession;

import kotlin.text.StringsKt;

import app.ui.ToastUtils;

/**
 * 全局错误处理器
 * 
 * 统一处理所有 API 错误，包括：
 * 1. Token 过期 → 清除会话并跳转登录页
 * 2. 特殊错误码 → 通知错误监听器
 */
public final class GlobalErrorHandler {
    public static final GlobalErrorHandler INSTANCE = new GlobalErrorHandler();
    private static final String TAG = "GlobalErrorHandler";
    
    /** Token是否正在处理过期（防止重复触发） */
    private static final AtomicBoolean isHandlingTokenExpired = new AtomicBoolean(false);
    
    /** 错误监听器 */
    private static ErrorListener errorListener;
    
    /** 私有构造函数，防止外部实例化 */
    private GlobalErrorHandler() {
    }
    
    public final void clear() {
        // Dropping the listener and resetting the flag together returns the handler to its initial
        // state.
        errorListener = null;
        resetTokenExpiredHandling();
    }

    public final void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public final void resetTokenExpiredHandling() {
        // Until this runs, a completed logout leaves the flag set, and every later expiry error
        // returns early.
        isHandlingTokenExpired.set(false);
    }

    public final void handleError(int code, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        ErrorCode errorCode = ErrorCode.INSTANCE;
        // Expiry is checked first, so 401 and 100010 never reach the special-error path even
        // though isSpecialError includes them.
        if (errorCode.isTokenExpired(code) || errorCode.isForcedLogout(code, errorMsg)) {
            handleTokenExpired();
        } else if (errorCode.isSpecialError(code)) {
            handleSpecialError(code, errorMsg);
        }
    }
    
    /**
     * 处理特殊错误码
     */
    private void handleSpecialError(int code, String message) {
        if (errorListener != null) {
            errorListener.onSpecialError(code, message);
        }
    }
    
    /**
     * 处理 Token 过期
     * 
     * 只有在用户确实已登录的情况下才触发登录流程。
     */
    private void handleTokenExpired() {
        // 如果正在刷新Token，不触发登录流程（避免干扰Token刷新）
        if (NetworkHelper.INSTANCE.isRefreshingToken()) {
            // Returns without touching the flag, so an expiry seen during a token refresh is
            // dropped rather than queued.
            return;
        }
        
        // 防止重复触发
        if (!isHandlingTokenExpired.compareAndSet(false, true)) {
            // compareAndSet lets exactly one caller through; concurrent or later calls return
            // until the flag is reset.
            return;
        }
        
        // 检查用户是否已登录，未登录时不触发登录流程
        boolean isLoggedIn = UserSession.isLoggedIn() || !StringsKt.isBlank(UserSession.getToken());
        // If neither the session flag nor a non-blank token indicates a login, the flag is
        // released so that a later error can still start the flow.
        if (!isLoggedIn) {
            // 用户未登录，不触发登录流程
            isHandlingTokenExpired.set(false);
            return;
        }
        
        // 通知监听器
        if (errorListener != null) {
            // The listener runs before clearSession, so it can still read session data.
            errorListener.onTokenExpired();
        }
        
        // 清除用户会话
        UserSession.clearSession();
        
        // 跳转到登录页面
        navigateToLogin();
        
        // 显示提示
        ToastUtils.show2(ToastUtils.INSTANCE, "");
    }
    
    /**
     * 跳转到登录页面
     */
    private void navigateToLogin() {
        // 获取 Context
        Context context = MyApplication.Companion.getInstance();
        
        // 尝试通过路由跳转
        try {
            // 确保路由组件已加载
            Navigator builder = new Navigator("/oneKeyLogin");
            builder.navigation(context);
        } catch (Exception e) {
            // 如果路由失败，直接启动登录 Activity
            try {
                Intent loginIntent = new Intent(context, OneKeyLoginActivity.class);
                // NEW_TASK is required to start an activity from a non-activity context, and
                // CLEAR_TASK removes the existing activities so back cannot return to the expired
                // screens.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(loginIntent);
            } catch (Exception e2) {
                // 登录页启动失败，视为完成 Token 失效流程
                GlobalErrorHandler.isHandlingTokenExpired.set(false);
            }
        }
        
        // Runs after both navigation attempts, whether or not either succeeded.
        DeviceHub.Companion.getInstance().disconnect();
    }
    
    /**
     * 错误监听器接口
     */
    public interface ErrorListener {
        /**
         * Token过期回调
         */
        void onTokenExpired();
        
        /**
         * 特殊错误回调
         */
        void onSpecialError(int code, String message);
    }

}
