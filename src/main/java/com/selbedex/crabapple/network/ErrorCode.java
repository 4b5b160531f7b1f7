/*
 * Defines numeric result codes, both local failure codes below zero and HTTP-style or server
 * codes. Static helpers map a code to a user message and classify codes as token expiry, special
 * errors or forced logout. GlobalErrorHandler uses these checks to choose between the login flow
 * and the error listener.
 */
package com.selbedex.crabapple.network;


import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * 错误码常量管理
 * 统一管理 API 返回的错误码和错误消息
 */
public final class ErrorCode {
    /**
     * The single instance lets callers reach the static helpers through ErrorCode.INSTANCE, as
     * GlobalErrorHandler does; the private constructor prevents other instances.
     */
    public static final ErrorCode INSTANCE = new ErrorCode();
    /** 未知错误（Token 过期时服务器可能返回此错误码） */
    public static final int ERROR_UNKNOWN = -1;
    /** 网络异常 */
    public static final int ERROR_NETWORK = -2;
    /** 请求超时 */
    public static final int ERROR_TIMEOUT = -3;
    /** 服务器内部错误 */
    public static final int ERROR_SERVER = -4;
    /** Token过期 */
    public static final int ERROR_TOKEN_EXPIRED = 401;
    /** 自定义Token过期错误码 */
    public static final int ERROR_TOKEN_EXPIRED_CUSTOM = 100010;
    /** 权限不足 */
    public static final int ERROR_PERMISSION_DENIED = 403;
    /** 资源不存在 */
    public static final int ERROR_NOT_FOUND = 404;
    /** 参数错误 */
    public static final int ERROR_PARAM_INVALID = 400;

    /** 服务不可用 */
    public static final int ERROR_SERVICE_UNAVAILABLE = 503;
    /** 成功 */
    public static final int SUCCESS = 1;

    private ErrorCode() {
    }

    /**
     * 获取错误码对应的友好提示信息
     */
    public static String getErrorMessage(int code) {
        // Codes 401 and 100010 share the expiry message; any unlisted code falls to default and
        // yields its number as text, so 500 gives "500".
        return switch (code) {
            case ERROR_UNKNOWN -> "";
            case ERROR_NETWORK -> "";
            case ERROR_TIMEOUT -> "网络请求超时";
            case ERROR_SERVER -> "";
            case ERROR_TOKEN_EXPIRED, ERROR_TOKEN_EXPIRED_CUSTOM -> "登录已过期，请重新登录";
            case ERROR_PERMISSION_DENIED -> "没有权限执行此操作";
            case ERROR_NOT_FOUND -> "请求的资源不存在";
            case ERROR_PARAM_INVALID -> "";
            case ERROR_SERVICE_UNAVAILABLE -> "服务暂时不可用，请稍后重试";
            case SUCCESS -> "";
            default -> "" + code;
        };
    }

    /**
     * 判断是否是特殊错误（需要特殊处理）
     */
    public static boolean isSpecialError(int code) {
        // Codes 401 and 100010 appear both here and in isTokenExpired, so callers that test expiry
        // first, as GlobalErrorHandler does, only reach the special path with 403.
        return CollectionsKt.listOf(
                new Integer[]{ERROR_TOKEN_EXPIRED, ERROR_TOKEN_EXPIRED_CUSTOM, ERROR_PERMISSION_DENIED}
        ).contains(code);
    }
    
    /**
     * 判断是否是Token过期错误
     */
    public static boolean isTokenExpired(int code) {
        return CollectionsKt.listOf(new Integer[]{ERROR_TOKEN_EXPIRED, ERROR_TOKEN_EXPIRED_CUSTOM}).contains(code);
    }

    /**
     * 是否为 token 校验失败提示
     *
     * @param errorMsg 接口返回的 msg
     */
    public static boolean isTokenInvalidMessage(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        return StringsKt.contains(errorMsg, "", false) || StringsKt.contains(errorMsg, "", false);
    }

    /**
     * 是否需要强制退出登录（code=-1 且 msg 为 token 校验失败提示）
     *
     * @param bizCode  业务 code
     * @param errorMsg 接口返回的 msg
     */
    public static boolean isForcedLogout(int bizCode, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // Both conditions must hold, so a code of -1 with another message, or a matching message
        // under another code, is not a forced logout.
        return bizCode == -1 && isTokenInvalidMessage(errorMsg);
    }
}
